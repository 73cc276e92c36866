// Stand-in for Fragmentation (me.yokeyword.fragmentation, JitPack only): the app-wide settings installed at start.
package me.yokeyword.fragmentation;

public class Fragmentation {
    /** Receives exceptions that a fragment transaction swallows instead of crashing. */
    public interface ExceptionHandler {
        void onException(Exception e);
    }

    private static volatile Fragmentation sInstance;

    /**
     * These settings are only stored here, while the library shows a stack view according to
     * stackViewMode and passes swallowed exceptions to the handler.
     */
    private final int mStackViewMode;
    private final boolean mDebug;
    private final ExceptionHandler mHandler;

    Fragmentation(FragmentationBuilder builder) {
        mStackViewMode = builder.stackViewMode;
        mDebug = builder.debug;
        mHandler = builder.handler;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {
        private int stackViewMode;
        private boolean debug;
        private ExceptionHandler handler;

        public FragmentationBuilder stackViewMode(int mode) {
            this.stackViewMode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            sInstance = new Fragmentation(this);
            return sInstance;
        }
    }
}
