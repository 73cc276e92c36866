package sdk;

import android.content.Context;

/**
 * Holds the application context the SDK pages use (toasts and the like); SdkInitializer sets it.
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    private Context context;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    void setContext(Context context) {
        this.context = context;
    }
}
