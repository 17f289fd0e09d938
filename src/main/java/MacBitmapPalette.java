/*
 * Holds one two-entry grey colour model shared by all bitmaps, and expands packed one-bit rows
 * into one byte a pixel for an image source built on that model. getColor and getRGB look up the
 * same table by pixel index, which is 0 or 1.
 */
import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;

public class MacBitmapPalette {
    final static byte[] colors = {(byte)0xFF, 0};    // white, black
    static IndexColorModel colorModel =
	new IndexColorModel(1, 2, colors, colors, colors);

    /** data holds one bit a pixel, high bit first, rowBytes bytes a row; 1 is black */
    public static Image createImage(byte[] data, int width, int height, int rowBytes) {
	byte[] pixels = new byte[width * height];
	for (int y = 0; y < height; y++)
	    for (int x = 0; x < width; x++)
		pixels[y * width + x] = (byte) ((data[y * rowBytes + x / 8] >> (7 - x % 8)) & 1);
	MemoryImageSource source =
	    new MemoryImageSource(width, height, colorModel,
				  pixels, 0, width);
	return Toolkit.getDefaultToolkit().createImage(source);
    }

    public static Color getColor(int pixel) {
	return new Color(colors[pixel] & 0xFF, colors[pixel] & 0xFF, colors[pixel] & 0xFF);
    }
    
    public static int getRGB(int pixel) {
	return 255 << 24 | // alpha
	    ((colors[pixel] & 0xFF) << 16) | 
	    ((colors[pixel] & 0xFF) << 8) | 
	    (colors[pixel] & 0xFF);
    }
}
