import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A component that paints one image, and whose preferred size is the image's size.
 */
public class ImageComponent extends Component {
    Image image;

    public ImageComponent(Image image) {
	this.image = image;
    }

    /**
     * Image width and height are -1 until the image has loaded, so the preferred size is only
     * right after loading.
     */
    public Dimension getPreferredSize() {
	return new Dimension(image.getWidth(this), image.getHeight(this));
    }

    public void paint(Graphics g) {
	g.drawImage(image, 0, 0, this);
    }
}
