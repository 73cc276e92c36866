package app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.qrcode.detector.DetectionResult;
import app.qrcode.detector.QrDetector;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 111: codes read from pictures the test makes: the QR code the app draws (with and without
 * a logo in its middle) and a PDF417 barcode found by the app's detector.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class CodeReadingTest {

    private static BinaryBitmap picture(int[] pixels, int width, int height) {
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }

    private static String readQr(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The app draws the code with no quiet zone; a white border is added round the picture.
        int w = bitmap.getWidth() + 40;
        int h = bitmap.getHeight() + 40;
        int[] framed = new int[w * h];
        java.util.Arrays.fill(framed, Color.WHITE);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            System.arraycopy(pixels, y * bitmap.getWidth(), framed, (y + 20) * w + 20, bitmap.getWidth());
        }
        return new QRCodeReader().decode(picture(framed, w, h)).getText();
    }

    @Test
    public void theQrCodeTheAppDrawsReadsBack() throws Exception {
        String link = "https://home.example/invite?home=home-1&code=8842";
        assertEquals(link, readQr(QrCodeUtils.createQrCodeBitmap(link, 300, 300, null)));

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
                pixels[y * code.getWidth() + x] = code.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        DetectionResult found = QrDetector.detect(picture(pixels, code.getWidth(), code.getHeight()), null, false);

        assertFalse(found.getPoints().isEmpty());
        ResultPoint[] p = found.getPoints().get(0);
        // Codeword widths from the corners, as ZXing's PDF417 reader takes them.
        int min = (int) Math.min(Math.min(width(p[0], p[4], Integer.MAX_VALUE), width(p[6], p[2], Integer.MAX_VALUE) * 17 / 18),
                Math.min(width(p[1], p[5], Integer.MAX_VALUE), width(p[7], p[3], Integer.MAX_VALUE) * 17 / 18));
        int max = (int) Math.max(Math.max(width(p[0], p[4], 0), width(p[6], p[2], 0) * 17 / 18),
                Math.max(width(p[1], p[5], 0), width(p[7], p[3], 0) * 17 / 18));
        DecoderResult read = PDF417ScanningDecoder.decode(found.getBitMatrix(), p[4], p[5], p[6], p[7], min, max);
        assertEquals("PKG-0042-ABC", read.getText());
    }

    private static float width(ResultPoint a, ResultPoint b, float absent) {
        return a == null || b == null ? absent : Math.abs(a.getX() - b.getX());
    }
}
