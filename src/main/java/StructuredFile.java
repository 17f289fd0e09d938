import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class StructuredFile extends StructuredData {

	///   IO   ///

	protected File file;
	protected RandomAccessFile datafile;

	public StructuredFile(File file2) throws IOException {
		super(0, (int) file2.length());
		setup(file2, new RandomAccessFile(file2, "rw"), 0, (int) file2.length() );
	}

	public StructuredFile(File file2, RandomAccessFile datafile2, int off2, int len2) throws IOException {
	 	super(0, (int) file2.length());
		setup(file2, datafile2, off2, len2);
	}

	private void setup(File file2, RandomAccessFile datafile2, int off2, int len2) throws IOException {
		file = file2;
		datafile = datafile2;
		off = off2;
		len = len2;
		setPosition(0);
	}

	public StructuredData subset(int off2, int len2) throws IOException {
		return new StructuredFile(file, datafile, off + off2, len2);
	}

	public void close() throws IOException {
		datafile.close();
	}
	
	// Subsets share datafile, so each read and write first goes back to this object's own position.
	public byte readByte8() throws IOException {
		setPosition(pos);
		pos++;
		return datafile.readByte();
	}

	public short readUbyte8() throws IOException {
		setPosition(pos);
		pos++;
		return (short) (datafile.readByte() & 0x00ff);
	}

	public void writeByte8(byte b) throws IOException {
		setPosition(pos);
		pos++;
		datafile.writeByte(b);
	}

	public void writeUbyte8(int s) throws IOException {
		setPosition(pos);
		pos++;
		datafile.writeByte(s);
	}

	public short readInt16() throws IOException {
		return (short) readUint16();
	}

	public int readUint16() throws IOException {
		return (readUbyte8() << 8) + readUbyte8();
	}

	public void writeInt16(int i) throws IOException {
		setPosition(pos);
		pos += 2;
		datafile.writeByte((i >> 8) & 0x00ff);
		datafile.writeByte(i & 0x00ff);
	}

	public void writeUint16(int i) throws IOException {
		setPosition(pos);
		pos += 2;
		datafile.writeByte((i >> 8) & 0x00ff);
		datafile.writeByte(i & 0x00ff);
	}

	public int readInt32() throws IOException {
		setPosition(pos);
		pos += 4;
		return datafile.readInt();
	}

	public long readUint32() throws IOException {
		return ((long) readUbyte8() << 24) + (readUbyte8() << 16) + (readUbyte8() << 8) + readUbyte8();
	}

	public void writeInt32(int i) throws IOException {
		setPosition(pos);
		pos += 4;
		datafile.writeInt(i);
	}

	public void writeUint32(long i) throws IOException {
		setPosition(pos);
		pos += 4;
		datafile.writeInt((int) i);
	}

	public long readInt64() throws IOException {
		setPosition(pos);
		pos += 8;
		return datafile.readLong();
	}

	public void writeInt64(long l) throws IOException {
		setPosition(pos);
		pos += 8;
		datafile.writeLong(l);
	}

	public String readString(int i) throws IOException {
		setPosition(pos);
		pos += i;
		byte b[] = new byte[i];
		datafile.readFully(b, 0, i);
		return new String(b, 0, i);
	}

	public void writeString(String s) throws IOException {
		setPosition(pos);
		byte[] sb = s.getBytes();
		pos += sb.length;
		datafile.write(sb);
	}

	public String readCString() throws IOException {
		byte[] buf = new byte[1024];
		int i = 0;
		byte b;

		// readByte8 already advances pos for every byte read
		while (true) {
			b = readByte8();
			if (b == '\0') {
				break;
			}
			if (i == 1024) {
				throw new IOException("C String was longer than 1024 bytes");
			}
			buf[i++] = b;
		}

		return  new String(buf, 0, i);
	}

	public void writeCString(String s) throws IOException {
		writeString(s);
		writeUbyte8(0);
	}

	public void writeZeros(int l) throws IOException {
		setPosition(pos);
		byte[] b = new byte[l];
		datafile.write(b);
		pos += l;
	}

	public void readBytes(byte b[]) throws IOException {
		setPosition(pos);
		datafile.readFully(b);
		pos += b.length;
	}

	public void readBytes(byte b[], int pos, int len) throws IOException {
		setPosition(this.pos);
		datafile.readFully(b, pos, len);
		this.pos += len;
	}

	public void writeBytes(byte b[]) throws IOException {
		setPosition(pos);
		datafile.write(b);
		pos += b.length;
	}

	public void writeBytes(byte b[], int pos, int len) throws IOException {
		setPosition(this.pos);
		datafile.write(b, pos, len);
		this.pos += len;
	}

	public void skip(int i) throws IOException {
		setPosition(pos);
		datafile.skipBytes(i);
		pos += i;
	}

	public void setPosition(int newpos) throws IOException {
		datafile.seek(off + newpos);
		pos = newpos;
	}

}
