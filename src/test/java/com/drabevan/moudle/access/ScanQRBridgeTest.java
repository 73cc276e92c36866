/*
 * Drives the bridge's startScanQR end to end under Robolectric. openScanner asks the bridge for
 * the scanner with callback name cbScan, then returns the fragment that lands in
 * R.id.lay_container. Each test feeds analyzeBitmap either a QR code drawn by qrPicture with ZXing
 * or a plain white bitmap, then polls AppStart.until for the javascript the app sends back. Setup
 * order matters: the app starts, ML Kit is initialized, and camera permission is granted before
 * any scanner opens.
 */
package com.drabevan.moudle.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.R;
import com.drabevan.module.mlkit.BarcodeCameraScanFragment;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Job 30 from the H5 page: startScanQR opens the app's QR scanner, and the code it reads goes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class ScanQRBridgeTest {
    private final AppStart app = new AppStart();

    @Before
    public void start() throws Exception {
        app.start();
        // What the manifest's MlKitInitProvider does when the host starts the process.
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
        // Granted before openScanner runs, so the scanner finds the camera permission already
        // held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void theTextOfAScannedQrPictureGoesBackToThePageAndTheScannerCloses() throws Exception {
        BarcodeCameraScanFragment scanner = openScanner();
        scanner.analyzeBitmap(qrPicture("MP_0A1B2C3D4E5F6G7H8"));
        // The answer comes later than analyzeBitmap returns, so the test polls until a script
        // naming cbScan appears before checking its exact text.
        assertTrue(AppStart.until(() -> app.lastScript() != null && app.lastScript().contains("cbScan")));
        assertEquals("javascript:cbScan({\"code\":0,\"message\":\"MP_0A1B2C3D4E5F6G7H8\"})", app.lastScript());
        // After a successful read the scanner fragment is gone from the container, so the lookup
        // returns null.
        assertEquals(null, app.controller.get().getSupportFragmentManager().findFragmentById(R.id.lay_container));
    }

    @Test
    public void aPictureWithoutACodeAnswersMinusOne() throws Exception {
        BarcodeCameraScanFragment scanner = openScanner();
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        scanner.analyzeBitmap(blank);
        assertTrue(AppStart.until(() -> app.lastScript() != null && app.lastScript().contains("cbScan")));
        // Only the prefix is fixed, code -1; the message is not pinned, and the whole script is
        // printed if the check fails.
        assertTrue(app.lastScript(), app.lastScript().startsWith("javascript:cbScan({\"code\":-1"));
    }

    private BarcodeCameraScanFragment openScanner() {
        app.bridge.startScanQR("{}", "cbScan");
        // Idling the main looper runs whatever the bridge posted, so the scanner fragment is
        // attached before findFragmentById looks for it.
        ShadowLooper.idleMainLooper();
        return (BarcodeCameraScanFragment) app.controller.get().getSupportFragmentManager().findFragmentById(R.id.lay_container);
    }

    static Bitmap qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        // Each matrix cell is copied to one pixel, true cells black and the rest white;
        // YsCameraPairingTest reuses this drawing too.
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
