/*
 * Groups integer constants in nested holder classes: bit flags that are distinct powers of two, so
 * they can be OR-ed together; an on/off mode pair; and two priority levels.
 */
package app.rm.page;

public final class PageConstants {
    public static final class Flags {
        public static final int FLAG_FIRST = 1;
        public static final int FLAG_SECOND = 2;
        public static final int FLAG_THIRD = 4;
    }

    public static final class Mode {
        public static final int MODE_ON = 1;
        public static final int MODE_OFF = 0;
    }

    public static final class Priority {
        public static final int HIGH = 1;
        public static final int LOW = 2;
    }
}
