public class StringUtils {
    private static String blanks;
    
    static {
        int i;
        int lines = 80;
        byte[] blankBytes = new byte[lines];
        for (i = 0; i < lines; i++) {
            blankBytes[i] = (byte) ' ';
        }
        blanks = new String(blankBytes);
    }

    public static String underscoreSpaces(String is) {
        char[] rootss = is.toCharArray();
        for (int i = 0; i < rootss.length; i++) {
            if (rootss[i] == ' ') {
                rootss[i] = '_';
            }
        }
        return new String(rootss);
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

    public static String[] split(String is) {
        return split(is, ' ');
    }

    public static String[] split(String is, char splitCh) {
        char[] rootss = is.toCharArray();
        int pieces = 1;
        for (int i = 0; i < rootss.length; i++) {
            if (rootss[i] == splitCh) {
                pieces++;
            }
        }
        if (rootss.length == 0 || rootss[rootss.length-1] == splitCh) {
            pieces--;
        }
        if (pieces == 0) {
            String[] rback = new String[1];
            rback[0] = new String(is);
            return rback;
        }
        String[] rback = new String[pieces];
        int start = 0;
        int current = 0;
        for (int i = 0; i < rootss.length; i++) {
            if (rootss[i] == splitCh) {
                rback[current++] = new String(rootss, start, i - start);
                start = i+1;
            }
        }
        if (start != rootss.length) {
            rback[current++] = new String(rootss, start, rootss.length - start);
        }
        return rback;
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
