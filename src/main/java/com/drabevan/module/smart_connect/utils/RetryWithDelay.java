package com.drabevan.module.smart_connect.utils;

import com.drabevan.module.smart_connect.exception.AccessTryException;

import java.util.concurrent.TimeUnit;

import ps.u_2;

public class RetryWithDelay implements io.o_2<io.reactivex.l_2<? extends Throwable>, u_2<?>> {

    public final int maxRetries;
    public final int delayMillis;
    public int retryCount;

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
    public u_2<?> apply(io.reactivex.l_2<? extends Throwable> attempts) {
        return attempts
                .t2(new io.o_2<Throwable, u_2<?>>() {
                    @Override
                    public u_2<?> apply(Throwable throwable) throws Exception {
                        if (++retryCount <= maxRetries && retryOn.isInstance(throwable)) {
                            return io.reactivex.l_2.n7(delayMillis,
                                    TimeUnit.MILLISECONDS);
                        }
                        return io.reactivex.l_2.n2(throwable);
                    }
                });
    }
}
