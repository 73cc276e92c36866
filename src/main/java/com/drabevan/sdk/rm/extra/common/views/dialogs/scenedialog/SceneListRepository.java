/*
 * Entry point for loading scenes and category icons. LiveData loads build a new SceneListResource
 * (by device id) or ScenePageResource (by position) per call. RxJava loads wrap SceneUrls requests
 * in Single.create, and callbacks emit Result2 or ApiResult values into it. The ten-minute
 * ExpiringCache is shared with the resources, which check or evict keys through getCache.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneEntity;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cache.ExpiringCache;
import net.sydalor.Result2;
import result.ApiResult;
import schedulers.IoScheduler;

public class SceneListRepository {

    public ExpiringCache<String> cache = new ExpiringCache<>(10, TimeUnit.MINUTES);

    public static ExpiringCache<String> getCache(SceneListRepository repository) {
        return repository.cache;
    }

    public LiveData<ApiResult<List<SceneEntity>>> getScenesByDid(String did, boolean forceRefresh) {
        return new SceneListResource(this, forceRefresh, did).getResultLiveData();
    }

    public LiveData<ApiResult<List<SceneEntity>>> getScenesByPosition(String positionId, int startIndex, int pageSize, boolean forceRefresh) {
        // A new resource is built on each call, so no resource state carries over from one call to
        // the next.
        LiveData<ApiResult<List<SceneEntity>>> liveData = new ScenePageResource(this, forceRefresh, startIndex, positionId, pageSize).getResult();
        return liveData;
    }

    public final void fetchScenesByPosition(String positionId, int startIndex, int pageSize, SingleEmitter emitter) throws Exception{
        SceneUrls.queryPositionScenes(positionId, startIndex, pageSize, new ScenePageFetchCallback(this, emitter));
    }


    public final void fetchCategoryIcons(String category, SingleEmitter emitter) throws Exception{
        SceneUrls.queryCategoryIcons(category, new CategoryCallback(this, emitter));
    }

    public Single<ApiResult<Pair<Integer, List<SceneEntity>>>> observeScenes(String positionId, int startIndex, int pageSize) {
        // Single.create runs the request on the subscribing thread. observeOn moves only the
        // parsing done in map onto the IO scheduler.
        return Single.create(emitter -> {
            fetchScenesByPosition(positionId, startIndex, pageSize, emitter);
        }).observeOn(IoScheduler.io()).map(o -> parseScenesResult(positionId, o));
    }


    // api result -> parse
    public static ApiResult<Pair<Integer, List<SceneEntity>>> parseScenesResult(String positionId, Object o) throws Exception{
        // For example, the body {"scenes":[a,b],"count":37} gives Pair(37, [a, b]), with both
        // scenes stamped with positionId. A missing count makes the int unboxing throw, and map
        // turns that into an error on the Single.
        if (o instanceof Result2.Success) {
            String body = ((Result2.Success<String>) o).getBody();
            JSONObject jsonObject = JSON.parseObject(body);
            List<SceneEntity> list = JSON.parseArray(jsonObject.getString("scenes"), SceneEntity.class);
            int total = jsonObject.getInteger("count");
            Pair<Integer, List<SceneEntity>> result = new Pair<Integer, List<SceneEntity>>(total, list);
            if (list != null) {
                for (SceneEntity scene : list) {
                    scene.setPositionId(positionId);
                }
            }
            return ApiResult.success(result);
        } else if (o instanceof Result2.Failure) {
            Result2.Failure failure = (Result2.Failure) o;
            return ApiResult.failure(failure.getCode(), failure.getMessage());
        } else {
            // Any value other than a Result2 success or failure maps to code -1.
            return ApiResult.failure(-1, "unknow error");
        }
    }

    public Single<ApiResult<List<String>>> observeCategoryIcons(String category) {
        // Unlike observeScenes, subscribeOn here starts the request itself on the IO scheduler.
        return Single.<ApiResult<List<String>>>create(emitter -> {
           fetchCategoryIcons(category, emitter);
        }).subscribeOn(IoScheduler.io());
    }
}
