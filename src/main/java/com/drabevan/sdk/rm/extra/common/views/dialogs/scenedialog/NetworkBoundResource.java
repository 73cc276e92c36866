/*
 * Exposes one LiveData of ApiResult that starts from a local LiveData and may refresh it through a
 * network call. Each local value goes to onDbChanged, which either publishes it as success or, if
 * shouldFetch agrees, detaches the local source, publishes loading and calls fetchFromNetwork. On
 * the IO scheduler handleResponse processes and saves a success, then onNetworkResponse or
 * onNetworkError publishes on the main thread, always through setValue.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import schedulers.AppSchedulers;

import schedulers.IoScheduler;

import io.reactivex.Single;

import net.sydalor.Result2;

import result.ApiResult;

public abstract class NetworkBoundResource<ResultType, RequestType> {
    /**
     * getResultLiveData hands out this same mediator, typed as read-only LiveData.
     */
    public MediatorLiveData<ApiResult<ResultType>> resultLiveData = new MediatorLiveData();

    /**
     * loadFromDb runs during superclass construction, before subclass field initializers have run.
     */
    public NetworkBoundResource() {
        LiveData<ResultType> dbSource = this.loadFromDb();
        this.resultLiveData.addSource(dbSource, (data) -> {
            this.onDbChanged(dbSource, data);
        });
    }

    public LiveData<ApiResult<ResultType>> getResultLiveData() {
        return this.resultLiveData;
    }

    public abstract Single<Result2<RequestType>> createCall();

    public abstract ResultType processResponse(Result2.Success<RequestType> response);

    public abstract void saveCallResult(ResultType item);

    public abstract void onFetchFailed();

    public abstract boolean shouldFetch(ResultType data);

    public abstract LiveData<ResultType> loadFromDb();

    @SuppressLint("CheckResult")
    public void fetchFromNetwork(LiveData<ResultType> dbSource) {
        // handleResponse runs on the IO scheduler and the callbacks on the main thread; an
        // exception from handleResponse ends in onNetworkError.
        this.createCall().observeOn(IoScheduler.get()).map((this::handleResponse)).observeOn(AppSchedulers.mainThread()).subscribe((response) -> {
            this.onNetworkResponse(dbSource, response);
        }, (e) -> {
            this.onNetworkError(e);
        });
    }

    public final Result2<RequestType> handleResponse(Result2<RequestType> response) throws Exception {
        if (response instanceof Result2.Success) {
            // processResponse runs here and again in onNetworkResponse, so each success is
            // processed twice; only this pass saves, and a null result is not saved.
            ResultType requestType = this.processResponse((Result2.Success<RequestType>) response);
            if (requestType != null) {
                this.saveCallResult(requestType);
            }
        }

        return response;
    }

    public final void dispatchSuccess(ResultType saveResultData) {
        this.setValue(ApiResult.success(saveResultData));
    }

    public final void onNetworkResponse(LiveData<ResultType> dbSource, Result2<RequestType> response) throws Exception {
        if (response instanceof Result2.Success) {
            ResultType requestType = this.processResponse((Result2.Success<RequestType>) response);
            this.setValue(ApiResult.success(requestType));
        } else if (response instanceof Result2.Failure) {
            // Reattaches the local source, so later local values are published as success after
            // this error.
            this.resultLiveData.addSource(dbSource, (saveResultData) -> {
                this.dispatchSuccess(saveResultData);
            });
            Result2.Failure<RequestType> failure = (Result2.Failure) response;
            this.setValue(ApiResult.error(failure.getCode(), failure.getMessage()));
        }

    }

    public final void onNetworkError(Throwable e) throws Exception {
        this.onFetchFailed();
        this.setValue(ApiResult.error(-1, e.getMessage()));
    }

    public final void onDbChanged(LiveData<ResultType> dbSource, ResultType data) {
        if (this.shouldFetch(data)) {
            // Stops local values from driving onDbChanged during the fetch; only a failure
            // response reattaches the source.
            this.resultLiveData.removeSource(dbSource);
            this.setValue(ApiResult.loading(data));
            this.fetchFromNetwork(dbSource);
        } else {
            this.setValue(ApiResult.success(data));
        }

    }

    // Publishes only when the resource or the data it carries has changed
    public final void setValue(ApiResult<ResultType> newValue) {
        // Example: with success(x) current, loading(x) holding the same x instance is dropped,
        // while success(y) is published; null data is published unless it is the current instance.
        if (newValue != this.resultLiveData.getValue()) {
            if (newValue != null && newValue.getData() != null && this.resultLiveData.getValue() != null) {
                if (((ApiResult) this.resultLiveData.getValue()).getData() == newValue.getData()) {
                    return;
                }
            }

            this.resultLiveData.setValue(newValue);
        }
    }
}
