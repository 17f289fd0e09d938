/*
 * Builds a read-only AWT window that shows a whole file as a hex dump. main wraps each
 * command-line path in a StructuredFile, and the constructor asks HexUtils.formatChunk for all
 * bytes, starting at offset 0 with shown address 0. One window opens per argument, and an
 * IOException on one file is printed before the loop goes on to the next.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

/**
 * A window that displays a file in hexadecimal notation.
 * Sample use:
 *
 *   java HexDataFrame myfile.dat
 */
public class HexDataFrame extends Frame {

    /**
     * Creates a top-level window with the contents of data.
     */
    public HexDataFrame(String title, StructuredData data)
        throws IOException
    {
        super(title);
        String s = HexUtils.formatChunk(data, 0, data.length(), 0);
        TextArea ta = new TextArea(s, 24, 68, TextArea.SCROLLBARS_VERTICAL_ONLY);
        // A fixed-width font keeps the hex and character columns lined up.
        ta.setFont(new Font("Courier", Font.PLAIN, 11));
        ta.setBackground(Color.white);
        ta.setEditable(false);
        add("Center", ta);
        pack();
        show();
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing disposes only this window, not the other windows.
                dispose();
            }
        });
    }

    /**
     * Command-line test driver.
     */
    public static void main(String argv[]) {
        if (argv.length == 0) {
            System.err.println("usage: java HexDataFrame <filename>");
            System.exit(1);
        }
        for (int k=0; k<argv.length; ++k) {
            try {
                new HexDataFrame(argv[k], new StructuredFile(new File(argv[k])));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
