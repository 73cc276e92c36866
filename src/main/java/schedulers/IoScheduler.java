/*
 * Static names for background schedulers. The twelve io names all return Schedulers.io(), so
 * switching among them does not change threading. The last three give the computation pool, one
 * new thread per worker, or an Executor the caller supplies.
 */
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

/**
 * The background schedulers: blocking work goes to RxJava's io pool under every name here, CPU
 * work to the computation pool.
 */
public final class IoScheduler {

    private IoScheduler() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler get() {
        return Schedulers.io();
    }

    public static Scheduler getScheduler() {
        return Schedulers.io();
    }

    public static Scheduler scheduler() {
        return Schedulers.io();
    }

    public static Scheduler ioThread() {
        return Schedulers.io();
    }

    public static Scheduler background() {
        return Schedulers.io();
    }

    public static Scheduler subscribeScheduler() {
        return Schedulers.io();
    }

    /**
     * Unlike AppSchedulers.observeScheduler, this one delivers on the io pool, so observers
     * scheduled with it must not touch views.
     */
    public static Scheduler observeScheduler() {
        return Schedulers.io();
    }

    public static Scheduler workScheduler() {
        return Schedulers.io();
    }

    public static Scheduler connectScheduler() {
        return Schedulers.io();
    }

    public static Scheduler discoveryScheduler() {
        return Schedulers.io();
    }

    public static Scheduler recordScheduler() {
        return Schedulers.io();
    }

    /**
     * The computation pool is sized to the processor count, so blocking calls here can stall other
     * CPU work.
     */
    public static Scheduler computation() {
        return Schedulers.computation();
    }

    /**
     * A new thread is started for each worker.
     */
    public static Scheduler newThread() {
        return Schedulers.newThread();
    }

    /**
     * The work runs on the executor's threads, and the caller keeps owning its lifecycle.
     */
    public static Scheduler from(Executor executor) {
        return Schedulers.from(executor);
    }
}
