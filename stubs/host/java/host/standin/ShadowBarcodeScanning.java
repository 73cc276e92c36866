// Stand-in for ML Kit's barcode scanner (com.google.mlkit.vision.barcode.BarcodeScanning): on a device
// the scanner runs in Google Play services' native barcode module, which the JVM lacks. This shadow hands
// out a scanner that decodes the picture with ZXing (a QR code or any format ZXing reads) and reports each
// code found as an ML Kit Barcode, raw text and bounding box included.
package host.standin;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.MultiFormatReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Hands out a ZXing-backed scanner; unlike ML Kit, the options passed to getClient are ignored, so
 * every client looks for every format ZXing reads, and only bitmaps are scanned, while the
 * MlImage, media image and byte buffer overloads always fail their task.
 */
@Implements(BarcodeScanning.class)
public class ShadowBarcodeScanning {

    @Implementation
    protected static BarcodeScanner getClient() {
        return new ZxingScanner();
    }

    @Implementation
    protected static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new ZxingScanner();
    }

    static final class ZxingScanner implements BarcodeScanner {

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            Bitmap bitmap = image.getBitmapInternal();
            if (bitmap == null) {
                return Tasks.forException(new IllegalArgumentException("only bitmap pictures are read"));
            }
            return Tasks.forResult(decode(bitmap));
        }

        @Override
        public Task<List<Barcode>> process(Bitmap bitmap, int rotationDegrees) {
            // The rotation is ignored here and for bitmap InputImages, where ML Kit rotates the
            // picture before it scans.
            return Tasks.forResult(decode(bitmap));
        }

        @Override
        public Task<List<Barcode>> process(MlImage image) {
            return Tasks.forException(new UnsupportedOperationException("MlImage"));
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees) {
            return Tasks.forException(new UnsupportedOperationException("media image"));
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees, Matrix matrix) {
            return Tasks.forException(new UnsupportedOperationException("media image"));
        }

        @Override
        public Task<List<Barcode>> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
            return Tasks.forException(new UnsupportedOperationException("byte buffer"));
        }

        @Override
        public int getDetectorType() {
            return TYPE_BARCODE_SCANNING;
        }

        @Override
        public Feature[] getOptionalFeatures() {
            return new Feature[0];
        }

        @Override
        public void close() {
        }

        private static List<Barcode> decode(Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            try {
                Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binary);
                List<Barcode> barcodes = new ArrayList<>();
                for (Result result : results) {
                    barcodes.add(new Barcode(new ZxingSource(result)));
                }
                return barcodes;
            } catch (NotFoundException e) {
                return Collections.emptyList();
            }
        }
    }

    /** One code ZXing found, as ML Kit's barcode source: its text, bytes and corner points. */
    static final class ZxingSource implements BarcodeSource {
        private final Result result;

        ZxingSource(Result result) {
            this.result = result;
        }

        @Override
        public int getFormat() {
            // Always a QR code, even when ZXing decoded another format, where ML Kit gives the
            // format it found.
            return Barcode.FORMAT_QR_CODE;
        }

        @Override
        public int getValueType() {
            // Always plain text, so the structured getters below give null even for a URL or Wi-Fi
            // code, which ML Kit would parse into its own type.
            return Barcode.TYPE_TEXT;
        }

        @Override
        public Rect getBoundingBox() {
            Rect box = null;
            for (Point p : getCornerPoints()) {
                if (box == null) box = new Rect(p.x, p.y, p.x, p.y);
                else box.union(p.x, p.y);
            }
            return box;
        }

        @Override
        public Barcode.CalendarEvent getCalendarEvent() {
            return null;
        }

        @Override
        public Barcode.ContactInfo getContactInfo() {
            return null;
        }

        @Override
        public Barcode.DriverLicense getDriverLicense() {
            return null;
        }

        @Override
        public Barcode.Email getEmail() {
            return null;
        }

        @Override
        public Barcode.GeoPoint getGeoPoint() {
            return null;
        }

        @Override
        public Barcode.Phone getPhone() {
            return null;
        }

        @Override
        public Barcode.Sms getSms() {
            return null;
        }

        @Override
        public Barcode.UrlBookmark getUrl() {
            return null;
        }

        @Override
        public Barcode.WiFi getWifi() {
            return null;
        }

        @Override
        public String getDisplayValue() {
            return result.getText();
        }

        @Override
        public String getRawValue() {
            return result.getText();
        }

        @Override
        public byte[] getRawBytes() {
            return result.getRawBytes();
        }

        @Override
        public Point[] getCornerPoints() {
            ResultPoint[] points = result.getResultPoints();
            Point[] out = new Point[points == null ? 0 : points.length];
            for (int i = 0; i < out.length; i++) {
                out[i] = new Point((int) points[i].getX(), (int) points[i].getY());
            }
            return out;
        }
    }
}
