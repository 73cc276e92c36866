/*
 * Writes each message as one logcat entry: an optional thread line, then one line per chosen stack
 * frame, then the message. The frames are found by walking the current stack past the logging
 * classes, so the line that called Logger is shown. A Builder holds the settings, and build copies
 * them into final fields.
 */
package logging;

import android.util.Log;

/**
 * Writes each message to logcat under its tag, after the thread's name (if asked) and the
 * calling method(s): methodCount frames of the caller, skipping methodOffset frames.
 */
public final class PrettyFormatStrategy implements FormatStrategy {

    private final boolean showThreadInfo;
    private final int methodCount;
    private final int methodOffset;
    private final String tag;

    private PrettyFormatStrategy(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        // A per-call tag is appended to the fixed one: "PRETTY_LOGGER" with "Net" gives
        // "PRETTY_LOGGER-Net". A null or empty per-call tag keeps the fixed tag.
        String logTag = onceOnlyTag == null || onceOnlyTag.isEmpty() ? tag : tag + "-" + onceOnlyTag;
        StringBuilder builder = new StringBuilder();
        if (showThreadInfo) {
            builder.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // With the default count 2 and offset 0, the first outside frame and the one that called
        // it are printed; offset 1 moves both one frame further out. The loop also stops at the
        // stack's end, so a large count prints only the frames there are.
        int start = firstCallerIndex(trace) + methodOffset;
        for (int i = 0; i < methodCount && start + i < trace.length; i++) {
            StackTraceElement element = trace[start + i];
            builder.append(element.getClassName()).append('.').append(element.getMethodName())
                    .append(" (").append(element.getFileName()).append(':').append(element.getLineNumber()).append(")\n");
        }
        builder.append(message);
        Log.println(priority, logTag, builder.toString());
    }

    /**
     * The first frame outside this logging package and the thread's own getStackTrace.
     */
    private static int firstCallerIndex(StackTraceElement[] trace) {
        // Frames of the stack walk itself (dalvik. and java.lang.Thread classes) and every class
        // whose name begins "logging." are passed over; the first other frame is taken as the
        // caller. If every frame matches, index 0 is used and the walk's own frames are printed.
        for (int i = 0; i < trace.length; i++) {
            String name = trace[i].getClassName();
            if (!name.startsWith("logging.") && !name.equals(Thread.class.getName())
                    && !name.startsWith("dalvik.") && !name.startsWith("java.lang.Thread")) {
                return i;
            }
        }
        return 0;
    }

    public static final class Builder {
        /**
         * These defaults apply to any setting left unchanged before build.
         */
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset = 0;
        private String tag = "PRETTY_LOGGER";

        private Builder() {
        }

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder methodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
