/*
 * Static helpers that work through IrSdk.getInstance(): they open pages with its navigator, write
 * string values into its config, and unregister its callback router.
 */
package app.callback;

import android.content.Context;

import com.drabevan.external.LumiConfigWrapper;

import app.core.IrSdk;

public final class IrRemoteHelper {

    public static final String TAG = "n1";

    static {
        // A static initializer runs once, when the JVM first initializes this class, so the
        // channel value is written before any static method here reaches IrSdk.
        IrSdk.getInstance().getConfig().putConfig("IR_KEY_CHANNEL", LumiConfigWrapper.getSDKChannel());
    }


    public static void openIrController(Context context, String irControllerId, String model, String name, int irControllerStatus) {
        IrSdk.getInstance().getNavigator().openControllerPage(context, model, irControllerId, name, irControllerStatus, false);
    }

    public static void openDeviceRemote(Context context, String did, String deviceModel, String devicePositionId) {
        // The string "false" is written into the config on every call, before openCreatePage runs.
        IrSdk.getInstance().getConfig().putConfig("IR_KEY_IS_CHINA_SERVER", "false");
        IrSdk.getInstance().getNavigator().openCreatePage(context, deviceModel, did);
    }

    public static void resetCallbacks() {
        IrSdk.getInstance().getCallbackRouter().unregister();
    }
}
