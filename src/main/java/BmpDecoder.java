/*
 * Decodes an uncompressed or run-length encoded BMP from a stream into an array of ARGB ints, one
 * per pixel, rows from the top down. A caller constructs it with the stream, then calls decode
 * once; the getters only return what decode stored. decode reads the file header, the info header,
 * the palette through readPalette, and one byte buffer per stored row through readRaw or readRLE.
 * It then turns those bytes into pixels through colorModel or, at 24 bits, by packing the channels
 * itself. The stream is read strictly forward, so these steps must keep this order.
 */
import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.io.IOException;
import java.io.InputStream;

public class BmpDecoder {

	/**
	 * Source stream, consumed in file order by decode and readPalette.
	 */
	InputStream input;
    /**
     * Set by readPalette; decode uses it to map palette indices to ARGB in the 1, 4 and 8 bit
     * paths.
     */
    ColorModel colorModel;
    static final int COMPRESS_RGB = 0;
    static final int COMPRESS_RLE8 = 1;
    static final int COMPRESS_RLE4 = 2;
    BmpHeader header;
    BmpInfoHeader infoHeader;

	/**
	 * Filled by decode with imageWidth*imageHeight ARGB values, row-major from the top row; null
	 * until then.
	 */
	int[] imageData;

   

	int imageWidth;
   			
	int imageHeight;	

    /**
     * Valid only after decode; before that imageData is null.
     */
    public Image getImage() {
		return ImageUtils.arrayToImage(imageData, imageWidth);
	}

    public int[] getImageData() { return imageData;}

    public int getWidth() {return imageWidth;}
    public int getHeight() {return imageHeight;}
    
    /**
     * Throws IOException for bad headers, a size whose pixel count or 24-bit row length overflows
     * int, a negative color count, or RLE data at 1 or 24 bits.
     */
    public void decode() throws IOException {
        header = new BmpHeader(input);
        infoHeader = new BmpInfoHeader(input);
		this.imageWidth = infoHeader.width;
		imageHeight = infoHeader.height;
		if (imageWidth < 0 || imageHeight < 0
				|| (long) imageWidth * imageHeight > Integer.MAX_VALUE
				|| (long) imageWidth * 3 > Integer.MAX_VALUE)
			throw new IOException("Illegal image size " + imageWidth + "x" + imageHeight);
		// A zero count means the palette fills the gap after the 54 header bytes (14 read by
		// BmpHeader, 40 by BmpInfoHeader); a data offset of 1078 gives (1078-54)/4 = 256 entries.
		if(infoHeader.numColors == 0)
			infoHeader.numColors = (header.dataOffset-54)/4;
		if (infoHeader.bitsPerPixel != 24) {
			if (infoHeader.numColors < 0)
				throw new IOException("Illegal number of colors " + infoHeader.numColors);
			// A palette larger than the bit depth can index is cut down; at 4 bits at most 16
			// entries are kept.
			if (infoHeader.numColors > (1 << infoHeader.bitsPerPixel))
				infoHeader.numColors = 1 << infoHeader.bitsPerPixel;
		}

        readPalette(infoHeader.numColors, infoHeader.bitsPerPixel);

        // skip anything between the palette and the pixel data
        int read = 54 + infoHeader.numColors*4;
        if (header.dataOffset != read) {
            input.skipNBytes(header.dataOffset-read);
        }
		
        // bpr is the number of pixel bytes in one stored row: width at 8 bits, width/2 rounded up
        // at 4 bits (width 5 gives 3), width/8 rounded up at 1 bit (width 10 gives 2), and width*3
        // at 24 bits.
        int bpr;
        if (infoHeader.bitsPerPixel == 8)
            bpr = this.imageWidth;
        else if (infoHeader.bitsPerPixel == 4)
        {
            bpr = this.imageWidth / 2;
            if ((bpr * 2) < this.imageWidth) bpr++;
        }
        else if (infoHeader.bitsPerPixel == 1)
        {
            bpr = this.imageWidth / 8;
            if ((bpr * 8) < this.imageWidth) bpr++;
        }
        else
            bpr = this.imageWidth * 3;
        // Stored rows are padded to a multiple of 4 bytes, and left is the remainder; width 5 at
        // 24 bits gives bpr 15 and left 3, so readRaw skips one pad byte per row.
        int left = bpr % 4;
		// Java zero-fills this buffer, which putPixel relies on because it ORs pixels in.
		byte[][] imageBits = new byte[imageHeight][bpr];
        
		if (infoHeader.compressionMethod != COMPRESS_RGB)
        {
            // compressionMethod is 1 or 2 here, so bits is 8 for RLE8 and 4 for RLE4.
            int bits = 8 / infoHeader.compressionMethod;
            if (infoHeader.bitsPerPixel == 8 || infoHeader.bitsPerPixel == 4)
                readRLE(input, imageBits, bpr, left, bits);
            else
                throw new IOException("Can't uncompress "
                                      + infoHeader.bitsPerPixel
                                      + " bit files");
        }
        else
        {
            readRaw(input, imageBits, bpr, left);
        }

        imageData = new int[this.imageWidth*imageHeight];
		
		// BMP rows are stored bottom first, so stored row i lands in output row imageHeight-1-i;
		// with height 3 and width 4, lastPixel runs 8, 4, 0.
		int lastPixel = (imageHeight-1)*this.imageWidth;

        if (infoHeader.bitsPerPixel == 8)
        {
            for (int i = 0; i < imageHeight;i++) 
            {//process direction is backwards
                for (int j = 0; j <bpr; j++) 
	            {
                    // Masking turns the signed byte into an index from 0 to 255.
                    int intPix = imageBits[i][j]&0xff;

                    imageData[lastPixel+j] = colorModel.getRGB(intPix);
                }
		
                lastPixel -= imageWidth;
            }
        }
        else if (infoHeader.bitsPerPixel == 4)
        {
            for (int i = 0; i < imageHeight; i++) 
            {//process direction is backwards
                for (int j = 0; j < bpr; j++)
	            {
                    // The high nibble is the left pixel of the pair.
                    int intPix = DataUtils.MSN(imageBits[i][j]);
                    imageData[lastPixel+j*2] = colorModel.getRGB(intPix);

                    // With an odd width, the last byte's low nibble is padding and is skipped.
                    if (j*2+1 < imageWidth) {
                        intPix = DataUtils.LSN(imageBits[i][j]);
                        imageData[lastPixel+j*2+1] = colorModel.getRGB(intPix);
                    }
                }
                lastPixel -= imageWidth;
            }
        }
        else if (infoHeader.bitsPerPixel == 1)
        {
            for (int i = 0; i < imageHeight; i++) 
            {//process direction is backwards
                for (int j = 0; j < bpr; j++)
	            {
                    int intPix = imageBits[i][j];
                    // The low bit is taken after each shift while b counts down, so the byte's top
                    // bit lands on pixel j*8 and its bottom bit on j*8+7; the width check drops
                    // padding bits in the last byte.
                    for (int b = 7; b >= 0; b--)
                    {
                        if ((j*8)+b < imageWidth)
                            imageData[lastPixel+(j*8)+b] =
                                colorModel.getRGB(intPix & 0x1);
                        intPix >>= 1;
                    }
                }
                lastPixel -= imageWidth;
            }
        }
        else
        {
            for (int i = 0; i<imageHeight;i++) 
            {//process direction is backwards
                for (int j = 0; j<getWidth(); j++) 
                {
                    // Each pixel is stored as blue, green, red, so byte j*3+2 is red.
                    int red = imageBits[i][j*3+2]&0xff;
                    int green = imageBits[i][j*3+1]&0xff;
                    int blue = imageBits[i][j*3]&0xff;
		
                    // Alpha is set to 0xff, so every pixel is opaque; the fields do not overlap,
                    // so adding them packs them as OR would.
                    imageData[lastPixel+j] = 0xff000000 + (red<<16)+(green<<8)+blue;
                }
		
                lastPixel -= imageWidth;
            }
        }
    }

    protected void readPalette(int numColors, int bitsPerPixel)
        throws IOException {

        if (bitsPerPixel == 24)
        {
            // No palette is read at 24 bits; decode packs those pixels itself rather than through
            // this model.
            colorModel = new DirectColorModel(24,
                                              /* red mask */ 0xff,
                                              /*green mask*/ 0xff00,
                                              /* blue mask*/ 0xff0000);
        }
        else
        {
            byte[] red = new byte[numColors];
            byte[] green = new byte[numColors];
            byte[] blue = new byte[numColors];

            // Each entry is four bytes in blue, green, red order, and the fourth byte is read and
            // discarded.
            for (int i = 0; i < numColors; i++) {
                blue[i] = (byte)input.read();
                green[i] = (byte)input.read();
                red[i] = (byte)input.read();
                input.read();
            }

            colorModel = new IndexColorModel(bitsPerPixel, 
                                             numColors, 
                                             red, 
                                             green, 
                                             blue);
        }
    }

    protected void readRaw(InputStream is, byte[][] imageBits,
                           int bytesToRead, int bytesToSkip)
        throws IOException {

        for (int i = 0; i < imageHeight; i++)
        {
            for (int j = 0; j < bytesToRead; j++)
            {
                imageBits[i][j] = (byte) is.read();
            }

            if (bytesToSkip != 0)
            {
                for (int k = 0; k < (4-bytesToSkip); k++)
                    is.read();
            }
        }
    }
    
    /**
     * x and y are the column and stored row being written; runs advance x, and the end-of-line
     * escape moves to the next stored row, which like raw data is the next row up.
     */
    protected void readRLE(InputStream is,
                           byte[][] data, int bytesToRead, int bytesToSkip, int bits)
        throws IOException {

        int x = 0;
        int y = 0;
        int i = 0;

        // i grows with the bytes consumed and caps the loop at header.fileSize; the loop also ends
        // when the stream runs out or at the end-of-bitmap escape.
        for (i = 0; i < header.fileSize; i++) {

            int count = is.read();
            int b = is.read();

            if (count < 0 || b < 0)
                break;

            i += 2;

            // A nonzero first byte repeats b count times; at 4 bits the high and low nibbles
            // alternate, so count 5 with b 0x12 writes 1, 2, 1, 2, 1.
            if (count != 0) {
                // encoded mode

                for (int j = 0; j < count; j++) {
                    if (bits == 4) {
                        if ((j & 1) == 0)
                            putPixel(data, x, y, (byte) ((b >> 4) & 0x0f), bits);
                        else
                            putPixel(data, x, y, (byte) (b & 0x0f), bits);
                    } else
                        putPixel(data, x, y, (byte) b, bits);
                    x++;
                }
            } else {
                // After a zero byte, the second byte picks an escape: 0 ends the row, 1 ends the
                // bitmap, 2 is a delta, and any larger value is that many literal pixels.
                count = b;

                if (count == 0) {
                    // end of line

                    x = 0;
                    y++;
                } else if (count == 1) {
                    // end of graphic

                    break;
                } else if (count == 2) {
                    // delta; two unsigned bytes move x right and y up

                    x += is.read();
                    y += is.read();
                    i += 2;
                } else {
                    // absolute mode; count == number of pixels

                    boolean upper = true;

                    for (int j = 0; j < count; j++) {
                        if (bits == 4) {
                            // A new byte is read for each high nibble, so one byte gives two
                            // pixels.
                            if (upper) {
                                b = is.read();
                                i++;

                                putPixel(data, x, y, (byte) ((b >> 4) & 0x0f), bits);
                            } else
                                putPixel(data, x, y, (byte) (b & 0x0f), bits);

                            upper = !upper;
                        } else {
                            b = is.read();
                            i++;

                            putPixel(data, x, y, (byte) b, bits);
                        }

                        x++;
                    }

                    // Literal runs are padded to an even byte count: at 4 bits, count 5 takes
                    // (20+7)/8 = 3 bytes, which is odd, so one pad byte follows; at 8 bits, count
                    // 4 needs none.
                    if ((((count * bits + 7) / 8) & 1) == 1) {
                        // read the pad byte if the run's byte count is odd

                        is.read();
                        i++;
                    }
                }
            }
        }
    }

    /**
     * Writes outside the rows are dropped, so runs or deltas that overrun the buffer do not throw.
     * At 4 bits an even x fills the high nibble of byte x/2 and an odd x the low one.
     */
    private static void putPixel(byte[][] data, int x, int y, byte value, int bits) {
        // At 8 bits col equals x; at 4 bits x = 5 gives col 2 and the low nibble.
        int col = x * bits / 8;
        // Pixels are ORed into the zeroed buffer, so each slot should be written only once.
        if (y >= 0 && y < data.length && x >= 0 && col < data[y].length)
            data[y][col] |= (bits == 4 && (x & 1) == 0) ? value << 4 : value;
    }

    /**
     * Only stores the stream; nothing is read until decode, and decode does not close it, so
     * closing stays with the caller.
     */
    public BmpDecoder(InputStream input) {
        this.input = input;
	}
}
