/*
 * Checks the library's static helpers by example: entity encoding and decoding, MediaTracker-based
 * image loading, hex and byte conversions, stream and URL copying, string splitting and alignment,
 * file size and name formatting, random ranges and angle wrapping, and QuickSort driven through
 * the Sortable callbacks.
 */
import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Random;
import javax.imageio.ImageIO;
import com.sun.net.httpserver.HttpServer;
import org.junit.Test;

/** The library's helpers: entities, image loading, hex, data, strings, files, maths and sorting. */
public class HelpersTest {

    @Test
    public void htmlEntitiesEncodeAndDecodeBack() {
	String text = "caf\u00e9 \u201cq\u201d \u20ac \u0100 & <b>";
	String encoded = HtmlEntityEncoding.encodeHtml(text);
	// Characters with a known entity name get it, é, the curly quotes and the euro sign here;
	// U+0100 has none and gets a decimal reference; the ampersand and angle brackets stay as they
	// are.
	assertEquals("caf&eacute; &ldquo;q&rdquo; &euro; &#256; & <b>", encoded);
	assertEquals(text, HtmlEntityEncoding.decodeHtml(encoded));
	assertEquals("eacute", HtmlEntityEncoding.charToName((char) 233));
	assertNull(HtmlEntityEncoding.charToName((char) 256));
	// nameToChar accepts the name with or without its surrounding ampersand and semicolon, as
	// nameToChar("#256") shows.
	assertEquals('&', HtmlEntityEncoding.nameToChar("&amp;"));
	assertEquals(HtmlEntityEncoding.NOTDEF, HtmlEntityEncoding.nameToChar("bogus"));
	// Unknown names, and an ampersand with no semicolon after it, are left in the text unchanged
	// rather than decoded to NOTDEF.
	assertEquals("&bogus; &toolongname", HtmlEntityEncoding.decodeHtml("&bogus; &toolongname"));
	assertEquals("R&; D", HtmlEntityEncoding.decodeHtml("R&; D"));
    }

    @Test
    public void numericEntitiesAreDecimal() {
	assertEquals("\u00e9", HtmlEntityEncoding.decodeHtml("&#233;"));
	assertEquals('\u0100', HtmlEntityEncoding.nameToChar("#256"));
    }

    @Test
    public void imageLoaderWaitsForTheImages() throws Exception {
	File file = File.createTempFile("loaded", ".png");
	file.deleteOnExit();
	ImageIO.write(new BufferedImage(7, 3, BufferedImage.TYPE_INT_RGB), "png", file);
	// The calls must come in this order: startLoading before getImage, and the tracker is fetched
	// before finishLoading, since afterwards getMediaTracker returns null.
	ImageLoader.startLoading(new Canvas());
	Image image = ImageLoader.getImage(file.getPath());
	MediaTracker tracker = ImageLoader.getMediaTracker();
	ImageLoader.finishLoading();
	// checkID(0) is true only once every image under ID 0 has finished, so getImage registers its
	// image under ID 0.
	assertTrue(tracker.checkID(0));
	assertEquals(7, image.getWidth(null));
	assertEquals(3, image.getHeight(null));
	assertNull(ImageLoader.getMediaTracker());
    }

    @Test
    public void hexUtilsConvertBothWays() {
	assertEquals("0A", HexUtils.toHex8(10));
	// Only the low 16 bits are written, so 0x12345 gives four digits, not five.
	assertEquals("2345", HexUtils.toHex16(0x12345));
	assertEquals(0xAB, HexUtils.fromHex8('a', 'B'));
	// The second argument is the offset where the two digits start, so the x is skipped.
	assertEquals(0x3F, HexUtils.fromHex8("x3F", 1));
	assertEquals(0xBEEF, HexUtils.fromHex16("BEEF", 0));
	assertEquals("414243", HexUtils.encode("ABC"));
	assertEquals("ABC", HexUtils.decode("414243"));
    }

    @Test
    public void dataUtilsSwapReadAndCopy() throws Exception {
	// endian16 and endian32 reverse byte order, for shorts, ints and longs alike.
	assertEquals(0x3412, DataUtils.endian16((short) 0x1234));
	assertEquals(0x78563412, DataUtils.endian32(0x12345678));
	assertEquals(0x78563412L, DataUtils.endian32(0x12345678L));
	ByteArrayInputStream in = new ByteArrayInputStream(new byte[] {0x42, 0x4d, 1, 2, 3, 4});
	assertEquals(0x4d42, DataUtils.readInt16LE(in));
	assertEquals(0x04030201, DataUtils.readInt32LE(in));
	// Four characters pack big-endian, first character in the high byte; fromType32 unpacks the
	// same way.
	assertEquals(0x41424344, DataUtils.toType32("ABCD"));
	assertEquals("cicn", DataUtils.fromType32(DataUtils.toType32("cicn".getBytes())));
	assertEquals("1000000000000001", DataUtils.toBinary16(0x8001));
	assertEquals(0xB, DataUtils.LSN(0xAB));
	assertEquals(0xA, DataUtils.MSN(0xAB));
	assertArrayEquals(new byte[] {1, 2, 3, 4}, DataUtils.toByteArray(new int[] {0x01020304}));
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	// The third argument is how many bytes to skip and the fourth how many to copy: five skips
	// "skip ", three then copies "thi".
	DataUtils.copyStream(new ByteArrayInputStream("skip this".getBytes()), out, 5, 3);
	assertEquals("thi", out.toString());
	out.reset();
	DataUtils.copyData(new DataInputStream(new ByteArrayInputStream(new byte[5000])), new DataOutputStream(out), 1, 4999);
	assertEquals(4999, out.size());
	assertArrayEquals("abc".getBytes(), DataUtils.readBytes(new ByteArrayInputStream("abc".getBytes()), 0, 3));
    }

    @Test
    public void readURLReadsAResponseWithNoContentLength() throws Exception {
	// Port 0 lets the system choose a free port, read back through getAddress.
	HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
	server.createContext("/", exchange -> {
	    exchange.sendResponseHeaders(200, 0);	// 0: chunked, with no content length
	    exchange.getResponseBody().write("no length".getBytes());
	    exchange.close();
	});
	server.start();
	try {
	    // With no length header, readURL can only stop at the end of the body, so the whole string
	    // must come back.
	    assertEquals("no length", new String(DataUtils.readURL(new URL("http://localhost:" + server.getAddress().getPort() + "/"))));
	} finally {
	    // Stopping in finally ends the server even when the assertion fails.
	    server.stop(0);
	}
    }

    @Test
    public void stringUtilsSplitAlignAndEscape() {
	// Each single space is a separator, so two spaces give an empty field, while the trailing
	// space leaves no empty last field.
	assertArrayEquals(new String[] {"a", "", "b"}, StringUtils.split("a  b "));
	assertArrayEquals(new String[] {"x", "y"}, StringUtils.split("x,y", ','));
	assertArrayEquals(new String[] {""}, StringUtils.split(""));
	assertEquals("  ab", StringUtils.rightAlign("ab", 4));
	assertEquals("ab  ", StringUtils.leftAlign("ab", 4));
	// leftAlign also truncates text longer than the width.
	assertEquals("abc", StringUtils.leftAlign("abcdef", 3));
	assertEquals("  42", StringUtils.rightAlign(42, 4));
	assertEquals("a_b", StringUtils.underscoreSpaces("a b"));
	// Each unprintable character becomes a backslash and its decimal code: newline 10, é 233.
	assertEquals("a\\10\\233", StringUtils.escapedUnprintables("a\n\u00e9"));
    }

    @Test
    public void alignKeepsTheFraction() {
	// The first width covers the whole part with its sign, right-aligned, and the second is the
	// number of fraction digits: 3.25 with 3 and 2 gives "  3" then ".25".
	assertEquals("  3.25", StringUtils.align(3.25f, 3, 2));
	assertEquals("  12.5", StringUtils.align(12.5f, 4, 1));
	assertEquals("  3.05", StringUtils.align(3.05f, 3, 2));
	assertEquals(" -1.5", StringUtils.align(-1.5f, 3, 1));
	// The minus sign stays even when the whole part is zero.
	assertEquals(" -0.5", StringUtils.align(-0.5f, 3, 1));
	assertEquals(" -12.25", StringUtils.align(-12.25f, 4, 2));
	assertEquals("  -0.04", StringUtils.align(-0.04f, 4, 2));
    }

    @Test
    public void fileUtilsSizesAndNames() {
	assertEquals("0 K", FileUtils.prettySize(0));
	// Below a kilobyte the size shows as 0.5 K; 1536 bytes rounds to 2 K.
	assertEquals("0.5 K", FileUtils.prettySize(100));
	assertEquals("2 K", FileUtils.prettySize(1536));
	assertEquals("a", FileUtils.removeExtension("a.txt"));
	assertEquals("a_1.txt", FileUtils.insertBeforeExtension("a.txt", "_1"));
	// Colon, question mark and é each become an underscore; dots stay.
	assertEquals("a_b_._.txt", FileUtils.sanitizeFilename("a:b?.\u00e9.txt"));
    }

    @Test
    public void prettySizeRoundsMegabytes() {
	// These cases show a megabyte as 1000 × 1024 bytes with one decimal: 1960 × 1024 is 1.96 and
	// rounds to 2.0.
	assertEquals("1.0 MB", FileUtils.prettySize(1000 * 1024));
	assertEquals("1.5 MB", FileUtils.prettySize(1500 * 1024));
	assertEquals("2.5 MB", FileUtils.prettySize(2500 * 1024));
	assertEquals("2.0 MB", FileUtils.prettySize(1960 * 1024));
    }

    @Test
    public void mathUtilsRangesAndAngles() {
	for (int k = 0; k < 1000; k++) {
	    double r = MathUtils.random();
	    assertTrue(r >= -1 && r < 1);
	    double d = MathUtils.random(2.5);
	    assertTrue(d >= 0 && d < 2.5);
	    int i = MathUtils.random(3);
	    assertTrue(i >= 0 && i < 3);
	}
	assertEquals(10, MathUtils.wrap(370, 360), 1e-9);
	// A negative value wraps up into the range, 350 rather than -10.
	assertEquals(350, MathUtils.wrap(-10, 360), 1e-9);
	assertEquals(Math.PI, MathUtils.toRadians(180), 1e-12);
	assertEquals(90, MathUtils.toDegrees(Math.PI / 2), 1e-12);
    }

    /**
     * Lets QuickSort sort an int array through the Sortable callbacks: compare and swap by index,
     * so the array is sorted in place.
     */
    static class Ints implements Sortable {
	int[] items;
	Ints(int[] items) { this.items = items; }
	public int sortCompare(int a, int b) { return Integer.compare(items[a], items[b]); }
	public void sortSwap(int a, int b) { int t = items[a]; items[a] = items[b]; items[b] = t; }
    }

    @Test
    public void quickSortSortsWhenThePivotMoves() {
	Ints ints = new Ints(new int[] {1, 3, 0, 0});
	// Constructing QuickSort sorts the first n items at once.
	new QuickSort(ints, 4);
	assertArrayEquals(new int[] {0, 0, 1, 3}, ints.items);
	// A fixed seed makes each run use the same arrays, so a failure repeats.
	Random random = new Random(7);
	for (int k = 0; k < 2000; k++) {
	    // Lengths 0 to 19 include the empty array, and values 0 to 9 force many duplicates.
	    int[] items = new int[random.nextInt(20)];
	    for (int i = 0; i < items.length; i++)
		items[i] = random.nextInt(10);
	    int[] sorted = items.clone();
	    java.util.Arrays.sort(sorted);
	    new QuickSort(new Ints(items), items.length);
	    assertArrayEquals(sorted, items);
	}
    }
}
