package background;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers for work off the main thread: all of it goes to RxJava's io pool.
 */
public final class BackgroundSchedulers {

    private BackgroundSchedulers() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler background() {
        return Schedulers.io();
    }

    public static Scheduler worker() {
        return Schedulers.io();
    }
}
