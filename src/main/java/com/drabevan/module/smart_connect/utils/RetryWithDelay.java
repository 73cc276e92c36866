/*
 * A retryWhen handler for RxJava Flowables that resubscribes after a fixed delay while errors
 * match retryOn and the retry budget lasts.
 */
package com.drabevan.module.smart_connect.utils;

import com.drabevan.module.smart_connect.exception.AccessTryException;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class RetryWithDelay implements io.reactivex.functions.Function<io.reactivex.Flowable<? extends Throwable>, Publisher<?>> {

    public final int maxRetries;
    public final int delayMillis;
    /**
     * Counts every error this instance sees and is never reset, so reusing one instance across
     * subscriptions shares the budget.
     */
    public int retryCount;

    /**
     * Error type that triggers a retry when the two-argument constructor is used.
     */
    public Class<? extends Throwable> retryOn = AccessTryException.class;

    public RetryWithDelay(final int maxRetries, final int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    public RetryWithDelay(final int maxRetries, final int delayMillis, Class<? extends Throwable> retryOn) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.retryOn = retryOn;
    }

    @Override
    public Publisher<?> apply(io.reactivex.Flowable<? extends Throwable> attempts) {
        return attempts
                .flatMap(new io.reactivex.functions.Function<Throwable, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(Throwable throwable) throws Exception {
                        // The count is bumped before the type check, so a non-matching error also
                        // uses a slot, though it ends the chain anyway. With maxRetries 3 and
                        // delayMillis 500, errors 1 to 3 resubscribe after 500 ms and the fourth
                        // is passed on.
                        if (++retryCount <= maxRetries && retryOn.isInstance(throwable)) {
                            return io.reactivex.Flowable.timer(delayMillis,
                                    TimeUnit.MILLISECONDS);
                        }
                        return io.reactivex.Flowable.error(throwable);
                    }
                });
    }
}
