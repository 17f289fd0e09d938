/*
 * Reads a colour icon record in stream order: pixmap, mask and bitmap headers and a handle first,
 * then the mask and bitmap bits, then the pixmap's colour table and pixels.
 */
import java.io.IOException;

public class MacColorIcon {
    MacPixMap pixmap;
    MacBitmap mask;
    MacBitmap bitmap;
    int handle;

    public void read(StructuredData data)
	throws IOException {
	pixmap = new MacPixMap();
	pixmap.readHeader(data);
	mask = new MacBitmap();
	mask.readHeader(data);
	bitmap = new MacBitmap();
	bitmap.readHeader(data);
	handle = data.readInt32();
	mask.readData(data);
	bitmap.readData(data);
	pixmap.readColorTable(data);
	pixmap.readData(data);
    }

    public MacColorIcon(StructuredData data)
        throws IOException {
        read(data);
    }
}
