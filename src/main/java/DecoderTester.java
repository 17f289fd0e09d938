/*
 * Shows one decoded BMP in a window: main passes a fixed file name, and the constructor decodes it
 * with BmpDecoder, closes the stream and adds the image in an ImageComponent. On IOException the
 * trace is printed and the frame is not shown; closing the window exits the JVM.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecoderTester extends Frame {

	Image image;
	
	public static void main(String[] args) {
		new DecoderTester("bricks.ppm");
	}
	public DecoderTester(String filename) {
		try {
			InputStream in = new FileInputStream(filename);
			BmpDecoder decoder = new BmpDecoder(in);
			decoder.decode();
			in.close();
			image = decoder.getImage();
			
			setLayout(new BorderLayout());
			add(new ImageComponent(image), BorderLayout.CENTER);
			pack();
			show();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
                System.exit(0);
            }
        });
		
	}
}
