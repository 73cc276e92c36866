/*
 * Gives callers reactive access to device logs through one shared instance built around the
 * database from BaseRoomDb. Scan-based log queries are handed straight to
 * DeviceApiManager.queryLogsByScan. Property-log requests are turned from callback style into an
 * RxJava Single: each subscription sends a batch query, and its LogCallback passes the response
 * string on as success, or the server code and message on as an ApiException2 error.
 */
package com.evririo.melnovik.device.repository;

import android.content.Context;
import android.util.Pair;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.architecture.db.BaseRoomDb;
import com.evririo.melnovik.device.lock.bean.LogEntity;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.callback.DeviceApiManager;
import cache.ExpiringCache;

/**
 * 日志相关处理
 */
public class DeviceLogRepository {

    public BaseRoomDb database;
    public ExpiringCache<String> logCache = new ExpiringCache<>(10, TimeUnit.MINUTES);
    public static DeviceLogRepository instance;
    public int counter;

    public DeviceLogRepository(BaseRoomDb database) {
        this.database = database;
    }

    /**
     * Creates the shared instance lazily on first call, and the method is synchronized so
     * concurrent first calls build only one. Only the first caller's context is used to get the
     * database; contexts passed later are ignored.
     */
    public static synchronized DeviceLogRepository getInstance(Context context) {
        if (instance == null) {
            BaseRoomDb database = BaseRoomDb.getInstance(context);
            instance = new DeviceLogRepository(database);
        }
        return instance;
    }

    public void onDeviceDeleted(String did) {

    }

    public Single<Pair<String, List<LogEntity>>> fetchLogs(final String subjectId, final List<String> resourceIds,
                                                          final List<String> paddingResourceIds,
                                                          long startTime, long endTime, final String scanId,
                                                          final int size, final List<Integer> valueTypes) {
        return DeviceApiManager.queryLogsByScan(subjectId, resourceIds, paddingResourceIds, startTime, endTime, scanId, size, valueTypes);
    }

    @SuppressWarnings("unchecked")
    public Single<String> fetchPropertyStream(final String did, final List<String> propList) {
        // Single.create defers the work, so no request is sent until subscription, and each
        // subscription sends its own batch query with a fresh emitter.
        return Single.create(e -> requestPropertyLogs(did, propList, e));
    }

    /**
     * 根据资源ID查询 属性日志
     */
    @SuppressWarnings("unchecked")
    public final void requestPropertyLogs(String did, List resourceIds, SingleEmitter e) throws Exception {
        // The callback holds the emitter, so the Single ends only when DeviceApiManager calls one
        // of the callback's two methods.
        DeviceApiManager.getInstance().queryPropsBatch(did, resourceIds, new LogCallback(this, e));
    }

    public class LogCallback extends MainThreadCallback<String> {

        private final SingleEmitter emitter;
        private final DeviceLogRepository repository;

        public LogCallback(DeviceLogRepository repository, SingleEmitter emitter) {
            this.repository = repository;
            this.emitter = emitter;
        }

        @Override
        public void onResponseSuccess(String s) {
            this.emitter.onSuccess(s);
        }

        @Override
        public void onResponseFail(int code, String errorMessage) {
            // A failure reaches subscribers as an ApiException2 that carries the server code and
            // message, so they can branch on the code.
            this.emitter.onError(new ApiException2(code, errorMessage));
        }
    }
}
