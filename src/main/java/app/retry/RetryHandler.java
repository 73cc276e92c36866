/*
 * Serves as a retryWhen handler for a Flowable: each upstream error becomes either a timer that
 * resubscribes after a delay or an error that ends the stream.
 */
package app.retry;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class RetryHandler implements Function<Flowable<? extends Throwable>, Publisher<?>> {
    public final int maxRetries;
    public final int retryDelayMillis;
    /**
     * Counts across every error this instance sees and is never reset, so one shared handler
     * spends its retry budget once in total.
     */
    public int retryCount;

    public RetryHandler(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Publisher<?> apply(Flowable<? extends Throwable> attempts) {
        return attempts.flatMap((Function<Throwable, Publisher<?>>) throwable -> {
            // Only ApiException2 is retried, after a delay, up to maxRetries times
            if (throwable instanceof ApiException2 && ++retryCount <= maxRetries) {
                // With pre-increment and maxRetries 2, errors one and two are retried and the
                // third reaches Flowable.error.
                return Flowable.timer(retryDelayMillis,
                        TimeUnit.MILLISECONDS);
            }
            return Flowable.error(throwable);
        });
    }

}
