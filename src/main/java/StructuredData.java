import java.io.IOException;

public abstract class StructuredData {

	protected int off; // Block offset
	protected int len; // Data:total length
	protected int pos; // Block pointer

	public int length() {
		return len;
	}

	public int position() {
		return pos;
	}

	public abstract StructuredData subset(int off2, int len2) throws IOException;

	public int available() {
		return len - pos;
	}

	public int offset() {
		return off;
	}

	///   IO   ///

	public abstract byte readByte8() throws IOException;
	public abstract short readUbyte8() throws IOException;
	public abstract void writeByte8(byte b) throws IOException;
	public abstract void writeUbyte8(int s) throws IOException;
	public abstract short readInt16() throws IOException;
	public abstract int readUint16() throws IOException;
	public abstract void writeInt16(int i) throws IOException;
	public abstract void writeUint16(int i) throws IOException;
	public abstract int readInt32() throws IOException;
	public abstract long readUint32() throws IOException;
	public abstract void writeInt32(int i) throws IOException;
	public abstract void writeUint32(long i) throws IOException;
	public abstract long readInt64() throws IOException;
	public abstract void writeInt64(long l) throws IOException;

	public abstract String readString(int l) throws IOException;
	public abstract void writeString(String s) throws IOException;
	public abstract String readCString() throws IOException;
	public void writeCString(String s) throws IOException {
		writeString(s);
		writeByte8((byte) 0);
	}

	public String readPString() throws IOException {
		return readString(readUbyte8());
	}

	public void writePString(String s) throws IOException {
		writeUbyte8((short) s.length());
		writeString(s);
	}

	public float readFixed16dot16() throws IOException {
		return readInt32() / 65536.0f;
	}

	public float readFixed16dot16(int newpos) throws IOException {
		setPosition(newpos);
		return readFixed16dot16();
	}

	public float readFixed4dot12() throws IOException {
		int raw = readUint16();
		int fixed = (raw & 0x00000fff);
		float fp = ((float) fixed) / 4096.0f;
		int sign = (raw & 0x0000f000) >> 12;
		int l = 0;
		if (sign >= 0x00000008) {
			int he = sign ^ 0x0000ffff;
			l = -((he + 1) & 0x0000000f);
		}
		else {
			l = sign;
		}
		return fp + l;
	}
	
	public float readFixed4dot12(int newpos) throws IOException {
		setPosition(newpos);
		return readFixed4dot12();
	}
	
	public abstract void readBytes(byte b[]) throws IOException;
	public abstract void readBytes(byte b[], int pos2, int len) throws IOException;
	public abstract void writeBytes(byte b[]) throws IOException;
	public abstract void writeBytes(byte b[], int pos2, int len) throws IOException;

	///  bit handling  ///


	private int bitBuffer = 0;
	private int bitPosition = 0;

	public void resetBits() {
		bitBuffer = 0;
		bitPosition = 0;
	}

	// sign-extends the value read by readUBits
	public int readBits(int numBits) throws IOException {
		int candidate = readUBits(numBits);
		if ((candidate & (1L << (numBits - 1))) != 0) {
			candidate = (int) (candidate | (-1L << numBits));
		}
		return candidate;
	}

	public int readUBits(int numBits) throws IOException {
		int result = 0;
		int diff;

		while ((diff = numBits - bitPosition) > 0) {
			result |= (bitBuffer << diff);
			numBits -= bitPosition;
			bitBuffer = readUbyte8();
			bitPosition = 8;
		}

		result |= (bitBuffer >> -diff);
		bitPosition -= numBits;
		bitBuffer &= (0xff >> (8 - bitPosition));

		return result;
	}
	
	///   Various helper functions   ///

	public void writeChunk(StructuredData data, int len) throws IOException {
		int bufsize = 16384;
		byte[] buf = new byte[bufsize];
		do {
			if (len < bufsize) { bufsize = len; }
			data.readBytes(buf, 0, bufsize);
			writeBytes(buf, 0, bufsize);
			len -= bufsize;
		} while (len > 0);
	}

	public byte[] readBytes(int len) throws IOException {
		byte b[] = new byte[len];
		readBytes(b);
		return b;
	}

	public boolean skipBytesUntil(String delimiter) throws IOException {
		byte[] db = delimiter.getBytes();
		int matchPos = 0;

		while (available() > 0) {
			if (readByte8() == db[matchPos]) {
				matchPos++;
			} else {
				// a match may start at any byte after the one this try started at
				setPosition(position() - matchPos);
				matchPos = 0;
			}
			if ( matchPos == db.length ) {
				break;
			}
		}
		return (matchPos == db.length);
	}

	public abstract void skip(int i) throws IOException;
	public abstract void writeZeros(int l) throws IOException;

	// Little Endian
	public int readInt16LE() throws IOException { return DataUtils.endian16(readInt16()); }
	public int readUint16LE() throws IOException { return DataUtils.endian16(readInt16()) & 0xffff; }
	public void writeInt16LE(int i) throws IOException { writeInt16(DataUtils.endian16((short) i)); }
	public int readInt32LE() throws IOException { return DataUtils.endian32(readInt32()); }
	public long readUint32LE() throws IOException { return DataUtils.endian32(readUint32()); }
	public void writeInt32LE(int i) throws IOException { writeUint32(DataUtils.endian32(i)); }
	
	// Random access read/write
	public abstract void setPosition(int newpos) throws IOException;
	
	public byte readByte8(int newpos) throws IOException {
		setPosition(newpos);
		return readByte8();
	}
	public int readUbyte8(int newpos) throws IOException {
		setPosition(newpos);
		return readUbyte8();
	}
	public void writeByte8(byte b, int newpos) throws IOException {
		setPosition(newpos);
		writeByte8(b);
	}
	public void writeUbyte8(int s, int newpos) throws IOException {
		setPosition(newpos);
		writeUbyte8(s);
	}
	public short readInt16(int newpos) throws IOException {
		setPosition(newpos);
		return readInt16();
	}
	public int readUint16(int newpos) throws IOException {
		setPosition(newpos);
		return readUint16();
	}
	public void writeInt16(int i, int newpos) throws IOException {
		setPosition(newpos);
		writeUint16(i);
	}
	public void writeUint16(int i, int newpos) throws IOException {
		setPosition(newpos);
		writeUint16(i);
	}
	public int readInt32(int newpos) throws IOException {
		setPosition(newpos);
		return readInt32();
	}
	public long readUint32(int newpos) throws IOException {
		setPosition(newpos);
		return readUint32();
	}
	public void writeInt32(int i, int newpos) throws IOException {
		setPosition(newpos);
		writeInt32(i);
	}
	public void writeUint32(long i, int newpos) throws IOException {
		setPosition(newpos);
		writeUint32(i);
	}
	public long readInt64(int newpos) throws IOException {
		setPosition(newpos);
		return readInt64();
	}
	public void writeInt64(long l, int newpos) throws IOException {
		setPosition(newpos);
		writeInt64(l);
	}
	public String readString(int i, int newpos) throws IOException {
		setPosition(newpos);
		return readString(i);
	}
	public void writeString(String s, int newpos) throws IOException {
		setPosition(newpos);
		writeString(s);
	}
	public String readPString(int newpos) throws IOException {
		setPosition(newpos);
		return readPString();
	}
	public void writePString(String s, int newpos) throws IOException {
		setPosition(newpos);
		writePString(s);
	}
	public String readCString(int newpos) throws IOException {
		setPosition(newpos);
		return readCString();
	}
	public void writeCString(String s, int newpos) throws IOException {
		setPosition(newpos);
		writeCString(s);
	}
	public void writeZeros(int l, int newpos) throws IOException {
		setPosition(newpos);
		writeZeros(l);
	}

	public StructuredData(int off2, int len2) {
		off = off2;
		len = len2;
		pos = 0; // this class starts from 0 no matter what
	}

}
