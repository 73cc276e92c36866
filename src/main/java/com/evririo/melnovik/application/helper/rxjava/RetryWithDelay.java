package com.evririo.melnovik.application.helper.rxjava;

import io.o_2;
import io.reactivex.b0_2;
import io.reactivex.g0_2;

import java.util.concurrent.TimeUnit;

/**
 * Retries a failing stream after a fixed delay, up to a limit.
 */
public class RetryWithDelay implements o_2<b0_2<? extends Throwable>, g0_2<?>> {

    public final int maxRetries;
    public final int delayMillis;
    /**
     * Kept on the instance and never reset, so one instance's budget covers every error it ever
     * sees.
     */
    public int retryCount;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.retryCount = 0;
    }

    @Override
    public b0_2<?> apply(b0_2<? extends Throwable> attempts) {
        return attempts
                .flatMap(new o_2<Throwable, b0_2<?>>() {
                    @Override
                    public b0_2<?> apply(Throwable throwable) {
                        // Pre-increment means maxRetries counts total attempts. With maxRetries 3,
                        // errors one and two are retried and the third is passed on. Values of 1
                        // or less never retry.
                        if (++retryCount < maxRetries) {
                            return b0_2.timer(delayMillis, TimeUnit.MILLISECONDS);
                        }
                        return b0_2.error(throwable);
                    }
                });
    }
}
