import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.TextArea;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import javax.imageio.ImageIO;
import org.junit.Test;

/** The three programs and ImageFrame, joined as the programs join them. */
public class ProgramsTest {

    @Test
    public void decoderTesterShowsBricksAtTheImageSize() throws Exception {
	DecoderTester frame = new DecoderTester("bricks.ppm");
	try {
	    BufferedImage expected = ImageIO.read(new File("bricks.ppm"));
	    Component shown = frame.getComponent(0);
	    assertTrue(shown instanceof ImageComponent);
	    assertEquals(new Dimension(expected.getWidth(), expected.getHeight()), shown.getSize());
	    int[] pixels = Pixels.of(frame.image);
	    for (int y = 0; y < expected.getHeight(); y++)
		for (int x = 0; x < expected.getWidth(); x++)
		    assertEquals(expected.getRGB(x, y), pixels[y * expected.getWidth() + x]);
	} finally {
	    frame.dispose();
	}
    }

    @Test
    public void hexDataFrameShowsTheDump() throws Exception {
	byte[] bytes = "Hello, hex dump!\n\u0000Az~\u007f".getBytes("ISO-8859-1");
	HexDataFrame frame = new HexDataFrame("dump", new StructuredByteArray(bytes));
	try {
	    assertEquals(
		"        0 4865 6C6C 6F2C 2068 6578 2064 756D 7021  Hello, hex dump!\n" +
		"       16 0A00 417A 7E7F                           ..Az~.          \n",
		((TextArea) frame.getComponent(0)).getText());
	} finally {
	    frame.dispose();
	}
    }

    @Test
    public void htmlEntityEncodingPrintsAWindowsFileAsEntities() throws Exception {
	File file = File.createTempFile("windows", ".txt");
	file.deleteOnExit();
	FileOutputStream out = new FileOutputStream(file);
	out.write(new byte[] {0x63, 0x61, 0x66, (byte) 0xE9, 0x20, (byte) 0x93, 0x71, (byte) 0x94, 0x20, (byte) 0x80});
	out.close();
	PrintStream stdout = System.out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	System.setOut(new PrintStream(printed, true));
	try {
	    HtmlEntityEncoding.main(new String[] {file.getPath()});
	} finally {
	    System.setOut(stdout);
	}
	assertEquals("caf&eacute; &ldquo;q&rdquo; &euro;", printed.toString().trim());
    }

    @Test
    public void imageFrameShowsAnImageAtItsSize() throws Exception {
	Image image = ImageUtils.arrayToImage(new int[30 * 20], 30);
	ImageFrame frame = new ImageFrame("image", image);
	try {
	    frame.pack();
	    frame.setVisible(true);
	    assertEquals(new Dimension(30, 20), frame.getComponent(0).getSize());
	} finally {
	    frame.dispose();
	}
    }
}
