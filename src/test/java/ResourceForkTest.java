/*
 * Builds a Mac resource fork byte by byte, with its data area, type list, reference lists and name
 * list, and checks lookups by type, index, ID and name. Color icons built here are decoded through
 * their colour tables, mask and bitmap, and writing changed resource values is checked by
 * reopening the same bytes or file.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;

/** Resource forks, their resources, and the Mac colour icons and palettes they hold. */
public class ResourceForkTest {
    /**
     * Four-character type codes packed into ints by toType32.
     */
    static final int CICN = DataUtils.toType32("cicn");
    static final int TEXT = DataUtils.toType32("TEXT");
    /**
     * Opaque black and white as ARGB, the colours of mask and bitmap pixels.
     */
    static final int BLACK = 0xff000000, WHITE = 0xffffffff;

    /** A cicn resource of width x height pixels, bits a pixel, with 1-bit mask and bitmap rows of one byte. */
    static byte[] cicn(int bits, int width, int height, int rowBytes, byte[] mask, byte[] bitmap,
		       int[] colors, byte[] pixels) throws IOException {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	DataOutputStream out = new DataOutputStream(bytes);
	out.writeInt(0);
	// The high bit of rowBytes is set, as QuickDraw uses to mark a PixMap rather than a BitMap.
	out.writeShort(0x8000 | rowBytes);
	// Bounds as top, left, bottom, right, so the icon spans height by width from 0, 0.
	out.writeShort(0); out.writeShort(0); out.writeShort(height); out.writeShort(width);
	out.writeShort(0); out.writeShort(0); out.writeInt(0);              // version, pack type and size
	// 72 as 16.16 fixed point, 72 shifted left 16 bits.
	out.writeInt(0x480000); out.writeInt(0x480000);                      // resolution
	// Pixel type, bits per pixel, one component, and component size equal to the pixel depth.
	out.writeShort(0); out.writeShort(bits); out.writeShort(1); out.writeShort(bits);
	out.writeInt(0); out.writeInt(0); out.writeInt(0);
	// Mask and bitmap headers are alike: no base address, rows of one byte, same bounds as the
	// pixmap.
	for (int k = 0; k < 2; k++) {                                        // mask and bitmap headers
	    out.writeInt(0);
	    out.writeShort(1);
	    out.writeShort(0); out.writeShort(0); out.writeShort(height); out.writeShort(width);
	}
	out.writeInt(0);                                                     // icon data handle
	out.write(mask);
	out.write(bitmap);
	// Colour table header: seed, flags, then the entry count minus one.
	out.writeInt(0); out.writeShort(0); out.writeShort(colors.length - 1);
	for (int k = 0; k < colors.length; k++) {
	    out.writeShort(k);
	    // Multiplying by 0x101 widens each 8-bit component to 16 bits, so 0x40 becomes 0x4040.
	    out.writeShort((colors[k] >> 16 & 0xff) * 0x101);
	    out.writeShort((colors[k] >> 8 & 0xff) * 0x101);
	    out.writeShort((colors[k] & 0xff) * 0x101);
	}
	// Pixel rows follow the colour table, rowBytes a row: for the 3×2 icon, 01 20 gives indexes 0,
	// 1, 2 and 34 00 gives 3, 4, 0.
	out.write(pixels);
	return bytes.toByteArray();
    }

    static final int[] COLORS2 = {0xffffffff, 0xffff0000, 0xff00ff00, 0xff0000ff};
    static final int[] COLORS4 = {0xff000000, 0xff102030, 0xff405060, 0xff708090, 0xffa0b0c0};

    /**
     * A fork holding cicn 128 "Ball" (4 bits, 3x2), cicn 129 without a name (2 bits, 5x1) and TEXT
     * 200 "Note", purgeable.
     */
    static byte[] fork() throws IOException {
	byte[][] data = {
	    cicn(4, 3, 2, 2, new byte[] {(byte) 0xE0, 0x40}, new byte[] {(byte) 0xA0, 0x60}, COLORS4,
		 new byte[] {0x01, 0x20, 0x34, 0x00}),
	    cicn(2, 5, 1, 2, new byte[] {(byte) 0xF8}, new byte[] {0x08}, COLORS2,
		 new byte[] {0x1B, (byte) 0x80}),
	    "hi".getBytes("ISO-8859-1")};
	int[] ids = {128, 129, 200};
	// Offsets into the name list; -1 means no name, and 5 skips the length byte and four letters
	// of "Ball".
	int[] nameOffsets = {0, -1, 5};
	// 0x20 is the purgeable bit, the value the test checks against Resource.PURGEABLE.
	int[] attributes = {0, 0, 0x20};
	ByteArrayOutputStream area = new ByteArrayOutputStream();
	DataOutputStream dataOut = new DataOutputStream(area);
	int[] offsets = new int[3];
	for (int k = 0; k < 3; k++) {
	    // Each offset is taken before the 4-byte length that precedes the resource's bytes,
	    // relative to the start of the data area.
	    offsets[k] = area.size();
	    dataOut.writeInt(data[k].length);
	    dataOut.write(data[k]);
	}
	ByteArrayOutputStream map = new ByteArrayOutputStream();
	DataOutputStream mapOut = new DataOutputStream(map);
	// Zeros for the reserved header copy, next-map handle, file reference and map attributes: 24
	// bytes before the type list offset.
	mapOut.write(new byte[16 + 4 + 2 + 2]);
	mapOut.writeShort(28);
	// Names start after the type list: a 2-byte count, two 8-byte type entries and three 12-byte
	// references.
	mapOut.writeShort(28 + 2 + 16 + 36);
	mapOut.writeShort(1);
	// Each type entry holds its code, its resource count minus one and its reference list's offset
	// from the type list start: 18 for cicn, then 18 + 24 after two references.
	mapOut.writeInt(CICN); mapOut.writeShort(1); mapOut.writeShort(18);
	mapOut.writeInt(TEXT); mapOut.writeShort(0); mapOut.writeShort(18 + 24);
	for (int k = 0; k < 3; k++) {
	    mapOut.writeShort(ids[k]);
	    mapOut.writeShort(nameOffsets[k]);
	    // The attributes take the high byte and the data offset the low three bytes of one int.
	    mapOut.writeInt(attributes[k] << 24 | offsets[k]);
	    mapOut.writeInt(0);
	}
	mapOut.writeByte(4); mapOut.writeBytes("Ball");
	mapOut.writeByte(4); mapOut.writeBytes("Note");
	ByteArrayOutputStream whole = new ByteArrayOutputStream();
	DataOutputStream out = new DataOutputStream(whole);
	// Header: data area at 16, map right after it, then both lengths.
	out.writeInt(16); out.writeInt(16 + area.size()); out.writeInt(area.size()); out.writeInt(map.size());
	area.writeTo(out);
	map.writeTo(out);
	return whole.toByteArray();
    }

    static StructuredFile tempFile(byte[] bytes) throws IOException {
	File file = File.createTempFile("fork", ".rsrc");
	file.deleteOnExit();
	FileOutputStream out = new FileOutputStream(file);
	out.write(bytes);
	out.close();
	// A StructuredFile over a temporary file holding the given bytes, for tests that need file
	// rather than array backing.
	return new StructuredFile(file);
    }

    static String text(Resource resource) throws IOException {
	StructuredData data = resource.getData();
	// Reads the whole resource from offset 0 of its data.
	return data.readString(data.length(), 0);
    }

    @Test
    public void readsTypesCountsAndFindsResources() throws Exception {
	ResourceFork fork = new ResourceFork(new StructuredByteArray(fork()));
	assertEquals(2, fork.getTypeCount());
	assertEquals("cicn", fork.getIndTypeString(0));
	assertEquals(TEXT, fork.getIndType(1));
	assertEquals(2, fork.getResourceCount(CICN));
	assertEquals(1, fork.getResourceCount(TEXT));
	assertEquals(129, fork.getIndResource(CICN, 1).getID());
	// A reference with name offset -1 gives a null name.
	assertNull(fork.getIndResource(CICN, 1).getName());
	Resource ball = fork.getResource(CICN, 128);
	assertEquals("Ball", ball.getName());
	assertEquals("cicn", ball.getTypeString());
	assertEquals(0, ball.getAttributes());
	assertEquals(128, fork.getNamedResource(CICN, "Ball").getID());
	Resource note = fork.getNamedResource(TEXT, "Note");
	assertEquals(200, note.getID());
	assertEquals(Resource.PURGEABLE, note.getAttributes());
	assertEquals("hi", text(note));
	// Size counts only the resource's bytes, not the 4-byte length before them.
	assertEquals(2, note.getSize());
	assertNull(fork.getResource(CICN, 130));
	// A name is found only under its own type, so "Note" is not found among cicn resources.
	assertNull(fork.getNamedResource(CICN, "Note"));
    }

    @Test
    public void decodesColorIconsThroughTheirColorTableAndBits() throws Exception {
	ResourceFork fork = new ResourceFork(new StructuredByteArray(fork()));
	MacColorIcon ball = new MacColorIcon(fork.getResource(CICN, 128).getData());
	int[] c = COLORS4;
	assertArrayEquals(new int[] {c[0], c[1], c[2], c[3], c[4], c[0]}, Pixels.of(ball.pixmap.makeImage()));
	// Set mask and bitmap bits come back black and clear bits white: mask rows E0 and 40 give 111
	// and 010.
	assertArrayEquals(new int[] {BLACK, BLACK, BLACK, WHITE, BLACK, WHITE}, Pixels.of(ball.mask.makeImage()));
	assertArrayEquals(new int[] {BLACK, WHITE, BLACK, WHITE, BLACK, BLACK}, Pixels.of(ball.bitmap.makeImage()));
	MacColorIcon plain = new MacColorIcon(fork.getIndResource(CICN, 1).getData());
	c = COLORS2;
	// At 2 bits the byte 1B holds indexes 0, 1, 2, 3, and 80 gives the fifth, 2.
	assertArrayEquals(new int[] {c[0], c[1], c[2], c[3], c[2]}, Pixels.of(plain.pixmap.makeImage()));
	assertArrayEquals(new int[] {BLACK, BLACK, BLACK, BLACK, BLACK}, Pixels.of(plain.mask.makeImage()));
	assertArrayEquals(new int[] {WHITE, WHITE, WHITE, WHITE, BLACK}, Pixels.of(plain.bitmap.makeImage()));
	// a direct-colour pixmap has no colour table to index, so no image is made
	plain.pixmap.cmpCount = 3;
	assertNull(plain.pixmap.makeImage());
    }

    @Test
    public void macPalettesGiveTheirFixedColors() throws Exception {
	assertArrayEquals(new int[] {BLACK, WHITE, BLACK, WHITE,  WHITE, BLACK, WHITE, BLACK},
	    Pixels.of(MacBitmapPalette.createImage(new byte[] {(byte) 0xA0, 0, 0x50, 0}, 4, 2, 2)));
	assertEquals(BLACK, MacBitmapPalette.getRGB(1));
	assertEquals(java.awt.Color.white, MacBitmapPalette.getColor(0));
	assertEquals(0xffFFF700, MacColorPalette16.getRGB(0));
	assertEquals(new java.awt.Color(0x00, 0x00, 0xD6), MacColorPalette16.getColor(11));
	// One byte per pixel, each a palette index: 0, 15 and 8.
	java.awt.Image image = MacColorPalette16.createImage(new byte[] {0, 15, 8}, 3, 1, new java.awt.Canvas());
	assertArrayEquals(new int[] {0xffFFF700, 0xff004242, WHITE}, Pixels.of(image));
    }

    /** Changes cicn 128 and writes it; a fork opened afresh on the same data finds it under the new values. */
    void writeStoresTheNewValues(StructuredData data) throws Exception {
	ResourceFork fork = new ResourceFork(data);
	Resource ball = fork.getResource(CICN, 128);
	ball.setID(300);
	ball.setName("Bouncing ball");
	ball.setAttributes(Resource.PURGEABLE | Resource.LOCKED);
	ball.setType(DataUtils.toType32("icon"));
	// The Resource object reflects the new values right away, as the next assertions show.
	ball.write();
	assertEquals(300, ball.getID());
	assertEquals("icon", ball.getTypeString());
	assertEquals("Bouncing ball", ball.getName());
	// PURGEABLE with LOCKED gives 0x30, so LOCKED is the 0x10 bit.
	assertEquals(0x30, ball.getAttributes());

	ResourceFork again = new ResourceFork(data);
	// A third type appears because "icon" now holds the moved resource while cicn still holds 129.
	assertEquals(3, again.getTypeCount());
	assertNull(again.getResource(CICN, 128));
	Resource moved = again.getNamedResource(DataUtils.toType32("icon"), "Bouncing ball");
	assertEquals(300, moved.getID());
	assertEquals(0x30, moved.getAttributes());
	// The moved resource's bytes still decode as the 3-pixel-wide icon.
	assertEquals(3, new MacColorIcon(moved.getData()).pixmap.width);
	assertEquals(1, again.getResourceCount(CICN));
	assertNull(again.getIndResource(CICN, 0).getName());
	assertEquals(129, again.getIndResource(CICN, 0).getID());
	assertEquals(Resource.PURGEABLE, again.getNamedResource(TEXT, "Note").getAttributes());
	assertEquals("hi", text(again.getResource(TEXT, 200)));
    }

    @Test
    public void writeStoresNewValuesInAByteArray() throws Exception {
	// Run over array backing and over file backing, so both ways of storing are checked.
	writeStoresTheNewValues(new StructuredByteArray(fork()));
    }

    @Test
    public void writeStoresNewValuesInAFile() throws Exception {
	writeStoresTheNewValues(tempFile(fork()));
    }

    @Test
    public void writeKeepsWhatWasNotSet() throws Exception {
	StructuredByteArray data = new StructuredByteArray(fork());
	// write() with nothing set must leave name and attributes as they were.
	new ResourceFork(data).getResource(TEXT, 200).write();
	Resource note = new ResourceFork(data).getResource(TEXT, 200);
	assertEquals("Note", note.getName());
	assertEquals(Resource.PURGEABLE, note.getAttributes());
    }

    @Test
    public void loadedDataKeepsItsOwnBytes() throws Exception {
	ResourceFork fork = new ResourceFork(tempFile(fork()));
	Resource note = fork.getResource(TEXT, 200);
	note.load();
	// Reading another resource's data from the same file in between must not change what the
	// loaded resource reads.
	fork.getResource(CICN, 129).getData().readInt32();
	assertEquals("hi", note.getData().readString(2));
    }
}
