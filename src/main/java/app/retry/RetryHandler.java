package app.retry;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;

import io.o_2;
import io.reactivex.l_2;

import java.util.concurrent.TimeUnit;

import ps.u_2;

/**
 * retryCount is never reset. The maxRetries limit therefore covers the whole life of this handler,
 * across every stream it is applied to.
 */
public class RetryHandler implements o_2<l_2<? extends Throwable>, u_2<?>> {
    public final int maxRetries;
    public final int retryDelayMillis;
    public int retryCount;

    public RetryHandler(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public u_2<?> apply(l_2<? extends Throwable> attempts) {
        return attempts.t2((o_2<Throwable, u_2<?>>) throwable -> {
            // Only ApiException2 is retried, after a delay, up to maxRetries times
            if (throwable instanceof ApiException2 && ++retryCount <= maxRetries) {
                return l_2.n7(retryDelayMillis,
                        TimeUnit.MILLISECONDS);
            }
            return l_2.n2(throwable);
        });
    }

}
