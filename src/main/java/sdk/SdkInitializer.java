package sdk;

import android.content.Context;

/**
 * Sets up the SDKs with the application: SdkManager hands out its context afterwards.
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(Context context) {
        SdkManager.getInstance().setContext(context.getApplicationContext());
    }
}
