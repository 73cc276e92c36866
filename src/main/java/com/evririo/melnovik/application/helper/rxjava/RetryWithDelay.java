/*
 * Function over an error stream, in the shape retryWhen takes. Each error maps either to a timer
 * that triggers resubscription after delayMillis or to a final error.
 */
package com.evririo.melnovik.application.helper.rxjava;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    public final int maxRetries;
    public final int delayMillis;
    public int retryCount;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.retryCount = 0;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) {
        return attempts
                .flatMap(new Function<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> apply(Throwable throwable) {
                        // Because of the pre-increment, maxRetries 3 allows two retries: counts 1
                        // and 2 pass, and the third error reaches 3 and is emitted. Only the
                        // constructor resets retryCount, so an instance reused across
                        // subscriptions keeps counting.
                        if (++retryCount < maxRetries) {
                            return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                        }
                        return Observable.error(throwable);
                    }
                });
    }
}
