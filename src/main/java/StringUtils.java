/**
 * Static text helpers for fixed-width output and simple parsing. The static initializer builds an
 * 80-space string, and the align methods cut their padding from it. Alignment pads with spaces or
 * truncates to exactly width characters. align right-aligns the rounded integer part to first
 * columns and adds second fraction digits; e.g. -2.5 with 4 and 2 gives scale 100, all 250, and
 * the result "  -2.50". split counts the separators to size its array and drops one empty trailing
 * piece; e.g. "a b " gives "a" and "b", and an empty input gives itself.
 */
public class StringUtils {
    private static String blanks;
    
    static {
        int i;
        int columns = 80;
        byte[] blankBytes = new byte[columns];
        for (i = 0; i < columns; i++) {
            blankBytes[i] = (byte) ' ';
        }
        blanks = new String(blankBytes);
    }

    public static String underscoreSpaces(String in) {
        char[] chars = in.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ') {
                chars[i] = '_';
            }
        }
        return new String(chars);
    }

    public static String escapedUnprintables(String in) {
        StringBuffer o = new StringBuffer();
        for (int i = 0; i < in.length(); i++) {
            char c = in.charAt(i);
            if (c < 32 || c > 127) {
                o.append("\\" + String.valueOf((int)c));
            } else {
                o.append(c);
            }
        }
        return o.toString();
    }

    public static String[] split(String in) {
        return split(in, ' ');
    }

    public static String[] split(String in, char splitCh) {
        char[] chars = in.toCharArray();
        int pieces = 1;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == splitCh) {
                pieces++;
            }
        }
        if (chars.length == 0 || chars[chars.length-1] == splitCh) {
            pieces--;
        }
        if (pieces == 0) {
            String[] result = new String[1];
            result[0] = new String(in);
            return result;
        }
        String[] result = new String[pieces];
        int start = 0;
        int current = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == splitCh) {
                result[current++] = new String(chars, start, i - start);
                start = i+1;
            }
        }
        if (start != chars.length) {
            result[current++] = new String(chars, start, chars.length - start);
        }
        return result;
    }

    public static String rightAlign(String in, int width) {
        int gap = width - in.length();
        if (gap < 0) {
            return in.substring(0,width);
        } else {
            return blanks.substring(0,gap) + in;
        }
    }
    
    public static String rightAlign(int in, int width) {
        return rightAlign(String.valueOf(in), width);
    }

    public static String leftAlign(String in, int width) {
        int gap = width - in.length();
        if (gap < 0) {
            return in.substring(0,width);
        } else {
            return in + blanks.substring(0,gap);
        }
    }

    public static String leftAlign(int in, int width) {
        return leftAlign(String.valueOf(in), width);
    }

    public static String align(float in, int first, int second) {
        int scale = (int)Math.pow(10.0, second);
        int all = Math.round(Math.abs(in) * scale);
        // adding scale keeps the fraction's leading zeros, then its first digit is dropped
        return rightAlign((in < 0 ? "-" : "") + all / scale, first) + "." + String.valueOf(scale + all % scale).substring(1);
    }
}
