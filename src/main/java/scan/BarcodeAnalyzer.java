/*
 * Plugs ML Kit barcode scanning into ImageAnalyzer. runScan hands each prepared image to a
 * BarcodeScanner and returns its task of detected barcodes. The scanner is chosen once in the
 * constructor, either the default client or one limited to the given formats.
 */
package scan;

import androidx.annotation.NonNull;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

import com.google.android.gms.tasks.Task;

public class BarcodeAnalyzer extends ImageAnalyzer<List<Barcode>> {
    public BarcodeScanner scanner;

    public BarcodeAnalyzer() {
        scanner = BarcodeScanning.getClient();
    }

    /**
     * Builds options from the listed formats, for example a single QR format, and passes them to
     * the options constructor.
     */
    public BarcodeAnalyzer(@Barcode.BarcodeFormat int format, @Barcode.BarcodeFormat int... formats) {
        this(new BarcodeScannerOptions.Builder().setBarcodeFormats(format, formats).build());
    }

    public BarcodeAnalyzer(BarcodeScannerOptions options) {
        // With null options, ML Kit's default client is used, which scans all supported formats.
        if (options != null) {
            scanner = BarcodeScanning.getClient(options);
        } else {
            scanner = BarcodeScanning.getClient();
        }
    }

    @NonNull
    @Override
    public Task<List<Barcode>> runScan(InputImage input) {
        return scanner.process(input);
    }
}
