/*
 * Holds fixed build flags and tag strings as compile-time constants, which javac inlines into
 * callers, so edits reach callers only after they are recompiled.
 */
package com.drabevan.module.alink;

public final class AlinkConfig {
   public static final boolean traceEnabled = false;
   public static final String packageName = "com.drabevan.module.alink";
   public static final String debugTag = "debug";
   public static final boolean logEnabled = false;
   public static final boolean cacheEnabled = true;
   public static final boolean syncEnabled = true;
}
