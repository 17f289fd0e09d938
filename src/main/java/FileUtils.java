/*
 * Static string helpers for file names and sizes: a readable size, extension handling, replacing
 * characters unusable in names, and a multi-line listing of a File's path forms.
 */
import java.io.File;
import java.io.IOException;

public class FileUtils {
    final static char REPLACEMENT_CHAR = '_';
    final static int CHUNK_SIZE = 8192;

    public static String prettySize(long size) {
        if (size == 0) return "0 K";
        if (size < 512) return "0.5 K";
        // Rounds to the nearest K, so 1536 bytes gives 2 K; from 1000 K on it shows MB with one
        // decimal, adding 50 K to round, so k = 1234 gives 1.2 MB.
        int k = (int) ((size + 512) >> 10);
        if (k < 1000) {
            return String.valueOf(k) + " K";
        }
        else {
            return ((k + 50) / 1000) + "."
                + (((k + 50) % 1000) / 100)
                + " MB";
        }
    }
    /**
       Removes extension, if any, from a file name.
    **/
    public static String removeExtension(String filename) {
        int dot = filename.lastIndexOf(".");
        // Cuts at the last dot, so "a.tar.gz" becomes "a.tar".
        if (dot < 0) return filename;
        return filename.substring(0, dot);
    }

    public static String insertBeforeExtension(String filename, String string) {
        // filename must contain a dot, or substring(-1) throws; "a.png" with "_2" gives "a_2.png".
        int dot = filename.lastIndexOf(".");
        String extension = filename.substring(dot);
        return filename.substring(0, dot) + string + extension;
    }
    
    /**
       Given a file name <b>f</b>, which is not a full path name,
       remove characters that can't be used in a file name.
    **/
    public static String sanitizeFilename(String f) {
        StringBuffer buffer = new StringBuffer(f);

        int n = buffer.length();
        // Length is kept, since each rejected char is replaced by REPLACEMENT_CHAR; char 0 is left
        // as it is.
        for (int i = 0; i < n; i++) {
            char c = buffer.charAt(i);

            // Replace control characters.
            if ((c > 0) && (c < 32)) {
                buffer.setCharAt(i, REPLACEMENT_CHAR);
            }
			//high ascii
			else if(c > 0x7f) {
				buffer.setCharAt(i, REPLACEMENT_CHAR);
			}
            // Windows doesn't allow file names that include any of
            // the following characters.
            else if ((c == '/') || (c == '\\') || (c == ':') || (c == '?')
                     || (c == '"') || (c == '<') || (c == '>') || (c == '|') || (c == '*')) {
                buffer.setCharAt(i, REPLACEMENT_CHAR);
            }
        }
        return buffer.toString();
    }

    static String toString(File file) {

		// getCanonicalPath can throw IOException; the fallback returns the same lines without the
		// canonical path.
		try {
			return "          name = " + file.getName() + "\n"
				+ "        parent = " + file.getParent() + "\n"
				+ "          path = " + file.getPath() + "\n"
				+ " absolute path = " + file.getAbsolutePath() + "\n"
				+ "canonical path = " + file.getCanonicalPath() + "\n";
		}
		catch (java.io.IOException e) {
			return "          name = " + file.getName() + "\n"
				+ "        parent = " + file.getParent() + "\n"
				+ "          path = " + file.getPath() + "\n"
				+ " absolute path = " + file.getAbsolutePath() + "\n";
		}
    }
}
