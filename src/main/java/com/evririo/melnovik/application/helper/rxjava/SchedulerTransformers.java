/*
 * Provides two reusable transformers for compose, one for Flowable and one for Single. Both
 * subscribe and dispose on the IO scheduler and deliver results on the Android main thread.
 */
package com.evririo.melnovik.application.helper.rxjava;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.FlowableTransformer;

import org.reactivestreams.Publisher;

public final class SchedulerTransformers {
    public static final <T> FlowableTransformer<T, T> ioMainTransformer() {
        return new FlowableTransformer<T, T>() {

            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // Because observeOn comes after subscribeOn, only downstream emissions move to the
                // main thread, while upstream work starts on IO.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     * Despite its name, this transformer applies to Single streams, with the same scheduler chain
     * as above.
     */
    public static final <T> SingleTransformer<T, T> flowableIoMainTransformer() {
        return new SingleTransformer<T, T>() {

            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }
}
