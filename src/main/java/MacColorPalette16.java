/*
 * Builds one fixed sixteen-entry colour model from three parallel channel tables in a static
 * initializer. It then uses that model to make images, through a given AWT component, from data
 * holding one byte a pixel. getColor and getRGB read the same tables by pixel index, so the index
 * must lie between 0 and 15.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;

public class MacColorPalette16 {
    static IndexColorModel colorModel;

    static byte[] reds = {
	(byte)0xFF,
	(byte)0xFF,
	(byte)0xF7,
	(byte)0x00,
	(byte)0x18,
	(byte)0x52,
	(byte)0xC6,
	(byte)0x42,
	(byte)0xFF,
	(byte)0xDE,
	(byte)0x42,
	(byte)0x00,
	(byte)0x00,
	(byte)0x94,
	(byte)0x84,
	(byte)0x00     };

    static byte[] greens = {
	(byte)0xF7,
	(byte)0x08,
	(byte)0x00,
	(byte)0xAD,
	(byte)0x63,
	(byte)0x73,
	(byte)0x84,
	(byte)0x00,
	(byte)0xFF,
	(byte)0x63,
	(byte)0x08,
	(byte)0x00,
	(byte)0xB5,
	(byte)0x29,
	(byte)0xC6,
	(byte)0x42     };

    static byte[] blues  = {
	(byte)0x00,
	(byte)0x00,
	(byte)0xA5,
	(byte)0xEF,
	(byte)0x10,
	(byte)0x39,
	(byte)0x84,
	(byte)0x00,
	(byte)0xFF,
	(byte)0x00,
	(byte)0x84,
	(byte)0xD6,
	(byte)0x10,
	(byte)0x00,
	(byte)0xC6,
	(byte)0x42     };

    static {
	// Eight bits a pixel, so each data byte is a whole index into the sixteen entries.
	colorModel = new IndexColorModel(8, 16, reds, greens, blues);
    }
    
    public static Image createImage(byte[] data, 
				    int width, 
				    int height,
				    Component component) {
	// The scanline stride equals width, so data must hold width times height bytes with no padding
	// at row ends.
	return component.
	    createImage(new MemoryImageSource(width, height, colorModel,
					      data, 0, width));
    }

    public static Color getColor(int pixel) {
        return new Color(reds[pixel] & 0xFF, greens[pixel] & 0xFF, blues[pixel] & 0xFF);
    }

    public static int getRGB(int pixel) {
	return 255 << 24 | // alpha
	    ((reds[pixel] & 0xFF) << 16) |
	    ((greens[pixel] & 0xFF) << 8) |
	    (blues[pixel] & 0xFF); 
    }
}
