import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;

/**
 * A window for displaying a single image.
 * Sample use:
 * <code>
 *   ImageFrame frame = new ImageFrame("title", loadedImage);
 * </code>
 */
public class ImageFrame extends Frame {
  public ImageFrame (String title, Image image) {
    super(title);
    this.setLayout(new BorderLayout());
    // The image goes in the center so it takes all the frame's space; the frame is neither sized
    // nor shown here.
    add("Center", new ImageComponent(image));
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent e) {
	dispose();
      }
    });
  }

}
