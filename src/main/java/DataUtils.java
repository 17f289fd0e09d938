/*
 * Static byte helpers: nibble extraction, byte-order swaps, little-endian stream reads used by the
 * BMP headers, four-character tags, binary strings and bulk stream copying. temp and tempChars are
 * static buffers shared by every call to toType32 and fromType32.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DataUtils {
	static byte[] temp = new byte[4];
	static char[] tempChars = new char[4];
	
	/**
	 * Writes each int big-endian, four bytes apiece: 0x01020304 becomes 1, 2, 3, 4.
	 */
	static final byte[] toByteArray(int[]ints) {
		byte[] data = new byte[ints.length*4];
		int c = 0;
		for (int i = 0; i < ints.length; i++) {
			data[c++] = (byte)((ints[i] >> 24) & 0xff);
			data[c++] = (byte)((ints[i] >> 16) & 0xff);
			data[c++] = (byte)((ints[i] >> 8) & 0xff);
			data[c++] = (byte)(ints[i] & 0xff);			
		}
		return data;
	}
	/**
	 * For 0xA7, LSN gives 7 and MSN gives 10.
	 */
	static final int LSN(int i) {
		return i & 0xf;
	}
	static final int MSN(int i) {
		return ((i & 0xf0) >> 4);
	}

	/**
	 * Swaps the two bytes: 0x1234 becomes 0x3412.
	 */
	static short endian16(short aShort) {
		return (short) (((aShort << 8) & 0xff00) 
			| ((aShort >> 8) & 0xff));
	}
	static int endian32(int anInt) {
		return ((anInt >> 24) & 0xff) | 
			((anInt >> 8) & 0xff00) |
			((anInt << 8) & 0xff0000) |
			((anInt << 24) & 0xff000000);
	}
	/**
	 * Reverses only the low four bytes; the masks drop any higher bits.
	 */
	static long endian32(long anInt) {
		return ((anInt >> 24) & 0xffL) | 
			((anInt >> 8) & 0xff00L) |
			((anInt << 8) & 0xff0000L) |
			((anInt << 24) & 0xff000000L);
	}
	/**
	 * Low byte first: reading 0x42 then 0x4d yields 0x4d42.
	 */
	static final short readInt16LE(InputStream is) throws IOException {
		int B0 = is.read();
		int B1 = is.read();

		return (short) ((B1<<8) | B0);
	}
	static final int readInt32LE(InputStream is) throws IOException {
		int B0 = is.read();
		int B1 = is.read();
		int B2 = is.read();
		int B3 = is.read();
		return (B3 << 24) | (B2 << 16)
			| (B1 << 8) | B0; 
	}
	/**
	 * Packs the first four bytes of s with byte 0 highest; fromType32 splits an int back into four
	 * chars the same way.
	 */
	static int toType32(String s) {
		temp = s.getBytes();
		
		return( (temp[0]<<24)
			| (temp[1]<<16)
			| (temp[2]<<8)
			| temp[3] );
	}
	static int toType32(byte[] b) {
		return( (b[0]<<24)
			| (b[1]<<16)
			| (b[2]<<8)
			| b[3] );
	}
	static String fromType32(int typeId) {
		tempChars[0] = (char)((typeId >> 24));
		tempChars[1] = (char)((typeId >> 16)&0xff);
		tempChars[2] = (char)((typeId >> 8)&0xff);
		tempChars[3] = (char)((typeId)&0xff);
		
		return new String(tempChars, 0, 4);
	}
	static String toBinary16(int i) {
		char[] data = new char[16];

		// Bit x goes to data[x], so the string starts with bit 0: an input of 1 gives "1" followed
		// by fifteen zeros.
		for (int x = 0x0f; x >= 0; x--) {

			if ((i & 1 << x) != 0)
				data[x] = '1';
			else
				data[x] = '0';
		}
		
		return new String(data);
	}
	static String toBinary32(int i) {
		char[] data = new char[32];

		for (int x = 0x1f; x >= 0; x--) {

			if ((i & 1 << x) != 0)
				data[x] = '1';
			else
				data[x] = '0';
		}
		
		return new String(data);
	}
	
	/**
	Reads from an InputStream into a new array of (length) bytes,
	starting at index (offset), until the stream has no more data.
	@throws IOException
	*/
	public static byte[] readBytes(InputStream in, int offset, int length) throws IOException {
		byte[] data = new byte[length];
		int read;
		
		// Stops when read returns 0 or -1; if the stream ends early, the unfilled tail of the
		// array stays zero.
		while((read = in.read(data,offset, length)) > 0) {
			offset += read;
			length -= read;
		}
		return data;
	}
	public static byte[] readURL(URL url) throws IOException {
		URLConnection connection = url.openConnection();
		int length = connection.getContentLength();
		InputStream in = connection.getInputStream();
		try {
			if (length < 0) {
				// no content length: read until the stream ends
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				copyStream(in, out, 0, -1);
				return out.toByteArray();
			}
			return readBytes(in, 0, length);
		} finally {
			// The finally block closes the stream on both success and failure.
			in.close();
		}
	}
	
	public static void copyStream(InputStream src, OutputStream dst, int offset, long length) throws IOException {
		byte[] buf = new byte[4096];
		int read;
		// A length of -1 means copy to the end of the stream, capped at Integer.MAX_VALUE bytes.
		if(length == -1)
			length = Integer.MAX_VALUE;
		if(offset != 0)
			src.skip(offset);
		
		// Each read asks for at most the bytes still wanted, so the copy stops exactly at length
		// or at end of stream; dst is flushed, but neither stream is closed.
		while((read = src.read(buf,0, length>buf.length ? buf.length : (int)length)) != -1) {
			dst.write(buf,0,read);
			length -= read;
			if(length == 0)
				break;
		}
		dst.flush();
	}
	
	public static void copyData(DataInput src, DataOutput dst, int offset, long length) throws IOException {
		int chunk = 4096;

		if(offset != 0)
			src.skipBytes(offset);
		byte[] buf = new byte[chunk];
		int read = buf.length;
		
		while(length != 0l) {
			if(length < chunk)
				read = (int)length;
			
			// readFully fills the whole chunk or throws EOFException; the last chunk shrinks to
			// the remainder.
			src.readFully(buf,0, read);
			dst.write(buf,0,read);
			length -= read;			
		}
	}
}
