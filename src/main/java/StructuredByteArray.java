import java.io.IOException;

public class StructuredByteArray extends StructuredData {
	static final int INITIAL_DATA_SIZE = 8192;
	static final int DATA_SIZE_INCREMENT = 16384;

	///   IO   ///

	protected byte data[];

	public StructuredByteArray() {
		this(new byte[INITIAL_DATA_SIZE], 0, 0);
	}

	public StructuredByteArray(byte data2[]) {
		this(data2, 0, data2.length);
	}

	public StructuredByteArray(byte data2[], int off2, int len2) {
		super(off2, len2);
		data = data2;
	}

	public StructuredData subset(int off2, int len2) throws IOException {
		return new StructuredByteArray(data, off + off2, len2);
	}
	
	public byte readByte8() {
		return data[off + pos++];
	}

	public short readUbyte8() {
		return (short) (data[off + pos++] & 0x00ff);
	}

	public void writeByte8(byte b) {
		checkLength(off + pos + 1);
		data[off + pos++] = b;
	}

	public void writeUbyte8(int s) {
		checkLength(off + pos + 1);
		data[off + pos++] = (byte) s;
	}

	public short readInt16() {
		return (short) readUint16();
	}

	public int readUint16() {
		return ((data[off + pos++] & 0x00ff) << 8) | (data[off + pos++] & 0x00ff);
	}

	public void writeInt16(int i) {
		checkLength(off + pos + 2);
		data[off + pos++] = (byte) ((i >> 8) & 0x00ff);
		data[off + pos++] = (byte) (i & 0x00ff);
	}

	public void writeUint16(int i) {
		checkLength(off + pos + 2);
		data[off + pos++] = (byte) ((i >> 8) & 0x00ff);
		data[off + pos++] = (byte) (i & 0x00ff);
	}

	public int readInt32() {
		return (int) readUint32();
	}

	public long readUint32() {
		return ((long) (data[off + pos++] & 0x00ff) << 24) | 
			((data[off + pos++] & 0x00ff) << 16) | 
			((data[off + pos++] & 0x00ff) << 8) | 
			(data[off + pos++] & 0x00ff);
	}

	public void writeInt32(int i) {
		writeUint32(i);
	}

	public void writeUint32(long i) {
		checkLength(off + pos + 4);
		data[off + pos++] = (byte) (i >> 24);
		data[off + pos++] = (byte) ((i >> 16) & 0x000000ff);
		data[off + pos++] = (byte) ((i >> 8) & 0x000000ff);
		data[off + pos++] = (byte) (i & 0x000000ff);
	}

	public long readInt64() {
		return readInt32() * 0x100000000L + (readInt32() & 0x00000000ffffffffL);
	}

	public void writeInt64(long l) {
		checkLength(off + pos + 8);
		writeUint32(l >> 32);
		writeUint32(l & 0x00000000ffffffffL);
	}

	public String readString(int i) {
		String s = new String(data, off + pos, i);
		pos += i;
		return s;
	}

	public void writeString(String s) {
		byte[] sb = s.getBytes();
		checkLength(off + pos + sb.length);
		System.arraycopy(sb, 0, data, off + pos, sb.length);
		pos += sb.length;
	}

	public String readCString() {
		if (data[off + pos] == 0) {
			pos++;
			return new String();
		}
		int start = pos;
		while (data[off + pos++] != 0) {
		}
		// length excludes the terminating zero
		return new String(data, off + start, pos - start - 1);
	}

	public void writeZeros(int l) throws IOException {
		checkLength(off + pos + l);
		for (int e = pos + l; pos < e; pos++) {
			data[off + pos] = 0;
		}
	}

	public void readBytes(byte b[]) {
		System.arraycopy(data, off + pos, b, 0, b.length);
		pos += b.length;
	}

	public void readBytes(byte b[], int pos2, int len) {
		System.arraycopy(data, off + pos, b, pos2, len);
		pos += len;
	}

	public void writeBytes(byte b[]) {
		checkLength(off + pos + b.length);
		System.arraycopy(b, 0, data, off + pos, b.length);
		pos += b.length;
	}

	public void writeBytes(byte b[], int pos2, int len) {
		checkLength(off + pos + len);
		System.arraycopy(b, pos2, data, off + pos, len);
		pos += len;
	}

	// check the length of the buffer and make sure it fits. Adjust len property if necessary.
	protected void checkLength(int l) {
		if (l < data.length) {
			if (l > len) {
				len = l;
			}
			return;
		}
		byte newData[] = new byte[Math.max(data.length + DATA_SIZE_INCREMENT, l)];
		System.arraycopy(data, 0, newData, 0, len);
		data = newData;
		len = l;
	}

	public void skip(int i) {
		pos += i;
	}

	public void setPosition(int newpos) {
		pos = newpos;
	}

}
