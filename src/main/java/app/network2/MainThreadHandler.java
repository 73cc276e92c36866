/*
 * Holds one Handler bound to the main Looper, so code on any thread can run a Runnable on the
 * Android main thread now with post5 or later with postDelayed5; the holder creates it on first
 * getInstance call.
 */
package app.network2;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {

    public Handler handler;
    public MainThreadHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static MainThreadHandler getInstance() {
        return InstanceHolder.getInstance();
    }

    public static void post5(Runnable runnable) {
        getInstance().getHandler().post(runnable);
    }

    public static void postDelayed5(Runnable runnable, long delayMillis) {
        getInstance().getHandler().postDelayed(runnable, delayMillis);
    }

    public Handler getHandler() {
        return handler;
    }

    public static class InstanceHolder {
        public static final MainThreadHandler INSTANCE = new MainThreadHandler();

        public static MainThreadHandler getInstance() {
            return INSTANCE;
        }
    }

}
