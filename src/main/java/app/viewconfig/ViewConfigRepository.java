/*
 * Supplies view configuration as LiveData of ApiResult by joining a Room-backed local copy with a
 * network fetch through NetworkBoundResource hooks. queryViewConfig reads the stored row by model
 * and view id and always asks to fetch, sending the stored version and options unless the request
 * says to ignore them. The fetched JSON body is turned into a ViewConfigInfo and stored only when
 * its version is 8 or lower. A lazily created singleton holds one database and DAO; the other
 * methods pass straight to the DAO.
 */
package app.viewconfig;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.sdk.rm.extra.api.LumiRMExtraSDK;
import com.drabevan.sdk.rm.extra.load.jsonconfig.IRMExtraDeviceJsonConfigLoader;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.architecture.db.BaseRoomDb;
import com.evririo.melnovik.device.configview.bean.ViewConfigInfo;

import data.resource.NetworkBoundResource;

import io.reactivex.Single;

import net.sydalor.Result2;

import params.ViewParams;

import result.ApiResult;

public class ViewConfigRepository {

    public static final boolean USE_CACHE = false;

    public BaseRoomDb database;
    public ViewConfigDao viewDao;

    public ViewConfigRepository(BaseRoomDb database, ViewConfigDao viewDao) {
        this.database = database;
        this.viewDao = viewDao;
    }

    /**
     * Set once under the class lock; volatile lets the unlocked first check in getInstance see a
     * fully built repository.
     */
    public static volatile ViewConfigRepository instance;

    public static final String TYPE_DETAIL = "detail";
    public static final String TYPE_CONTROL = "control";

    public static final int NO_VERSION = -1;
    public static final int VERSION_ZERO = 0;
    public static final int VERSION_ONE = 1;

    // No stored version is tracked yet, so this always reports NO_VERSION
    public static int getStoredVersion(String model, String type){
        return NO_VERSION;
    }


    /**
     * The first call builds the repository from BaseRoomDb's instance for the given context; later
     * calls return that instance and ignore their context.
     */
    public static ViewConfigRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (ViewConfigRepository.class) {
                if (instance == null) {
                    BaseRoomDb database = BaseRoomDb.getInstance(context);
                    instance = new ViewConfigRepository(database, database.getDao());
                }
            }
        }
        return instance;
    }

    public void clear() {
        viewDao.clearTable();
    }

    public void deleteConfig(String model, String viewId) {
        viewDao.deleteByModelAndViewId(model, viewId);
    }



    public LiveData<ApiResult<ViewConfigInfo>> queryViewConfig(final ViewParams viewParams) {
        return new NetworkBoundResource<ViewConfigInfo, String>() {

            @Override
            public boolean isRefetchRequired() {
                return false;
            }

            @Override
            public Single<Result2<String>> createCall() {
                // Passes model, config key, view id and the network version and options, which
                // shouldFetch fills in from the stored row on the same viewParams object.
                IRMExtraDeviceJsonConfigLoader loader = LumiRMExtraSDK.Companion.getInstance().getExtraDeviceJsonConfigLoader();
                return loader.getViewJsonConfig(viewParams.model, viewParams.configKey, viewParams.viewId,
                        viewParams.networkVersion, viewParams.options);
            }

            @Override
            public void onFetchFailed() {

            }

            @Override
            public LiveData<ViewConfigInfo> loadFromDb() {
                return viewDao.queryByModelAndViewId(viewParams.model, viewParams.viewId);
            }

            @Override
            public ViewConfigInfo convertResponse(Result2.Success<String> response) {
                // A null or empty body gives null, and saveCallResult then returns without
                // writing.
                if (TextUtils.isEmpty(response.getBody())) {
                    return null;
                }
                JSONObject object = JSON.parseObject(response.getBody());
                ViewConfigInfo info = new ViewConfigInfo();
                info.model = object.getString("subjectModel");
                // A non-empty requested model overrides subjectModel, so the row is keyed by what
                // the caller asked for; view id works the other way, with the body winning and the
                // request filling in only an empty value.
                if (!TextUtils.isEmpty(viewParams.model)) {
                    info.model = viewParams.model;
                }
                info.version = object.getString("version");
                info.viewId = object.getString("viewId");
                if (TextUtils.isEmpty(info.viewId)){
                    // A null requested viewId becomes an empty string, so this key field is never
                    // null.
                    info.viewId = viewParams.viewId == null ? "" : viewParams.viewId;
                }
                info.options = object.getString("options");
                // Stores the body after the SDK's onInterceptor has processed it, not the raw
                // body.
                info.info = LumiRMExtraSDK.Companion.getInstance().getJSONConfigInterceptor().onInterceptor(response.getBody());
                return info;
            }

            @Override
            public boolean shouldFetch(ViewConfigInfo data) {
                // Changes viewParams in place, so the request carries the stored version and
                // options; returning true means a fetch is requested in every case.
                if (data != null && !viewParams.ignoreLocalVersion) {
                    //如果本地有缓存，加载时需要带上版本信息
                    viewParams.networkVersion = data.version;
                    viewParams.options = data.options;
                }
                return true;
            }

            @Override
            public void saveCallResult(ViewConfigInfo info) {
                if (info == null) {
                    return;
                }
                // Configs above version 8 are not stored
                int max = Integer.parseInt("8");
                // If parseNumber yields 9 the config is dropped, while 8 or lower goes on to be
                // inserted.
                int current = (int) NumberUtils.parseNumber(info.version);
                if (current > max) {
                    return;
                }
                // Wraps the DAO's own transaction in an outer one; a failure is printed and
                // swallowed, and endTransaction then rolls back because setTransactionSuccessful
                // was not reached.
                try {
                    database.beginTransaction();
                    viewDao.insert(info);
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    database.endTransaction();
                }
            }
        }.getResult();
    }

    public void updateVersion(String model, String viewId, String version) {
        viewDao.updateVersion(model, viewId, version);
    }
}
