package kace.runtime;

final public class BuildConfig {
   public static final boolean DEBUG = false;
   public static final String APPLICATION_ID = "com.cytavel.kace.runtime";
   public static final String BUILD_TYPE = "release";
}
