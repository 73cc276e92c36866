package com.evririo.melnovik.application.helper.rxjava;

import io.reactivex.k0_2;
import io.reactivex.l_2;
import io.reactivex.q0_2;
import io.reactivex.r0_2;
import io.reactivex.r_2;

import ps.u_2;

public final class SchedulerTransformers {
    public static final <T> r_2<T, T> ioMainTransformer() {
        return new r_2<T, T>() {

            @Override
            public u_2<T> apply(l_2<T> upstream) {
                // Uses the same schedulers as the flowable variant below: the first one twice, the
                // second once.
                return upstream.i6(ep.b_2.d()).L7(ep.b_2.d()).n4(co.a.c());
            }
        };
    }


    public static final <T> r0_2<T, T> flowableIoMainTransformer() {
        return new r0_2<T, T>() {

            @Override
            public q0_2<T> apply(k0_2<T> upstream) {
                // Subscribing and unsubscribing happen on one scheduler, and results are delivered
                // on the other. Operators added after this also run on the delivery scheduler.
                return upstream.subscribeOn(ep.b_2.d()).unsubscribeOn(ep.b_2.d()).observeOn(co.a.c());
            }
        };
    }
}
