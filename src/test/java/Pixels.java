import java.awt.Image;
import java.awt.image.PixelGrabber;

/** Test helper: the ARGB pixels of an image, row by row. */
class Pixels {
    static int[] of(Image image) throws InterruptedException {
	// Width and height -1 grab the whole image; true forces ARGB ints, so getPixels returns an
	// int[].
	PixelGrabber grabber = new PixelGrabber(image, 0, 0, -1, -1, true);
	if (!grabber.grabPixels())
	    throw new IllegalStateException("image not produced");
	return (int[]) grabber.getPixels();
    }
}
