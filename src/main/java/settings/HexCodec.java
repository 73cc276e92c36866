package settings;

import android.content.Context;

import app.util.PermissionUtils2;

/**
 * Opens this app's permission settings screen, by the route the phone's brand needs.
 */
public class HexCodec {
    private final Context context;

    public HexCodec(Context context) {
        this.context = context;
    }

    public void start() {
        PermissionUtils2.openPermissionSettings(context);
    }
}
