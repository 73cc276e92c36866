/*
 * Compile-time constants: a fixed enabled flag, a dotted identifier string and a key named debug.
 */
package app.config6;

/**
 * @ClassName AppConfig
 * @Description 应用配置
 */
public final class AppConfig {
    final public static boolean ENABLED = true;
    final public static String POSITION_API = "com.drabevan.api.position";
    final public static String DEBUG_KEY = "debug";
}
