package scan;

import androidx.annotation.NonNull;

import com.google.mlkit.vision.barcode.BarcodeScanner;

import g4.b_2;

import java.util.List;

import r3.m_2;

/**
 * Feeds each frame to an ML Kit BarcodeScanner.
 */
public class BarcodeAnalyzer extends ImageAnalyzer<List<j4.a>> {
    public BarcodeScanner scanner;

    public BarcodeAnalyzer() {
        scanner = b_2.a();
    }

    public BarcodeAnalyzer(@j4.a.b_2 int format, @j4.a.b_2 int... formats) {
        this(new g4.a.a_2().c(format, formats).a());
    }

    /**
     * Null options use the same factory call as the no-argument constructor.
     */
    public BarcodeAnalyzer(g4.a options) {
        if (options != null) {
            scanner = b_2.b(options);
        } else {
            scanner = b_2.a();
        }
    }

    @NonNull
    @Override
    public m_2<List<j4.a>> runScan(m4.a input) {
        return scanner.J(input);
    }
}
