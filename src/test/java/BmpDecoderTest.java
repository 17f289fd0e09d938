/*
 * Builds small BMP files in memory and checks what BmpDecoder makes of them: uncompressed rows at
 * 1, 4, 8 and 24 bits, and RLE8 and RLE4 runs, absolute runs, line ends and deltas. The indexes
 * helper maps each palette pixel back to its index, so expected arrays read as plain indexes, top
 * row first.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;

public class BmpDecoderTest {

    /** A BMP file: 40-byte info header, palette entry k is red 0x20+k, green 0x10+k, blue k. */
    static byte[] bmp(int bits, int compression, int width, int height, int colors, int... data) {
	// Little-endian because BMP header fields are; 54 is the 14-byte file header plus the 40-byte
	// info header.
	ByteBuffer b = ByteBuffer.allocate(54 + colors * 4 + data.length).order(ByteOrder.LITTLE_ENDIAN);
	b.put((byte) 'B').put((byte) 'M').putInt(b.capacity()).putInt(0).putInt(54 + colors * 4);
	b.putInt(40).putInt(width).putInt(height).putShort((short) 1).putShort((short) bits);
	b.putInt(compression).putInt(data.length).putInt(0).putInt(0).putInt(colors).putInt(0);
	// Each entry is written blue, green, red, reserved, the byte order of a BMP palette.
	for (int k = 0; k < colors; k++)
	    b.put((byte) k).put((byte) (0x10 + k)).put((byte) (0x20 + k)).put((byte) 0);
	for (int d : data)
	    b.put((byte) d);
	return b.array();
    }

    static BmpDecoder decode(byte[] file) throws Exception {
	BmpDecoder decoder = new BmpDecoder(new ByteArrayInputStream(file));
	decoder.decode();
	return decoder;
    }

    /** The palette indexes of the decoded pixels, top row first. */
    static int[] indexes(BmpDecoder decoder) {
	int[] data = decoder.getImageData();
	int[] result = new int[data.length];
	for (int p = 0; p < data.length; p++) {
	    // For indexes below 16 the mask leaves alpha 0xff, red 0x20, green 0x10 and blue 0, so any
	    // pixel not taken from the palette fails here; the low byte is then the index.
	    assertEquals(0xff000000 | (0x20 << 16) | (0x10 << 8), data[p] & 0xffe0f0e0);
	    result[p] = data[p] & 0xff;
	}
	return result;
    }

    @Test
    public void decodesUncompressedDepthsWithRowPadding() throws Exception {
	// 1 bit, width 10: 2 bytes a row, padded to 4; bottom row first in the file
	assertArrayEquals(new int[] {1, 0, 1, 0, 1, 0, 1, 0, 1, 1,  0, 0, 0, 0, 0, 0, 0, 0, 1, 0},
	    indexes(decode(bmp(1, 0, 10, 2, 2,  0x00, 0x80, 0, 0,  0xAA, 0xC0, 0, 0))));
	// 4 bits, width 5: 3 bytes a row, one pad byte
	assertArrayEquals(new int[] {1, 2, 3, 4, 5,  15, 14, 13, 12, 11},
	    indexes(decode(bmp(4, 0, 5, 2, 16,  0xFE, 0xDC, 0xB0, 0,  0x12, 0x34, 0x50, 0))));
	// 8 bits, width 3: one pad byte
	assertArrayEquals(new int[] {7, 8, 9,  1, 2, 3},
	    indexes(decode(bmp(8, 0, 3, 2, 10,  1, 2, 3, 0,  7, 8, 9, 0))));
	// 24 bits, width 2: 6 bytes a row, two pad bytes; blue, green, red
	BmpDecoder rgb = decode(bmp(24, 0, 2, 2, 0,
	    0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0, 0,  0x0a, 0x14, 0x1e, 0xff, 0x00, 0x80, 0, 0));
	// File rows run bottom first, so the second file row gives the top pixels: bytes 0a 14 1e,
	// read as blue, green, red, become 0xff1e140a.
	assertArrayEquals(new int[] {0xff1e140a, 0xff8000ff, 0xff030201, 0xff060504}, rgb.getImageData());
	assertArrayEquals(rgb.getImageData(), Pixels.of(rgb.getImage()));
	assertEquals(2, rgb.getImage().getWidth(null));
    }

    @Test
    public void decodesRle8RunsAbsoluteRunsAndEndOfLine() throws Exception {
	BmpDecoder decoder = decode(bmp(8, BmpDecoder.COMPRESS_RLE8, 6, 3, 10,
	    0x06, 0x01, 0x00, 0x00,
	    0x00, 0x05, 0x01, 0x02, 0x03, 0x04, 0x05, 0x00, 0x01, 0x06, 0x00, 0x00,
	    0x00, 0x03, 0x07, 0x08, 0x09, 0x00, 0x03, 0x02, 0x00, 0x00,
	    0x00, 0x01));
	// From the bottom row up: 06 01 is six 1s and 00 00 ends the line; 00 05 is five literal
	// indexes plus one pad byte; 00 03 gives 7, 8, 9 and a pad, 03 02 three 2s, and 00 01 ends the
	// bitmap.
	assertArrayEquals(new int[] {7, 8, 9, 2, 2, 2,  1, 2, 3, 4, 5, 6,  1, 1, 1, 1, 1, 1},
	    indexes(decoder));
    }

    @Test
    public void decodesRle4Nibbles() throws Exception {
	BmpDecoder decoder = decode(bmp(4, BmpDecoder.COMPRESS_RLE4, 7, 3, 16,
	    0x07, 0x12, 0x00, 0x00,
	    0x00, 0x05, 0x34, 0x56, 0x70, 0x00, 0x02, 0x89, 0x00, 0x00,
	    0x00, 0x04, 0xAB, 0xCD, 0x03, 0xEF, 0x00, 0x00,
	    0x00, 0x01));
	// 07 12 gives seven pixels alternating nibbles 1 and 2; 00 05 takes five nibbles from 34 56 70
	// and a pad byte; 00 04 takes AB CD unpadded, and 03 EF gives 14, 15, 14.
	assertArrayEquals(new int[] {10, 11, 12, 13, 14, 15, 14,  3, 4, 5, 6, 7, 8, 9,  1, 2, 1, 2, 1, 2, 1},
	    indexes(decoder));
    }

    @Test
    public void rleDeltaMovesRightAndUp() throws Exception {
	BmpDecoder decoder = decode(bmp(8, BmpDecoder.COMPRESS_RLE8, 5, 3, 4,
	    0x02, 0x01, 0x00, 0x02, 0x02, 0x01, 0x01, 0x03, 0x00, 0x00, 0x05, 0x02, 0x00, 0x00, 0x00, 0x01));
	// After two 1s, 00 02 02 01 moves two right and one up to x 4, where index 3 lands; pixels the
	// delta skips come back as index 0.
	assertArrayEquals(new int[] {2, 2, 2, 2, 2,  0, 0, 0, 0, 3,  1, 1, 0, 0, 0}, indexes(decoder));
    }
}
