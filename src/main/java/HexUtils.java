/*
 * Converts between hex digits and values, and prints binary data as hex-dump text. formatChunk
 * writes one row per 16 bytes: a decimal address padded to eight columns, then formatLine's hex
 * and character columns, read from the StructuredData at its set position. The formatters use
 * static buffers, set up on the first formatChunk call and shared by all callers.
 */
import java.io.IOException;

/**
 * These are utility methods that simplify conversions between Strings
 * and hexadecimal digits, and also help prettyprint binary files
 */
public class HexUtils {
    final static byte hexBytes[] =
	{ '0', '1', '2', '3',
	  '4', '5', '6', '7',
	  '8', '9', 'A', 'B',
	  'C', 'D', 'E', 'F'
	  };

    private static byte temp[] = new byte[4];

    /**
     * Expects 0..255, for example 171 gives 171/16=10 as 'A' and 171%16=11 as 'B', so "AB".
     */
    static String toHex8 (int i) {
        temp[0] = hexBytes[i / 16];
        temp[1] = hexBytes[i % 16];
        return new String(temp, 0, 2);
    }

    /**
     * Uses only the low 16 bits, so 0x1234 gives "12" then "34".
     */
    static String toHex16 (int i) {
        int x = (i & 0xff00) >> 8;
        temp[0] = hexBytes[x / 16];
        temp[1] = hexBytes[x % 16];

        x = i & 0xff;
        temp[2] = hexBytes[x / 16];
        temp[3] = hexBytes[x % 16];
        return new String(temp, 0, 4);
    }

    static int fromHex8(int h1, int h2) {
	return decode((char) h1) << 4 | decode((char) h2);
    }

    static int fromHex8(String s, int start) {
	return (decode(s.charAt(start)) << 4) +
	    decode(s.charAt(start + 1));
    }

    static long fromHex16(String s, int start) {
	return (decode(s.charAt(start)) << 12) +
	    (decode(s.charAt(start + 1)) << 8) +
	    (decode(s.charAt(start + 2)) << 4) +
	    decode(s.charAt(start + 3));
    }

    /**
     * Equivalent to Character.digit(), only less typing to get the job
     * done.
     */
    public static int decode(char c) {
	return Character.digit(c, 16);
    }

    /**
     * Converts from a hex-encoded String back to raw bytes.
     */
    public static String decode(String hex) {
	char[] temp = hex.toCharArray();
	// Halving the length drops an odd trailing digit, so "4142" becomes two chars, 0x41 and 0x42.
	char[] temp2 = new char[temp.length / 2];
	for(int i = 0; i < temp2.length; i++)
	    temp2[i] = (char) ((decode(temp[i * 2]) << 4) +
			decode(temp[i * 2 + 1]));
	return new String(temp2);
    }

    /**
     * Encodes a String using hex notation.
     */
    public static String encode(String clear) {
	char[] temp = clear.toCharArray();
	byte[] temp2 = new byte[temp.length * 2];
	for(int i = 0; i < temp.length; i++) {
	    // Encodes only the low eight bits of each char, so 'A' (0x41) gives "41".
	    temp2[i * 2] = hexBytes[(temp[i] >> 4) & 0x0F];
	    temp2[i * 2 + 1] = hexBytes[temp[i] & 0x0F];
	}
	return new String(temp2);
    }

    final static byte HEX_UNPRINTABLE = '.';

    /**
     * That is 61 columns per row.
     */
    final static int HEX_LINE_LENGTH =
	40 + // hex: 16 bytes, 2 chars each, a space after every pair
	1 + // between portions
	16; // character cell

    final static int HEX_CHUNK_LENGTH =
	HEX_LINE_LENGTH + 10;

    private static byte tempLine[];

    private static String whiteSpace;

    private static void initFormatter() {
	tempLine = new byte[HEX_LINE_LENGTH + 1];
	for (int k=0; k<HEX_LINE_LENGTH; ++k) {
	    tempLine[k] = (byte) ' ';
	}
	// The newline at index 61 is never overwritten, so it ends every row.
	tempLine[HEX_LINE_LENGTH] = (byte) '\n';
	whiteSpace = "        ";
    }

    public static String formatChunk(StructuredData sd, int start, int len, int add)
	throws IOException {
	if (tempLine == null)
	    initFormatter();
	StringBuffer buf = new StringBuffer(len * 4);
	try {
	    for (int k=0; k<len; k+=16) {
		String addy = String.valueOf(add);
		// For example, address 32 gets six spaces of padding.
		buf.append(whiteSpace.substring(0, 8-addy.length()));
		buf.append(' ');
		buf.append(addy);
		buf.append(' ');
		int size = 16;
		// The last row may be short, so len 20 gives rows of 16 and 4 bytes.
		if ((len - k) < 16) {
		    size = len - k;
		}
		buf.append(formatLine(sd, start+k, size));
		add += 16;
	    }
	} catch (IOException e) {
	    System.err.println("i/o error: " + e);
	    throw e;
	}
	return buf.toString();
    }

    private static String formatLine(StructuredData sd, 
				     int start, int size)
	throws IOException
    {
	// Blanking the line stops bytes from the previous full row from showing in a short row.
	if (size < 16) {
	    for (int k=0; k<HEX_LINE_LENGTH; ++k) {
		tempLine[k] = (byte) ' ';
	    }
	}
	int hexCol = 0;
	// Column 41 follows the 40 hex columns and one separator space.
	int textCol = 41;
	sd.setPosition(start);
	for (int k=0; k<size; ++k) {
	    short j = sd.readUbyte8();
	    tempLine[hexCol] = hexBytes[j / 16];
	    tempLine[hexCol+1] = hexBytes[j % 16];
	    // Adds 2 after an even k and 3 after an odd k, so bytes 0 and 1 sit at columns 0 and 2,
	    // and byte 2 sits at column 5.
	    hexCol += 2 + (k%2);
	    // Any byte outside printable ASCII 0x20..0x7E shows as '.'.
	    if ((j < 0x20) || (j > 0x7e)) {
		tempLine[textCol++] = HEX_UNPRINTABLE;
	    } else {
		tempLine[textCol++] = (byte) j;
	    }
	}
	return new String(tempLine);
    }

}
