/*
 * Declares a provider contract, under ARouter's IProvider, for storing, querying and deleting Log
 * entries. Reads are paged by a locale id and a start page number, or filtered by a LogRequestBody
 * time query whose result arrives as a Flowable or as a Boolean callback. The methods that take a
 * trailing Continuation have the shape Kotlin gives suspend functions, so Java callers must supply
 * one. The nested Companion carries the default page size.
 */
package com.drabevan.common.service.log;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.drabevan.common.service.log.entity.Log;
import com.drabevan.common.service.log.entity.LogRequestBody;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface ILog extends IProvider {

    /**
     * Kotlin-style companion access: ILog.Companion points to the one Companion instance created
     * inside the nested class.
     */
    @NotNull
    Companion Companion = ILog.Companion.$$INSTANCE;

    void addLogs(@NotNull List<Log> logList);

    @NotNull
    Flowable<List<Log>> getLog(@NotNull String localeId, int nextStartPageNumber, @NotNull Continuation continuation);

    /**
     * The outcome is reported only through function1, which receives a Boolean, since the method
     * returns nothing.
     */
    void getLogByTimeFromNetwork(@NotNull LogRequestBody logRequestBody, @NotNull Function1<? super Boolean, Unit> function1, @NotNull Continuation continuation);

    @NotNull
    Flowable<Pair<Boolean, List<Log>>> getLogByTimeFromDB(@NotNull LogRequestBody logRequestBody);

    void getDeviceRealTimeLog(@NotNull String localeId, long beginTime, long endTime, int nextStartPageNumber, @NotNull List<String> requestFileIds, int logCount, @NotNull Continuation continuation);

    void deleteLogById(@NotNull String localeId);

    void deleteLogByTime(@NotNull String localeId, long localeTimeStamp);

    void clearLog();

    public final class Companion {
        static final Companion $$INSTANCE = new Companion();
        /**
         * Default number of logs per page, 300, exposed through getDEFAULT_PAGE_SIZE.
         */
        private static final int DEFAULT_PAGE_SIZE = 300;

        private Companion() {
        }

        public final int getDEFAULT_PAGE_SIZE() {
            return DEFAULT_PAGE_SIZE;
        }
    }
}
