import java.applet.Applet;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/**
 * Use this class when you're loading an assortment of images, and
 * you'd like to make sure they stay loaded.  You must call finishLoading()
 * after calling one of the startLoading() methods.  Sample use:
 * <code>
 *    ImageLoader.setApplet(this);
 *    ImageLoader.startLoading(this);
 *    a = ImageLoader.getImage("a.gif");
 *    b = ImageLoader.getImage("b.gif");
 *    c = ImageLoader.getImage("c.gif");
 *    ImageLoader.finishLoading();
 * </code>
 */
public class ImageLoader {
    
    static Applet applet = null;

    static MediaTracker tracker = null;

    static int counter = 0;

    /** Set an applet to use for getting properly resourced images */
    public static void setApplet(Applet app) {
        applet = app;
    }

    /** Start loading, but don't wait till finishLoading() to return */
    public static void startLoading() {
        // With no tracker, getImage returns images that may still be loading and finishLoading
        // does not wait.
        tracker = null;
        counter = 0;
    }

    /** Start loading images, and use a MediaTracker to store references */
    public static void startLoading(Component owner) {
        tracker = new MediaTracker(owner);
        counter = 0;
    }

    /** Start loading images, and use a MediaTracker to store references */
    public static void startLoading(MediaTracker t) {
        tracker = t;
        counter = 0;
    }

    /**
     * Load an image from an applet, or from a local file.  Add it to
     * the MediaTracker if one is non-null.
     */
    public static Image getImage(String filename) {
        Image result;
        // Once an applet is set, every name resolves against its code base until setApplet is
        // called again.
        if (applet != null) {
            result = applet.getImage(applet.getCodeBase(), filename);
        } else {
            result = Toolkit.getDefaultToolkit().getImage(filename);
        }
        if (tracker != null) {
            // Each image gets its own tracker ID counting up from 0, restarted by every
            // startLoading call.
            tracker.addImage(result, counter++);
        }
        return result;
    }

    /**
     * Retrieve the media tracker being used.  If applications want to
     * wait using their own sync locks, they can.
     */
    public static MediaTracker getMediaTracker () {
        return tracker;
    }

    /**
     * This method returns only when all images are loaded (using
     * waitForAll) and this method is always an unsynchronized call,
     * but is a no-op if no MediaTracker is in use.
     */
    public static void finishLoading() {
        if (tracker != null) {
            try {
                tracker.waitForAll();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // The tracker is dropped even when it was supplied from outside, so later getImage calls
        // are not tracked until startLoading is called again.
        tracker = null;
    }

}
