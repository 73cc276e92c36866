/*
 * Android log wrapper under one fixed tag. Messages go out only when LumiConfigWrapper reports
 * debuggable, except error-priority ones, which are always logged.
 */
package util.logging;

import android.util.Log;

import com.drabevan.external.LumiConfigWrapper;

public final class Logger {
        public static void log  (int priority, String tag, String msg)
        {
            if (LumiConfigWrapper.getDebuggable() || priority == Log.ERROR) {
                // Priority 1 goes through Log.d, and every other priority goes through Log.println
                // at that priority.
                if (priority == 1) {
                    Log.d(tag, msg);
                }
                else{
                    int b_len = msg.getBytes().length;
                    Log.println(priority,tag,msg);
                }
            }
        }

        /**
         * info logs at Log.DEBUG through println, while debug passes 1 and so goes through Log.d.
         */
        public static void info(String msg) {log(Log.DEBUG,"AcmeRMSDKLog",msg);}
        public static void error(String msg) {log(Log.ERROR,"AcmeRMSDKLog",msg);}
        public static void debug(String msg) {log(1,"AcmeRMSDKLog",msg);}
}
