/*
 * Modules fill the single shared options object from builder or one of its aliases, and the first
 * getInstance call builds the pools from it with double-checked locking. After that the instance
 * never changes, and later options or arguments are ignored. The accessors come in alias pairs:
 * the general pool under three names, diskIO on one thread, networkIO on a cached pool, and mainIO
 * posting to the main looper.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import app.imageloader.ImageLoaderHolder;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The app's executor pools, built once from the options that the modules' IAppConfiguration
 * applied (any pool left unset gets a default).
 */
public final class ExecutorPools {

    /**
     * This object is mutable and shared, so a setter called after the pools exist changes nothing.
     */
    private static final ConfirmListener DEFAULT = new ConfirmListener();
    /**
     * Volatile lets other threads see a fully built instance on the unsynchronized first check.
     */
    private static volatile ExecutorPools sInstance;

    private final ExecutorService executorService;
    private final ExecutorService singleExecutorService;
    private final ExecutorService cachedExecutorService;
    private final ImageLoaderHolder imageLoader;
    private final Executor mainIO;

    private ExecutorPools(ConfirmListener options) {
        executorService = options.executorService != null ? options.executorService : Executors.newCachedThreadPool();
        // With one thread, disk tasks run one after another in the order they were submitted.
        singleExecutorService = options.singleExecutorService != null ? options.singleExecutorService : Executors.newSingleThreadExecutor();
        cachedExecutorService = options.cachedExecutorService != null ? options.cachedExecutorService : Executors.newCachedThreadPool();
        imageLoader = options.imageLoader;
        // The handler goes only to pools that are ThreadPoolExecutor instances.
        // Executors.newSingleThreadExecutor returns a wrapper that is not one, so the default disk
        // pool keeps its own rejection policy.
        if (options.handler != null) {
            for (ExecutorService pool : new ExecutorService[]{executorService, singleExecutorService, cachedExecutorService}) {
                if (pool instanceof ThreadPoolExecutor) {
                    ((ThreadPoolExecutor) pool).setRejectedExecutionHandler(options.handler);
                }
            }
        }
        Handler main = new Handler(Looper.getMainLooper());
        // Handler.post always queues the task, so mainIO runs it later even when it is called on
        // the main thread.
        mainIO = main::post;
    }

    /**
     * The options that IAppConfiguration.applyOptions fills; the same object for every name.
     */
    public static ConfirmListener builder() {
        // builder, getDefault, defaultConfig and current all return this same object.
        return DEFAULT;
    }

    public static ConfirmListener getDefault() {
        return DEFAULT;
    }

    public static ConfirmListener defaultConfig() {
        return DEFAULT;
    }

    public static ConfirmListener current() {
        return DEFAULT;
    }

    /**
     * The pools, built on the first call from the options given then.
     */
    public static ExecutorPools getInstance(ConfirmListener options) {
        // The options argument counts only on this first call; once sInstance is set, it is
        // returned whatever is passed.
        if (sInstance == null) {
            synchronized (ExecutorPools.class) {
                if (sInstance == null) {
                    sInstance = new ExecutorPools(options);
                }
            }
        }
        return sInstance;
    }

    public static ExecutorPools create(ConfirmListener options) {
        return getInstance(options);
    }

    public static ExecutorPools obtain(ConfirmListener options) {
        return getInstance(options);
    }

    public ExecutorService executorService() {
        return executorService;
    }

    public ExecutorService provideExecutorService() {
        return executorService;
    }

    public ExecutorService executor() {
        return executorService;
    }

    /**
     * diskIO and provideDiskIO give the same single-thread pool.
     */
    public ExecutorService diskIO() {
        return singleExecutorService;
    }

    public ExecutorService networkIO() {
        return cachedExecutorService;
    }

    public Executor mainIO() {
        return mainIO;
    }

    public Executor provideMainIO() {
        return mainIO;
    }

    public ExecutorService provideDiskIO() {
        return singleExecutorService;
    }

    public ExecutorService provideNetworkIO() {
        return cachedExecutorService;
    }

    /**
     * There is no default here, so this is null unless imageLoader was set on the options.
     */
    public ImageLoaderHolder imageLoader() {
        return imageLoader;
    }

    /**
     * Options a module's IAppConfiguration may apply at start.
     */
    public static final class ConfirmListener {
        /**
         * A field left null here makes the constructor create a default pool in its place.
         */
        private ExecutorService executorService;
        private ExecutorService singleExecutorService;
        private ExecutorService cachedExecutorService;
        private ImageLoaderHolder imageLoader;
        private RejectedExecutionHandler handler;

        public ConfirmListener executorService(ExecutorService executorService) {
            this.executorService = executorService;
            return this;
        }

        public ConfirmListener singleExecutorService(ExecutorService singleExecutorService) {
            this.singleExecutorService = singleExecutorService;
            return this;
        }

        public ConfirmListener cachedExecutorService(ExecutorService cachedExecutorService) {
            this.cachedExecutorService = cachedExecutorService;
            return this;
        }

        /**
         * What the pools do with a task they refuse (each ThreadPoolExecutor among them).
         */
        public ConfirmListener handler(RejectedExecutionHandler handler) {
            this.handler = handler;
            return this;
        }

        public ConfirmListener imageLoader(ImageLoaderHolder imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }
    }
}
