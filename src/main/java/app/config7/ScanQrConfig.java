/*
 * Constants naming the QR scan module, its enabled switch and a debug key.
 */
package app.config7;

public final class ScanQrConfig {

    public static final boolean ENABLED = true;

    public static final String SCAN_QR_MODULE = "com.drabevan.module.scanQr";

    public static final String DEBUG_KEY = "debug";

}
