/*
 * Reads a colour table record: a seed, flags and a stored count one below the real entry count,
 * then for each entry a 16-bit value and three 16-bit channels. The channels are narrowed into an
 * eight-bit indexed colour model, which getColorModel returns.
 */
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.IOException;

public class MacColorTable {
    int ctSeed;
    int ctFlags;
    int ctSize;
    int value[];
    byte r[];
    byte g[];
    byte b[];               // TODO should be int?

    IndexColorModel colorModel;
    
    public void read(StructuredData data)
        throws IOException {
        ctSeed = data.readInt32();
        ctFlags = data.readInt16();
        ctSize = data.readUint16();
        // A stored size of 0 means one entry.
        ctSize += 1;
        value = new int[ctSize];
        r = new byte[ctSize];
        g = new byte[ctSize];
        b = new byte[ctSize];
        for (int i = 0; i < ctSize; i++) {
            value[i] = data.readUint16();
            // keep the high byte of each 16-bit component
            r[i] = (byte)(data.readUint16() >> 8);
            g[i] = (byte)(data.readUint16() >> 8);
            b[i] = (byte)(data.readUint16() >> 8);
        }
        colorModel = new IndexColorModel(8, ctSize, r, g, b);
    }

    public ColorModel getColorModel() {
        return colorModel;
    }
}
