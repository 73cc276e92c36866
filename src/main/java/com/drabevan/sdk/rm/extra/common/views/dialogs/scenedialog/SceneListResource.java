/*
 * Loads the scenes of one device id through the NetworkBoundResource hooks, keeping the last
 * fetched list in memory only. createCall issues the scene-list request and wraps the outcome in
 * Result2. processResponse converts the SceneEntity2 array into SceneEntity objects.
 * saveCallResult stores the result in cachedScenes, which loadFromDb publishes. A failed fetch
 * evicts the device id from the repository's cache.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneEntity;
import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneEntity2;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

import net.sydalor.Result2;

public class SceneListResource extends NetworkBoundResource<List<SceneEntity>, String> {

    public final SceneListRepository repository;
    public final boolean forceRefresh;
    public final String did;
    /**
     * Starts as null and lives only as long as this instance. The repository builds a new instance
     * per call, so a fresh load finds nothing here.
     */
    public List<SceneEntity> cachedScenes = null;

    public SceneListResource(SceneListRepository repository, boolean forceRefresh, String did) {
        this.repository = repository;
        this.forceRefresh = forceRefresh;
        this.did = did;
    }

    @Override
    public Single<Result2<String>> createCall() {
        return Single.create(emitter -> {
            fetchScenes(did, emitter);
        });
    }

    public final void fetchScenes(String did, SingleEmitter emitter) throws Exception {
        SceneUrls.querySceneList(did, new SceneListCallback(this, emitter));
    }

    @Override
    public LiveData<List<SceneEntity>> loadFromDb() {
        // setValue requires the main thread. On a fresh instance it publishes null.
        MutableLiveData<List<SceneEntity>> data = new MediatorLiveData<>();
        data.setValue(cachedScenes);
        return data;
    }

    @Override
    public List<SceneEntity> processResponse(Result2.Success<String> response) {
        List<SceneEntity2> sceneEntity2List = JSON.parseArray(response.getBody(), SceneEntity2.class);
        // A null parse result is replaced by an empty list, so this method never returns null.
        if (sceneEntity2List == null){
            sceneEntity2List =  new ArrayList<>();
        }
        List<SceneEntity> sceneEntityList = new ArrayList<>();
        for (SceneEntity2 sceneEntity2 : sceneEntity2List){
            SceneEntity sceneEntity = new SceneEntity();
            sceneEntity.setChannel(sceneEntity2.getChannel());
            sceneEntity.setCreateDate(sceneEntity2.getCreateDate());
            sceneEntity.setCreateTime(Long.valueOf(sceneEntity2.getCreateTime()));
            sceneEntity.setIconId(sceneEntity2.getIconId());
            sceneEntity.setName(sceneEntity2.getName());
            // The boolean flag maps to 1 when enabled and 0 otherwise.
            sceneEntity.setEnable(sceneEntity2.isEnable()?1:0);
            sceneEntity.setSceneId(sceneEntity2.getSceneId());
            sceneEntity.setUpdateDate(sceneEntity2.getUpdateDate());
            sceneEntity.setUpdateTime(Long.valueOf(sceneEntity2.getUpdateTime()));
            sceneEntityList.add(sceneEntity);
        }
        return sceneEntityList;
    }

    @Override
    public void saveCallResult(List<SceneEntity> item) {
        cachedScenes = item;
    }

    @Override
    public boolean shouldFetch(List<SceneEntity> data) {
        // True when forceRefresh is set or when no scenes are held, that is, for null or an empty
        // list.
        return forceRefresh || data == null || data.isEmpty();
    }

    @Override
    public void onFetchFailed() {
        SceneListRepository.getCache(repository).remove(did);
    }
}
