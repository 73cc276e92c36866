/*
 * Builds barcode pictures in memory and checks that they decode to their text. A QR code drawn by
 * QrCodeUtils, with and without a logo, goes to ZXing's QRCodeReader after a white border is
 * added. A PDF417 made by ZXing's writer is located by the app's QrDetector, and its corner points
 * feed ZXing's PDF417ScanningDecoder. A MaxiCode is laid out by hand from ZXing's own private
 * tables, read by reflection, and decoded by the app's MaxiCodeReader. Every picture goes through
 * picture(), which turns ARGB pixels into grey levels and then into black and white with
 * HybridBinarizer.
 */
package app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.maxicode.MaxiCodeReader;
import app.qrcode.detector.DetectionResult;
import app.qrcode.detector.QrDetector;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.qrcode.QRCodeReader;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 111: codes read from pictures the test makes: the QR code the app draws (with and without
 * a logo in its middle), a PDF417 barcode found by the app's detector and a MaxiCode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class CodeReadingTest {

    private static BinaryBitmap picture(int[] pixels, int width, int height) {
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }

    private static String readQr(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the bitmap's ARGB pixels row by row, with a stride of the bitmap's width.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The app draws the code with no quiet zone; a white border is added round the picture.
        int w = bitmap.getWidth() + 40;
        int h = bitmap.getHeight() + 40;
        int[] framed = new int[w * h];
        java.util.Arrays.fill(framed, Color.WHITE);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            // Source row y goes to framed row y + 20, starting at column 20. That leaves 20 white
            // pixels on every side.
            System.arraycopy(pixels, y * bitmap.getWidth(), framed, (y + 20) * w + 20, bitmap.getWidth());
        }
        return new QRCodeReader().decode(picture(framed, w, h)).getText();
    }

    @Test
    public void theQrCodeTheAppDrawsReadsBack() throws Exception {
        String link = "https://home.example/invite?home=home-1&code=8842";
        // null means no logo.
        assertEquals(link, readQr(QrCodeUtils.createQrCodeBitmap(link, 300, 300, null)));

        // A solid red 60 × 60 square, covering part of the 300 × 300 code.
        Bitmap logo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        assertEquals(link, readQr(QrCodeUtils.createQrCodeBitmap(link, 300, 300, logo)));
    }

    @Test
    public void aBarcodeIsFoundByTheDetectorAndRead() throws Exception {
        BitMatrix code = new PDF417Writer().encode("PKG-0042-ABC", BarcodeFormat.PDF_417, 600, 200);
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Set modules become black pixels and all others white.
                pixels[y * code.getWidth() + x] = code.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        DetectionResult found = QrDetector.detect(picture(pixels, code.getWidth(), code.getHeight()), null, false);

        assertFalse(found.getPoints().isEmpty());
        // The first point set is indexed from 0 to 7.
        ResultPoint[] p = found.getPoints().get(0);
        // Codeword widths from the corners, as ZXing's PDF417 reader takes them.
        int min = (int) Math.min(Math.min(width(p[0], p[4], Integer.MAX_VALUE), width(p[6], p[2], Integer.MAX_VALUE) * 17 / 18),
                Math.min(width(p[1], p[5], Integer.MAX_VALUE), width(p[7], p[3], Integer.MAX_VALUE) * 17 / 18));
        int max = (int) Math.max(Math.max(width(p[0], p[4], 0), width(p[6], p[2], 0) * 17 / 18),
                Math.max(width(p[1], p[5], 0), width(p[7], p[3], 0) * 17 / 18));
        // Points 4 to 7 are passed in the decoder's order: top-left, bottom-left, top-right,
        // bottom-right.
        DecoderResult read = PDF417ScanningDecoder.decode(found.getBitMatrix(), p[4], p[5], p[6], p[7], min, max);
        assertEquals("PKG-0042-ABC", read.getText());
    }

    private static float width(ResultPoint a, ResultPoint b, float absent) {
        // Horizontal distance only. If either point is null, the given fallback is returned.
        return a == null || b == null ? absent : Math.abs(a.getX() - b.getX());
    }

    @Test
    public void aMaxiCodeIsReadFromAPureImage() throws Exception {
        BinaryBitmap picture = maxiCodePicture("PARCEL 0042 TO HALL B");

        assertEquals("PARCEL 0042 TO HALL B", new MaxiCodeReader().decode(picture,
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
        // Without the pure-barcode hint the reader can't find a MaxiCode in a picture.
        try {
            new MaxiCodeReader().decode(picture);
            fail();
        } catch (NotFoundException expected) {
        }
    }

    /**
     * A mode 4 MaxiCode of upper-case text (code set A) drawn with 10-pixel modules, odd rows half
     * a module to the right: the primary message's and the two interleaved secondary halves'
     * Reed-Solomon check words over GF(64), laid out as ZXing's parser reads the grid.
     */
    private static BinaryBitmap maxiCodePicture(String text) throws Exception {
        // Takes ZXing's own code-set-A table and pad character, so each codeword is the index
        // ZXing decodes back to the same character.
        String setA = ((String[]) zxingStatic("DecodedBitStreamParser", "SETS"))[0];
        char pad = (char) zxingStatic("DecodedBitStreamParser", "PAD");
        // 94 data codewords: the mode at index 0, the text at 1 to text.length(), and padding
        // after that. A 21-character text fills 1 to 21 and pads 22 to 93.
        int[] data = new int[94];
        data[0] = 4;
        for (int i = 1; i < data.length; i++) {
            data[i] = setA.indexOf(i <= text.length() ? text.charAt(i - 1) : pad);
        }
        // 144 codewords: 10 primary data at 0 to 9, 10 primary checks at 10 to 19, 84 secondary
        // data at 20 to 103, and 40 secondary checks at 104 to 143.
        int[] words = new int[144];
        System.arraycopy(data, 0, words, 0, 10);
        System.arraycopy(checkWords(Arrays.copyOf(data, 10), 10), 0, words, 10, 10);
        // Half 0 takes the even positions and half 1 the odd ones. Each half is 42 data words with
        // 20 checks of its own.
        for (int half = 0; half < 2; half++) {
            int[] part = new int[42];
            for (int j = 0; j < part.length; j++) {
                part[j] = data[10 + 2 * j + half];
                words[20 + 2 * j + half] = part[j];
            }
            int[] check = checkWords(part, 20);
            for (int k = 0; k < check.length; k++) {
                words[104 + 2 * k + half] = check[k];
            }
        }
        // The table gives each of the 33 × 30 grid cells a bit number. bit / 6 picks the codeword
        // and 5 − bit % 6 picks its bit, counting from the most significant. Bit 13 is word 2,
        // shift 4.
        int[][] bitNumbers = (int[][]) zxingStatic("BitMatrixParser", "BITNR");
        int m = 10;
        // 30 modules plus half a module for the shifted odd rows: 305 × 330 pixels.
        int w = 30 * m + m / 2;
        int h = 33 * m;
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, Color.WHITE);
        for (int y = 0; y < 33; y++) {
            for (int x = 0; x < 30; x++) {
                int bit = bitNumbers[y][x];
                // -1 and -2 hold no data bits; the -2 ones (orientation modules) are drawn dark.
                if (bit >= 0 ? (words[bit / 6] >> (5 - bit % 6) & 1) == 1 : bit == -2) {
                    for (int dy = 0; dy < m; dy++) {
                        // Fills m pixels in each of the module's m rows, starting 5 pixels further
                        // right on odd rows.
                        Arrays.fill(pixels, (y * m + dy) * w + x * m + (y & 1) * m / 2,
                                (y * m + dy) * w + x * m + (y & 1) * m / 2 + m, Color.BLACK);
                    }
                }
            }
        }
        return picture(pixels, w, h);
    }

    private static int[] checkWords(int[] data, int count) {
        int[] all = Arrays.copyOf(data, data.length + count);
        // The encoder overwrites the last count entries of all with check words computed from the
        // entries before them.
        new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64).encode(all, count);
        return Arrays.copyOfRange(all, data.length, all.length);
    }

    private static Object zxingStatic(String parser, String name) throws Exception {
        Field f = Class.forName("com.google.zxing.maxicode.decoder." + parser).getDeclaredField(name);
        f.setAccessible(true);
        // A null target works because the field is static; setAccessible is needed because the
        // field is private.
        return f.get(null);
    }
}
