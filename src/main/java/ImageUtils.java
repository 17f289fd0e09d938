import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;

public class ImageUtils {

    /**
     * Makes an image of packed ARGB ints, width pixels a row, pixels.length / width rows.
     */
    public static Image arrayToImage(int[] pixels, int width) {
	// Rows are pixels.length / width, so a partial last row is dropped, and width 0 throws.
	return Toolkit.getDefaultToolkit().createImage(
	    new MemoryImageSource(width, pixels.length / width, pixels, 0, width));
    }
}
