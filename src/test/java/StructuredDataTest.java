/*
 * Writes every supported value kind through StructuredData and reads it back, over a growable byte
 * array and over a file. Further checks cover fixed-point and little-endian reads, bit fields,
 * byte-pattern search, subsets with their own positions, the stream wrappers, and growth on write.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import org.junit.Test;

public class StructuredDataTest {

    /** Writes values of every kind from position 0, then reads them back. */
    static void writesAndReadsBack(StructuredData data) throws Exception {
	data.writeByte8((byte) -2);
	data.writeUbyte8(0xFE);
	data.writeInt16(-300);
	data.writeUint16(0xFFFE);
	data.writeInt32(-70000);
	data.writeUint32(0xFFFFFFF0L);
	data.writeInt64(-5000000000L);
	data.writeInt16LE(0x1234);
	data.writeInt32LE(0x12345678);
	data.writePString("pascal");
	data.writeCString("c string");
	data.writeZeros(2);
	data.writeBytes(new byte[] {(byte) 0xB5, 0x1F, 0x18, 0x00});
	// Reads and writes share one position, so it is rewound before reading back.
	data.setPosition(0);
	assertEquals(-2, data.readByte8());
	assertEquals(0xFE, data.readUbyte8());
	assertEquals(-300, data.readInt16());
	assertEquals(0xFFFE, data.readUint16());
	assertEquals(-70000, data.readInt32());
	assertEquals(0xFFFFFFF0L, data.readUint32());
	assertEquals(-5000000000L, data.readInt64());
	assertEquals(0x1234, data.readInt16LE());
	assertEquals(0x12345678, data.readInt32LE());
	assertEquals("pascal", data.readPString());
	assertEquals("c string", data.readCString());
	data.skip(2);
	// bits, high bit first: 101 10101 00011111, and a signed 3-bit field
	assertEquals(5, data.readUBits(3));
	assertEquals(-11, data.readBits(5));
	assertEquals(0x1F, data.readUBits(8));
	// Bytes 18 00 give 0x1800 = 6144, and 6144 / 4096 = 1.5, with 12 fraction bits.
	assertEquals(1.5f, data.readFixed4dot12(), 0f);
	// The Pascal string starts at byte 28, its length byte first, so offset 2 of this subset skips
	// the length byte and the 'p'.
	assertEquals("ascal", data.subset(28, 7).readString(5, 2));
    }

    @Test
    public void readsAndWritesOverAByteArray() throws Exception {
	writesAndReadsBack(new StructuredByteArray());
	// 16.16 fixed point: signed whole part, then the fraction in 65536ths
	StructuredByteArray fixed = new StructuredByteArray(new byte[] {0, 1, (byte) 0x80, 0, -1, -1, (byte) 0x80, 0, 0, 0x48, 0, 0});
	assertEquals(1.5f, fixed.readFixed16dot16(), 0f);
	assertEquals(-0.5f, fixed.readFixed16dot16(), 0f);
	assertEquals(72f, fixed.readFixed16dot16(), 0f);
	// The argument is an offset, reading the same -0.5 as the second value.
	assertEquals(-0.5f, fixed.readFixed16dot16(4), 0f);
	// a match can start inside a failed one
	StructuredByteArray text = new StructuredByteArray("xaaab!".getBytes());
	// Bytes "aaa" fail at the third 'a', and the match starting one byte later succeeds; the
	// position is left just past the match.
	assertTrue(text.skipBytesUntil("aab"));
	assertEquals('!', text.readByte8());
	assertFalse(text.skipBytesUntil("aab"));
    }

    @Test
    public void readsAndWritesOverAFile() throws Exception {
	File file = File.createTempFile("structured", ".dat");
	file.deleteOnExit();
	StructuredFile data = new StructuredFile(file);
	writesAndReadsBack(data);
	// a subset shares the file, yet each reads at its own position
	data.setPosition(2);
	// The subset starts at byte 6, where the int32 was written.
	StructuredData sub = data.subset(6, 4);
	assertEquals(-300, data.readInt16());
	assertEquals(-70000, sub.readInt32());
	data.close();
    }

    @Test
    public void streamsWriteAndReadToTheEnd() throws Exception {
	StructuredByteArray data = new StructuredByteArray();
	new StructuredOutputStream(data).write("xyz".getBytes());
	data.setPosition(0);
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	// A length of -1 copies until the stream ends.
	DataUtils.copyStream(new StructuredInputStream(data), out, 0, -1);
	assertEquals("xyz", out.toString());
	out.reset();
	DataUtils.copyStream(new StructuredInputStream(new StructuredByteArray(new byte[] {1, 2, 3})), out, 0, -1);
	assertEquals(3, out.size());
    }

    @Test
    public void littleEndianUnsignedReadsStayPositive() throws Exception {
	StructuredByteArray data = new StructuredByteArray(new byte[] {(byte) 0xFF, (byte) 0xFE, -1, -1, -1, -1});
	// Bytes FF FE read low byte first give 0xFEFF = 65279, not a negative value.
	assertEquals(65279, data.readUint16LE());
	// Four FF bytes give 4294967295 as a long rather than -1.
	assertEquals(4294967295L, data.readUint32LE());
    }

    @Test
    public void aByteArrayGrowsToWhatAWriteNeeds() throws Exception {
	StructuredByteArray data = new StructuredByteArray();
	data.writeString("ab");
	data.writeBytes(new byte[30000]);
	assertEquals(30002, data.length());
	// The offset argument reads from byte 0 even though the position is at the end.
	assertEquals("ab", data.readString(2, 0));
    }
}
