import java.io.IOException;
import java.io.InputStream;

/**
 * The 40-byte info header, read in file order. decode assumes this header and the file header
 * together take 54 bytes.
 */
class BmpInfoHeader  {

    public int    headerSize;      // size of the info header (40)
    public int    width;           // width of image
    public int    height;          // height of image
    public short   numPlanes;       // # of planes (must be 1)
    public short    bitsPerPixel;    // # of bits per pixel (1, 4, 8 or 24)
    public int    compressionMethod; // compression method
    public int    bitmapSize;      // size of the image data
    public int    horizRes;        // horizontal resolution
    public int    vertRes;         // vertical resolution
    public int    numColors;       // # of colors in the palette. zero if full
    public int    sigColors;       // # of important colors. zero if all are

	public BmpInfoHeader(InputStream is) throws IOException {
        headerSize = DataUtils.readInt32LE(is);

        width  = DataUtils.readInt32LE(is);
        height = DataUtils.readInt32LE(is);

        numPlanes = DataUtils.readInt16LE(is);
        if (numPlanes != 1)
        {
            throw new IOException("numPlanes is " +
                                  numPlanes +
                                  ", not 1");
        }

        bitsPerPixel = DataUtils.readInt16LE(is);
        // Only these four depths pass. Each has its own branch in decode.
        if (!((bitsPerPixel == 24) || (bitsPerPixel == 8)
              || (bitsPerPixel == 4) || (bitsPerPixel == 1)) )
        {
            throw new IOException("Illegal bitsPerPixel " +
                                  bitsPerPixel);
        }

        compressionMethod = DataUtils.readInt32LE(is);
        // Limits compression to 0..2. decode divides 8 by the method only when it is nonzero, so
        // the result is 8 or 4.
        if (compressionMethod < 0 ||
            compressionMethod > BmpDecoder.COMPRESS_RLE4)
        {
            throw new IOException("Illegal Compression Method " +
                                  compressionMethod);
        }

        bitmapSize = DataUtils.readInt32LE(is);
        horizRes   = DataUtils.readInt32LE(is);
        vertRes    = DataUtils.readInt32LE(is);
        // Zero here is replaced later by decode, based on header.dataOffset.
        numColors  = DataUtils.readInt32LE(is);
        sigColors  = DataUtils.readInt32LE(is);
    }
}
