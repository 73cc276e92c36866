/*
 * Loads one page of a position's scenes through the NetworkBoundResource hooks. createCall
 * requests the page via SceneUrls. convertResponse takes the scenes array from the body and stamps
 * each entry with positionId. A failed fetch evicts positionId from the repository cache. Nothing
 * is kept locally: loadFromDb publishes null and saveCallResult stores nothing.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneEntity;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

import data.resource.NetworkBoundResource;
import net.sydalor.Result2;

public class ScenePageResource extends NetworkBoundResource<List<SceneEntity>, String> {

    public final SceneListRepository repository;
    public final boolean forceRefresh;
    public final int startIndex;
    public final String positionId;
    public final int count;

    public ScenePageResource(SceneListRepository repository, boolean forceRefresh, int startIndex, String positionId, int count) {
        this.repository = repository;
        this.forceRefresh = forceRefresh;
        this.startIndex = startIndex;
        this.positionId = positionId;
        this.count = count;
    }

    @Override
    public boolean shouldFetch(List<SceneEntity> data) {
        // When given the null that loadFromDb publishes, this returns true regardless. Otherwise
        // the cache expiry check applies only to the first page (startIndex 0).
        return forceRefresh || data == null || data.isEmpty() || (startIndex == 0 && SceneListRepository.getCache(repository).isExpired(positionId));
    }

    @Override
    public Single<Result2<String>> createCall() {
        return Single.create(emitter -> {
            fetchPage(positionId, startIndex, count, emitter);
        });
    }

    @Override
    public LiveData<List<SceneEntity>> loadFromDb() {
        MutableLiveData<List<SceneEntity>> data = new MediatorLiveData<>();
        data.setValue(null);
        return data;
    }

    @Override
    public void saveCallResult(List<SceneEntity> item) {

    }

    @Override
    public void onFetchFailed() {
        SceneListRepository.getCache(repository).remove(positionId);
    }

    @Override
    public boolean isRefetchRequired() {
        // Returns false to the base class's refetch query.
        return false;
    }

    public final void fetchPage(String positionId, int startIndex, int count, SingleEmitter emitter) throws Exception {
        SceneUrls.queryPositionScenes(positionId, startIndex, count, new ScenePageCallback(this, emitter));
    }

    @Override
    public List<SceneEntity> convertResponse(Result2.Success<String> apiResponse) {
        JSONObject jsonObject = JSON.parseObject(apiResponse.getBody());
        List<SceneEntity> list = JSON.parseArray(jsonObject.getString("scenes"), SceneEntity.class);
        // A missing or null scenes value leaves list null. It is replaced here so that the loop
        // and the callers get an empty list.
        if (list == null) {
            list = new ArrayList<>();
        }
        for (SceneEntity scene : list) {
            scene.setPositionId(positionId);
        }
        return list;
    }
}
