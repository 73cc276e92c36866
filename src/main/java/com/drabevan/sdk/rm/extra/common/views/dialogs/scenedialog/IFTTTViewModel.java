/*
 * Exposes scene lists, category icons and scene-name suggestions to a UI, backed by
 * SceneListRepository and SceneRepository. A value pushed into positionTrigger is switch-mapped
 * into a repository LiveData, so only the latest request feeds scenes. Paged loads, icon queries
 * and name suggestions return RxJava streams instead of going through that LiveData.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.drabevan.external.base.viewmodel.BaseViewModel;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.functions.Function1;

import result.ApiResult;

public class IFTTTViewModel extends BaseViewModel {

    public static int PAGE_SIZE = 150;

    /**
     * Holds a pair of (id, flag): a true flag reads scenes by device id, false reads them by
     * position id. Each new value replaces the previous source behind scenes.
     */
    public MutableLiveData<Pair<String, Boolean>> positionTrigger;
    public LiveData<ApiResult<List<SceneEntity>>> scenes;

    public SceneListRepository sceneListRepository = new SceneListRepository();
    public SceneRepository sceneRepository =new SceneRepository();

    public IFTTTViewModel() {
        positionTrigger = new MutableLiveData<>();
        scenes = Transformations.switchMap(positionTrigger,
                (Function1<Pair<String, Boolean>, LiveData<ApiResult<List<SceneEntity>>>>) input -> loadScenes(input));
    }

    public void loadSceneList(String positionId) {
        // Always sends false, so this path only reaches the position branch of loadScenes.
        // LiveData.setValue must run on the main thread.
        positionTrigger.setValue(new Pair<>(positionId, false));
    }

    public LiveData<ApiResult<List<SceneEntity>>> getSceneList() {
        return scenes;
    }

    /**
     * Both branches force a refresh. The position branch always asks for the first page only:
     * startIndex 0, size PAGE_SIZE (150).
     */
    public final LiveData<ApiResult<List<SceneEntity>>> loadScenes(Pair<String, Boolean> input) {
        if (input.second) {
            return sceneListRepository.getScenesByDid(input.first, true);
        } else {
            return sceneListRepository.getScenesByPosition(input.first, 0, PAGE_SIZE, true);
        }
    }
    /**
     * Bypasses scenes entirely. The Single yields a pair of the server's count and the page list,
     * built in parseScenesResult.
     */
    public Single<ApiResult<Pair<Integer, List<SceneEntity>>>> loadMoreScenes(String positionId, int offset, int pageSize) {
        return sceneListRepository.observeScenes(positionId, offset, pageSize);
    }

    public Flowable<ApiResult<List<String>>> queryIconList(String category) {
        return sceneListRepository.observeCategoryIcons(category).toFlowable();
    }

    public Flowable<ApiResponseWithJava<RecommendNameEntity>> querySceneRecommendName(){
       return sceneRepository.querySceneRecommendName();
    }
}
