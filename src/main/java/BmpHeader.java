/*
 * Reads and checks the 14-byte BMP file header field by field in little-endian order, and fails
 * with IOException when the magic number differs from BMP_ID or the file size is negative.
 */
import java.io.IOException;
import java.io.InputStream;

class BmpHeader  {
    public short   fileType;       // "BM"
    public int    fileSize;       // size of the file.
    public short   res1;           // reserved
    public short   res2;           // reserved
    public int    dataOffset;     // offset to the image data.

    static final short BMP_ID = 0x4d42; // "BM"

    public String toString() {
        StringBuffer s = new StringBuffer();

        s.append("type: " + fileType);
        s.append("  size: " + fileSize);
        s.append("  offset: " + dataOffset);
        s.append("  reserved: " + res1 + " " + res2);

        return new String(s);
    }

    /**
     * Fields are read in file order, so the stream must sit at the start of the file; afterwards
     * it sits at the info header.
     */
    public BmpHeader(InputStream is) throws IOException {

        fileType = DataUtils.readInt16LE(is);
        if (fileType != BMP_ID)
        {
            throw new IOException("FileType not BMP: " +
                                  HexUtils.toHex16(fileType));
        }

        fileSize = DataUtils.readInt32LE(is);
        if (fileSize < 0)
        {
            throw new IOException("FileSize < 0 " + fileSize);
        }

        res1 = DataUtils.readInt16LE(is);
        res2 = DataUtils.readInt16LE(is);

        dataOffset = DataUtils.readInt32LE(is);
    }
}
