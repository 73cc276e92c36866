/*
 * Reports this app's download speed as a text stream that ticks once per second. The received-byte
 * count comes from TrafficStats for the app's uid. monitorSpeed keeps the previous count and
 * timestamp inside its flatMap function and turns each difference into a "KB/s" string. The first
 * tick has no earlier sample, so it emits a zero reading and only records the baseline.
 */
package app.media2;

import android.content.Context;
import android.net.TrafficStats;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import schedulers.AppSchedulers;

import java.util.concurrent.TimeUnit;

public class NetSpeedMonitor {

    /**
     * Maps TrafficStats.UNSUPPORTED to 0, so callers always get a non-negative byte count.
     */
    public static long getUidRxBytes(int uid) {
        long rxBytes = TrafficStats.getUidRxBytes(uid);

        return (rxBytes == TrafficStats.UNSUPPORTED ? 0 : rxBytes);
    }


    /**
     * A null context yields 0 rather than throwing.
     */
    public static long getCurrentRxBytes(Context context) {
        if (context != null) {
            return getUidRxBytes(context.getApplicationInfo().uid);
        }
        return 0;
    }

    public static long getRxBytes(int uid) {
        return getUidRxBytes(uid);
    }


    /**
     * Right-aligns v in a field three characters wide: "5" becomes "  5", and "1234" is returned
     * unchanged.
     */
    public static String padLeft(String v, int s) {
        return String.format("%3s", v);
    }


    /**
     * Observable.interval emits every 1000 ms, starting one second after subscription.
     */
    public static Observable<String> monitorSpeed(Context context) {
        return Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<String>>() {
                    // These fields live on the function instance and carry over between ticks. uid
                    // == 0 marks that no baseline has been taken yet.
                    public int uid = 0;
                    public long lastRxBytes = 0;
                    public long lastTime = 0;

                    @Override
                    public ObservableSource<String> apply(Long aLong) throws Exception {
                        long nowTime = 0;
                        long nowRxBytes = 0;
                        long speed = 0;
                        String speedText = null;
                        if (uid == 0) {
                            uid = context.getApplicationInfo().uid;
                            lastTime = System.currentTimeMillis();
                            lastRxBytes = getRxBytes(uid);
                            speedText = padLeft(String.valueOf(0), 3) + "KB/s";
                        } else {
                            nowTime = System.currentTimeMillis();
                            nowRxBytes = getRxBytes(uid);
                            // Example: 2048 bytes received over 1000 ms gives 2048 / 1024 / 1000 *
                            // 1000 = 2.0 KB/s.
                            double millis = (nowRxBytes - lastRxBytes) / 1024.0 / (nowTime - lastTime) * 1000.0;
                            // The cast truncates toward zero, so 1.9 KB/s shows as 1.
                            speed = (long) (millis);
                            lastRxBytes = nowRxBytes;
                            lastTime = nowTime;
                            speedText = padLeft(String.valueOf(speed), 3) + "KB/s";
                        }

                        // Each tick maps to a one-element Observable, so flatMap emits exactly one
                        // string per second.
                        return Observable.just(speedText);
                    }
                }).observeOn(AppSchedulers.observeScheduler());

    }
}
