/*
 * Keeps a MediatorLiveData of ApiResult in step with a database source and a network call. The
 * constructor subscribes to loadFromDb, and each database value goes to onDbChanged, which either
 * publishes it as success or detaches the source, publishes loading and starts fetchFromNetwork.
 * The response is converted and saved on the I/O scheduler. Then onNetworkResult, on the main
 * thread, reattaches a database source so saved rows flow back as success. Every publish goes
 * through setValue, which filters repeats.
 */
package data.resource;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import schedulers.IoScheduler;

import io.reactivex.Single;

import schedulers.AppSchedulers;

import net.sydalor.Result2;

import result.ApiResult;

/**
 * 封装了网络请求逻辑的Resource.
 * 通过此类的子类, 使用者可以告知资源缓存逻辑如何与网络资源同步.
 * - 观察LiveData, 以获得数据的变化以及变化来源
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {
    // 此类作为加载数据的资源仓库, addSource 允许无限个.
    // 当DB中数据有更新时, MediatorLiveData会取得最新值, 然后设置给自身的value, 以通知观察者.
    public MediatorLiveData<ApiResult<ResultType>> result = new MediatorLiveData<>();

    /**
     * loadFromDb is called from this constructor, so a subclass implementation runs before the
     * subclass's own field initializers.
     */
    public NetworkBoundResource() {
        // 初始化时,首先从DB中读取.
        LiveData<ResultType> dbSource = loadFromDb();
        // 将DB中的数据的变更,添加为数据源
        result.addSource(dbSource, data -> onDbChanged(dbSource, data));
    }

    /**
     * 暴露给上层观察者的接口, 通过 observer 观察获得最终资源的转变.
     */
    public LiveData<ApiResult<ResultType>> getResult() {
        return result;
    }

    public abstract LiveData<ResultType> loadFromDb();

    public abstract Single<Result2<RequestType>> createCall();

    public abstract void saveCallResult(ResultType item);

    public abstract boolean shouldFetch(ResultType data);

    public abstract void onFetchFailed();

    /**
     * 根据DB中的数据改变而做出响应
     */
    public final void onDbChanged(LiveData prevSource, ResultType data) {
        if (shouldFetch(data)) {
            // 当前DB数据数据不存在或者需要从网络刷新
            result.removeSource(prevSource);
            // 设置为加载中状态
            setValue(ApiResult.loading(data));

            fetchFromNetwork(prevSource);
        } else {
            // 正常更新数据
            setValue(ApiResult.success(data));
        }
    }

    @SuppressLint("CheckResult")
    public void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        Single<Result2<RequestType>> apiResponse = createCall();

        // processResponse, and with it saveCallResult, runs on the IoScheduler thread; results and
        // errors are delivered on the main thread.
        apiResponse.observeOn(IoScheduler.io())
                .map(this::processResponse)
                .observeOn(AppSchedulers.mainThread()) // 渲染结果及后续逻辑回到主线程中处理
                .subscribe(data -> onNetworkResult(dbSource, data)
                        , throwable -> onNetworkError(throwable));
    }

    public final Result2<RequestType> processResponse(Result2<RequestType> response) throws Exception {
        if (response instanceof Result2.Success) {
            Result2.Success<RequestType> success = (Result2.Success<RequestType>) response;
            ResultType requestResult = convertResponse(success);
            // A null conversion is not saved, but the original response is still passed on.
            if (requestResult != null)
                saveCallResult(requestResult);
        }
        return response;
    }

    public final void onCachedValueChanged(ResultType value) {
        // 重新设置值,这里会通知到上层的观察者, result.observer 刷新UI
        setValue(ApiResult.success(value));
    }


    public final void onCachedValueReloaded(ResultType value) {
        setValue(ApiResult.success(value));
    }

    public final void onNetworkResult(LiveData dbSource, Result2<RequestType> response) throws Exception {
        if(response instanceof Result2.Success) {
            // 重新加载最新的数据
            if (isRefetchRequired()) {
                LiveData<ResultType> newDbSource = loadFromDb();
                result.addSource(newDbSource, this::onCachedValueChanged);
            } else {
                Result2.Success<RequestType> success = (Result2.Success<RequestType>) response;
                ResultType requestResult = convertResponse(success);
                setValue(ApiResult.success(requestResult));
            }
        } else if(response instanceof Result2.Failure) {
            // 取得的是失败的网络请求,直接更新,通知其他观察者失败
            result.addSource(dbSource, this::onCachedValueReloaded);
            Result2.Failure<RequestType> failure = (Result2.Failure<RequestType>) response;
            setValue(ApiResult.error(failure.getCode(), failure.getMessage()));
        }
    }

    public final void onNetworkError(Throwable throwable) throws Exception {
        // Only thrown errors reach here; a Result2.Failure response is handled by onNetworkResult
        // and does not call onFetchFailed.
        onFetchFailed();
        setValue(ApiResult.error(-1, throwable.getMessage()));
    }

    /**
     * 只有当新值本身或其数据引用发生变化时, 才更新LiveData中的值
     */
    public final void setValue(ApiResult<ResultType> newValue) {
        // Skips the identical instance and any value whose data is the same non-null object, so
        // loading(A) published after success(A) is dropped.
        if (newValue != result.getValue()
                && (newValue == null || newValue.getData() == null
                || result.getValue() == null || result.getValue().getData() != newValue.getData()))
            result.setValue(newValue);

    }

    public boolean isRefetchRequired() {
        return true;
    }

    public abstract ResultType convertResponse(Result2.Success<RequestType> response);
}
