/*
 * Posts Runnables to the main thread through one shared Handler created on the main Looper. The
 * Holder class supplies that shared instance on first use.
 */
package app.keyboard;

import android.os.Handler;
import android.os.Looper;

/**
 * Singleton wrapper around a Handler bound to the main looper.
 */

public class MainHandler {
    /**
     * The JVM initialises Holder once, on its first use, so the shared instance is created lazily
     * and thread-safely.
     */
    public static class Holder {
        public static final MainHandler instance = new MainHandler();

        public static MainHandler getInstance() {
            return instance;
        }
    }

    /**
     * Bound to the main Looper, so posted Runnables run on the UI thread whichever thread posts
     * them.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public MainHandler() {
    }

    public static MainHandler getInstance() {
        return Holder.getInstance();
    }

    /** Whether the calling thread is the main (UI) thread. */
    public static boolean isMainThread() {
        // A worker thread without a Looper gets null here and so false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        getInstance().getHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delays) {
        // The delay is in milliseconds, as Handler.postDelayed expects.
        getInstance().getHandler().postDelayed(runnable, delays);
    }

    public Handler getHandler() {
        return handler;
    }

}
