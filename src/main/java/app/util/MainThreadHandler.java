/*
 * Holds one Handler bound to the main looper, created when getInstance first runs, so post2 and
 * postDelayed2 can queue a Runnable from any thread to run on the main thread, the latter after a
 * delay in milliseconds.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {
    public Handler handler;

    public MainThreadHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static MainThreadHandler getInstance() {
        return Holder.get();
    }

    public static void post2(Runnable r) {
        getInstance().getHandler().post(r);
    }

    public static void postDelayed2(Runnable r, long delay) {
        getInstance().getHandler().postDelayed(r, delay);
    }

    public Handler getHandler() {
        return handler;
    }

    public static class Holder {
        public static final MainThreadHandler INSTANCE = new MainThreadHandler();

        public static MainThreadHandler get() {
            return INSTANCE;
        }
    }
}
