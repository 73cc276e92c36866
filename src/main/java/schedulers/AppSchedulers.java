/*
 * Static names for RxJava schedulers. All eight main-thread names return
 * AndroidSchedulers.mainThread(), so choosing one over another changes nothing. fromLooper targets
 * the thread of any other Looper, and the last four names give the io pool.
 */
package schedulers;

import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's schedulers: results are observed on the main thread under every name here; io(),
 * background(), fetchIOThread() and mdnsScheduler() are RxJava's io pool.
 */
public final class AppSchedulers {

    private AppSchedulers() {
    }

    /**
     * Work is posted to the main looper, so work scheduled from the main thread runs later, not
     * inline.
     */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler observeScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler resultScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler scheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler defaultScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * Work runs on the thread that loops this Looper, so that looper must be running for anything
     * scheduled here to happen.
     */
    public static Scheduler fromLooper(Looper looper) {
        return AndroidSchedulers.from(looper);
    }

    /**
     * The io pool adds threads on demand, which suits blocking calls.
     */
    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler background() {
        return Schedulers.io();
    }

    public static Scheduler fetchIOThread() {
        return Schedulers.io();
    }

    public static Scheduler mdnsScheduler() {
        return Schedulers.io();
    }
}
