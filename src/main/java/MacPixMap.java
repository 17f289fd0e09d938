/*
 * Reads a pixel map record and turns its pixels into an AWT image through the colour table that
 * follows the header. The calls must go in order: readHeader sets the bounds, rowBytes, pack type
 * and component sizes; readColorTable fills colorTable; readData reads the rows; makeImage needs
 * all three. Only unpacked, single-component data becomes an image.
 */
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.io.IOException;

public class MacPixMap {
    int baseAddr;
    int rowBytes;
    int boundsX1;
    int boundsY1;
    int boundsX2;
    int boundsY2;
    int pmVersion;
    int packType;
    int packSize;
    int hRes;
    int vRes;
    int pixelType;
    int pixelSize;
    int cmpCount;
    int cmpSize;
    int planeBytes;
    int pmTable;
    int pmReserved;
    Image image;
    byte[] imageData;
    int width;
    int height;

    MacColorTable colorTable;

    public MacPixMap() {
    }

    public void readHeader(StructuredData data)
	throws IOException {
	baseAddr = data.readInt32();

	rowBytes = data.readUint16();
	// Only the low 14 bits hold the row length; the top two bits of the stored word are dropped.
	rowBytes = rowBytes & 0x3FFF;

	boundsY1 = data.readInt16();
	boundsX1 = data.readInt16();
	boundsY2 = data.readInt16();
	boundsX2 = data.readInt16();

	pmVersion = data.readInt16();
	packType = data.readInt16();
	packSize = data.readInt32();

	hRes = data.readInt32();
	vRes = data.readInt32();

	pixelType = data.readInt16();
	pixelSize = data.readInt16();
	cmpCount = data.readInt16();
	cmpSize = data.readInt16();

	planeBytes = data.readInt32();
	pmTable = data.readInt32();
	pmReserved = data.readInt32();

	width = (boundsX2 - boundsX1);
	height = (boundsY2 - boundsY1);
    }
    
    public void readData(StructuredData data)
	throws IOException {
	if (width < 0 || height < 0 ||
	    (long)rowBytes * height > data.length() ||
	    (long)width * cmpSize > (long)rowBytes * 8) {
	    throw new IOException("bad pixmap bounds: rowBytes = " + rowBytes +
				  ", width = " + width + ", height = " + height);
	}
	imageData = new byte[rowBytes * height];
	if (packType == 0) {
	    data.readBytes(imageData);
	} else {
	    throw new IOException("packType is " + packType);
	}
    }

    public void readColorTable(StructuredData data)
        throws IOException {
        colorTable = new MacColorTable();
        colorTable.read(data);
    }

    public Image makeImage() {
	byte[] pixels = null;
	MemoryImageSource source = null;
	if (cmpCount == 1) {
	    if (cmpSize != 8) {
		// unpack sub-byte pixels into one byte per pixel
		pixels = new byte[width*height];
		// maskl selects the leftmost pixel of a byte; e.g. cmpSize 2 gives 0x03 << 6 = 0xC0, with
		// shiftl 6.
		int maskl = ((1 << cmpSize) - 1) << (8 - cmpSize);
		int shiftl = 8-cmpSize;
		for (int y = 0; y < height; y++) {
		    // Each row restarts at its own rowBytes boundary, so padding bytes at the end of a row
		    // are skipped.
		    int i = y * rowBytes;
		    int byt = imageData[i++] & 255; // TODO test me 
		    int maskb = maskl;
		    int shiftb = shiftl;
		    for (int x = 0; x < width; x++) {
			pixels[y * width + x] = (byte)((byt & maskb) >> shiftb);
			// Once a byte's last pixel is taken, shiftb restarts at 8 so that the subtraction
			// below leaves shiftl; e.g. cmpSize 4 gives shifts 4, 0, 4, 0. No byte is loaded after
			// a row's final pixel.
			if ( shiftb == 0) {
			    shiftb = 8;
			    if (x != width-1) {
				byt = imageData[i++] & 255; // TODO test me
			    }
			} 
			shiftb -= cmpSize;
			maskb >>= cmpSize;
			// The mask runs off the low end at the same step at which the shift reaches zero, so
			// it wraps back to the leftmost pixel.
			if (maskb == 0) {
			    maskb = maskl;
			}
		    }
		}
		source = new MemoryImageSource(width, height, colorTable.getColorModel(), pixels, 0, width);
	    } else { // TODO remove redundancy
		// Eight-bit pixels are already one index a byte, so the raw rows are used with rowBytes as
		// the stride.
		source = new MemoryImageSource(width, height, colorTable.getColorModel(), imageData, 0, rowBytes);
	    }
	} else {
	    System.out.println("cmpCount was + " + cmpCount);
	    return null;
	}

	image = Toolkit.getDefaultToolkit().createImage(source);
	return image;
    }

    public String toString() {
	return "  baseAddr = " + baseAddr + "\n" + 
	    "  rowBytes = " + rowBytes + "\n" +
	    "\n" + 
	    "  boundsX1 = " + boundsX1 + "\n" +
	    "  boundsY1 = " + boundsY1 + "\n" +
	    "  boundsX2 = " + boundsX2 + "\n" +
	    "  boundsY2 = " + boundsY2 + "\n" +
	    "\n" +
	    " pmVersion = " + pmVersion + "\n" +
	    "  packType = " + packType + "\n" +
	    "  packSize = " + packSize + "\n" +
	    "\n" +
	    "      hRes = " + hRes + "\n" +
	    "      vRes = " + vRes + "\n" +
	    "\n" +
	    " pixelType = " + pixelType + "\n" +
	    " pixelSize = " + pixelSize + "\n" +
	    "  cmpCount = " + cmpCount + "\n" +
	    "   cmpSize = " + cmpSize + "\n" +
	    "planeBytes = " + planeBytes + "\n" +
	    "   pmTable = " + pmTable + "\n" +
	    "pmReserved = " + pmReserved;
    }
}
