/*
 * Reads a one-bit-deep bitmap record from a StructuredData stream and turns its bits into an AWT
 * image. readHeader must run first, because readData sizes its buffer from the rowBytes and bounds
 * it sets. makeImage then passes the stored bytes to MacBitmapPalette to be unpacked.
 */
import java.awt.Image;
import java.awt.image.IndexColorModel;
import java.io.IOException;

public class MacBitmap {
    int baseAddr;
    int rowBytes;	// size of each row
    int boundsX1;
    int boundsY1;
    int boundsX2;
    int boundsY2;
    Image image;
    byte[] imageData;
    int width;
    int height;
    IndexColorModel colorModel;

    public void readHeader(StructuredData data)
	throws IOException {
	baseAddr = data.readInt32();
	rowBytes = data.readUint16();   // TODO - & 0x3FFF
	boundsY1 = data.readInt16();
	boundsX1 = data.readInt16();
	boundsY2 = data.readInt16();
	boundsX2 = data.readInt16();
	// Bounds are read top before left, so width is right minus left; e.g. left 0 and right 32 give
	// 32.
	width = (boundsX2 - boundsX1);
	height = (boundsY2 - boundsY1);
	colorModel = MacBitmapPalette.colorModel;
    }
    
    public void readData(StructuredData data)
	throws IOException {
	// A negative size, or a buffer larger than the whole source, is rejected before anything is
	// allocated; the long product keeps rowBytes times height from overflowing.
	if (width < 0 || height < 0 ||
	    (long)rowBytes * height > data.length()) {
	    throw new IOException("bad bitmap bounds: rowBytes = " + rowBytes +
				  ", width = " + width + ", height = " + height);
	}
	imageData = new byte[rowBytes * height];
	data.readBytes(imageData);
    }

    public Image makeImage() {
	image = MacBitmapPalette.createImage(imageData, width, height, rowBytes);
	return image;
    }

    public String toString() {
	return "  baseAddr = " + baseAddr + "\n" + 
	    "  rowBytes = " + rowBytes + "\n" +
	    "\n" + 
	    "  boundsX1 = " + boundsX1 + "\n" +
	    "  boundsY1 = " + boundsY1 + "\n" +
	    "  boundsX2 = " + boundsX2 + "\n" +
	    "  boundsY2 = " + boundsY2;
    }
}
