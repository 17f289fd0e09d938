import java.io.UnsupportedEncodingException;

/**
 * Maps text read one byte a char from a Windows-1252 file to the characters it stands for.
 */
public class WindowsANSIEncoding {

    /**
     * Each char from 0x80 to 0x9F becomes the character that Windows-1252 gives that byte, so 0x93
     * gives U+201C; every other char stays.
     */
    public static String byteToChar(String s) throws UnsupportedEncodingException {
	char chars[] = s.toCharArray();
	for (int i = 0; i < chars.length; i++) {
	    // Below 0x80 and from 0xA0 up, Windows-1252 matches reading one byte a char, so only this
	    // range needs changing.
	    if (chars[i] >= 0x80 && chars[i] <= 0x9F)
		chars[i] = new String(new byte[] {(byte) chars[i]}, "windows-1252").charAt(0);
	}
	return new String(chars);
    }
}
