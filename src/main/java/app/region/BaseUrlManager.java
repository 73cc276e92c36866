/*
 * Keeps one shared map from deploy-environment code to a BaseUrlEntity, which holds a base URL,
 * fastlink URL, image prefix and app id/key. The map is built from the region list cached in
 * preferences when that list is present, or else from the bundled base_url.json assets.
 * refreshBaseUrls fills in the build-config id and key for any entry that still has none.
 * getCurrentBaseUrlEntity looks up the current country's env code and saves each hit to
 * preferences as JSON, which getAppIdentify2 reads back when no current entity is available. The
 * environment checks match prefixes of the current entity's deploy code.
 */
package app.region;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.utils.log.Logs;
import com.evririo.melnovik.application.base.AppBuildConfig;
import com.evririo.melnovik.application.base.AppGlobals;
import com.evririo.melnovik.application.utils.AssetUtils;
import com.evririo.melnovik.application.utils.PreferenceCacheUtils;
import com.evririo.melnovik.location.bean.AppIdentifyEntity;
import com.evririo.melnovik.location.bean.BaseUrlEntity;
import com.evririo.melnovik.location.bean.CountryEntity;
import com.evririo.melnovik.location.bean.RegionEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseUrlManager {


    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance
     * to another thread.
     */
    public volatile static BaseUrlManager instance;

    /**
     * Filled only by refreshBaseUrls; most getters read it as it stands, and only
     * getCurrentBaseUrlEntity reloads it when it is empty.
     */
    public Map<String, BaseUrlEntity> baseUrlMap = new HashMap<>();
    public static String baseUrlFileName = "base_url.json";
    public static String lastBaseUrlKey = "last_base_url_entity";

    /**
     * Loads the map at construction, so the first getInstance call reads preferences and assets.
     */
    public BaseUrlManager() {
        refreshBaseUrls();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static BaseUrlManager getInstance() {
        if (instance == null) {
            synchronized (BaseUrlManager.class) {
                if (instance == null) {
                    instance = new BaseUrlManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live entity's identity when there is one, and otherwise the identity of the last
     * entity that getCurrentBaseUrlEntity saved, for example when no current country is set and
     * that method returns null.
     */
    public AppIdentifyEntity getAppIdentify2() {
        BaseUrlEntity baseUrlEntity = getCurrentBaseUrlEntity();
        if (baseUrlEntity != null && baseUrlEntity.getAppIdentify() != null) {
            return baseUrlEntity.getAppIdentify();
        } else {
            // The empty default keeps isEmpty safe when nothing has been saved yet; parseObject
            // may still return null, which is checked below.
            String lastBaseUrl = (String) PreferenceCacheUtils.get(AppGlobals.getAppContext(), lastBaseUrlKey, "", "share_data");
            if (!lastBaseUrl.isEmpty()) {
                baseUrlEntity = JSON.parseObject(lastBaseUrl, BaseUrlEntity.class);
                if (baseUrlEntity != null) {
                    return baseUrlEntity.getAppIdentify();
                }
            }
            return null;
        }
    }


    /**
     * For an env code missing from the map, this reads the placeholder entity built in
     * getCurrentBaseUrlEntity, which carries only an app identity.
     */
    public String getBaseUrl2() {
        BaseUrlEntity baseUrlEntity = getCurrentBaseUrlEntity();
        return baseUrlEntity.getBaseUrl();
    }

    /**
     * Returns null only when there is no current country. A map hit is saved to preferences. A
     * miss returns a new, unsaved placeholder that has the build app id and key and no URLs.
     */
    public BaseUrlEntity getCurrentBaseUrlEntity() {
        if (baseUrlMap.isEmpty()) {
            refreshBaseUrls();
        }
        CountryEntity countryEntity = RegionHelper.getCurrentCountry();
        BaseUrlEntity currentEntity;
        if (countryEntity == null) {
            return null;
        }
        String envCode = countryEntity.getDeployEnvCode();
        if (TextUtils.isEmpty(envCode)) {
            // An empty code is only logged; the lookup below still runs and falls through to the
            // placeholder unless the map holds that key.
            Logs.e("envCode is empty,userid:" + LumiConfigWrapper.getUserId());
        }
        currentEntity = baseUrlMap.get(envCode);
        if (currentEntity != null) {
            // Saving every hit keeps the fallback in getAppIdentify2 up to date with the last
            // environment that resolved.
            String strBaseUrlOltEntity = JSON.toJSONString(currentEntity);
            PreferenceCacheUtils.put(AppGlobals.getAppContext(), lastBaseUrlKey, strBaseUrlOltEntity, "share_data");
        } else {
            currentEntity = new BaseUrlEntity();
            currentEntity.setAppIdentify(new AppIdentifyEntity(AppBuildConfig.Companion.getAppId(), AppBuildConfig.Companion.getAppKey()));
        }
        return currentEntity;
    }

    /**
     * Goes from the build's default country code to its country and then to that country's env
     * code. It returns null if that env is not in the map, and it does not reload an empty map.
     */
    public String getDefaultBaseUrl() {
        return getBaseUrlByEnv(RegionHelper.getCountryByCode(getDefaultCountryCode()).getDeployEnvCode());

    }

    public String getDefaultCountryCode() {
        return AppBuildConfig.Companion.getDefaultCountryCode();
    }

    /**
     * Null when the env code is unknown; unlike getCurrentBaseUrlEntity, this does not reload an
     * empty map.
     */
    @Nullable
    public String getFastlinkUrlByEnv(String envCode) {
        BaseUrlEntity entity = baseUrlMap.get(envCode);
        if (entity != null) {
            return entity.getFastlinkUrl();
        }
        return null;
    }

    /**
     * 需要注意调用该接口不会填充app id 和 key
     */
    public @Nullable String getBaseUrlByEnv(String envCode) {
        BaseUrlEntity entity = baseUrlMap.get(envCode);
        if (entity != null) {
            return entity.getBaseUrl();
        }
        return null;
    }


    /**
     * Returns an empty string, never null, for an empty or unknown env code, so callers can prefix
     * it without a null check.
     */
    public String getAppImgPrefixByEnv(String envCode) {
        if (TextUtils.isEmpty(envCode)) {
            return "";
        }
        BaseUrlEntity entity = baseUrlMap.get(envCode);
        if (entity == null) {
            return "";
        }
        return entity.getAppImgPrefix();
    }

    /**
     * 当前仅在TEST环境中需要用到该方法
     *
     * @return url测试地址
     */
    public BaseUrlEntity findTestBaseUrlEntity() {
        // Parses each asset file listed by AssetUtils for base_url.json and returns the first
        // entry whose code is exactly TEST, in the order the read map yields its values. Google
        // Play id/key rewriting is not applied here.
        List<String> allJson = AssetUtils.listJsonFiles("json", baseUrlFileName);
        Map<String, String> strMap = AssetUtils.readAssetTextsToMap(allJson);
        for (String value : strMap.values()) {
            List<BaseUrlEntity> baseUrlEntities = JSON.parseArray(value, BaseUrlEntity.class);
            if (baseUrlEntities == null) {
                continue;
            }
            for (BaseUrlEntity entity : baseUrlEntities) {
                if ("TEST".equals(entity.getDeployEnvCode())) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * 优先读取接口地址，再读取本地部署地址
     */
    public final Map<String, BaseUrlEntity> loadBaseUrlMap() {
        // An empty or missing cached region list (null or empty after parsing) selects the asset
        // branch. Otherwise the server regions form the map, asset app keys are merged into it on
        // non-Google-Play builds, and debug builds add a TEST entry.
        String allRegionStr = (String) PreferenceCacheUtils.get(AppGlobals.getAppContext(), "all_region", "", "region");
        List<RegionEntity> regionEntities = JSON.parseArray(allRegionStr, RegionEntity.class);
        Map<String, BaseUrlEntity> baseEntityMap = new HashMap<>();
        if (regionEntities == null || regionEntities.isEmpty()) {
            List<String> allJson = AssetUtils.listJsonFiles("json", baseUrlFileName);
            Map<String, String> strMap = AssetUtils.readAssetTextsToMap(allJson);
            for (String value : strMap.values()) {
                List<BaseUrlEntity> baseUrlEntities = JSON.parseArray(value, BaseUrlEntity.class);
                if (baseUrlEntities == null) {
                    continue;
                }
                for (BaseUrlEntity entity : baseUrlEntities) {
                    // On Google Play builds, the id and key from the assets are replaced by the
                    // build-config values.
                    if (AppBuildConfig.Companion.isGooglePlay() && entity.getAppIdentify() != null) {
                        entity.getAppIdentify().setAppId(AppBuildConfig.Companion.getAppId());
                        entity.getAppIdentify().setAppKey(AppBuildConfig.Companion.getAppKey());
                    }
                    // Entries that share an env code overwrite each other, so the one parsed last
                    // wins.
                    baseEntityMap.put(entity.getDeployEnvCode(), entity);
                }
            }
        } else {
            // parseRegions drops regions that have no http or https address, so the map can end up
            // smaller than the cached list.
            List<BaseUrlEntity> list = parseRegions(regionEntities);
            if (list != null) {
                for (BaseUrlEntity entity : list) {
                    baseEntityMap.put(entity.getDeployEnvCode(), entity);
                }
            }
            List<String> allJson = AssetUtils.listJsonFiles("json", baseUrlFileName);
            Map<String, String> strMap = AssetUtils.readAssetTextsToMap(allJson);

            // 将最新的密钥copy进来
            if (!AppBuildConfig.Companion.isGooglePlay()) {
                for (String value : strMap.values()) {
                    List<BaseUrlEntity> baseUrlEntities = JSON.parseArray(value, BaseUrlEntity.class);
                    if (baseUrlEntities == null) {
                        continue;
                    }
                    for (Map.Entry<String, BaseUrlEntity> entityEntry : baseEntityMap.entrySet()) {
                        boolean isContain = false;
                        for (BaseUrlEntity entity : baseUrlEntities) {
                            // code相同就用本地最新的appkey代替
                            if (entityEntry.getKey().equals(entity.getDeployEnvCode())
                                    && entity.getAppIdentify() != null) {
                                entityEntry.getValue().getAppIdentify().setAppKey(entity.getAppIdentify().getAppKey());
                                isContain = true;
                            }
                        }
                        if (!isContain && entityEntry.getValue().getAppIdentify() != null) {
                            entityEntry.getValue().getAppIdentify().setAppKey(AppBuildConfig.Companion.getAppKey());
                        }
                    }
                }
            }

            // Debug builds make sure a TEST environment exists, taking it from the assets when the
            // server list lacks one.
            if (AppBuildConfig.Companion.isDebug()) {
                BaseUrlEntity currentEntity = baseEntityMap.get("TEST");
                if (currentEntity != null) {
                    TextUtils.isEmpty(currentEntity.getAppImgPrefix());
                } else {
                    currentEntity = findTestBaseUrlEntity();
                    if (currentEntity != null) {
                        baseEntityMap.put(currentEntity.getDeployEnvCode(), currentEntity);
                    }
                }
            }
        }
        return baseEntityMap;

    }

    /**
     * The map is cleared before loading, so it is empty while loadBaseUrlMap runs. Every entry
     * without an identity gets the same AppIdentifyEntity object, so changing one of them changes
     * all of them.
     */
    public void refreshBaseUrls() {
        baseUrlMap.clear();
        AppIdentifyEntity appIdentify = new AppIdentifyEntity(AppBuildConfig.Companion.getAppId(), AppBuildConfig.Companion.getAppKey());
        Map<String, BaseUrlEntity> entityMap = loadBaseUrlMap();
        for (Map.Entry<String, BaseUrlEntity> entityEntry : entityMap.entrySet()) {
            if (entityEntry.getValue().getAppIdentify() == null) {
                entityEntry.getValue().setAppIdentify(appIdentify);
            }
        }
        baseUrlMap.putAll(entityMap);
    }

    /**
     * Always false here.
     */
    public boolean isOverrideEnabled() {
        return false;
    }


    /**
     * Prefix matching means a code such as TEST followed by more letters also counts as a China
     * environment.
     */
    public boolean isChinaEnv() {
        return matchesDeployEnv("CN", "TEST", "PREISSUE", "DEBUG");
    }


    /**
     * Uses the singleton instead of this, and returns false when there is no entity, its code is
     * empty, or no codes are passed. A code matches if the current code starts with it, so the USA
     * code that parseRegions produces matches US.
     */
    public boolean matchesDeployEnv(String... deployCodes) {
        BaseUrlManager baseUrlManager = BaseUrlManager.getInstance();
        BaseUrlEntity currentEntity = baseUrlManager.getCurrentBaseUrlEntity();
        if (currentEntity == null || TextUtils.isEmpty(currentEntity.getDeployEnvCode()) || deployCodes == null || deployCodes.length <= 0) {
            return false;
        }
        for (String code : deployCodes) {
            if (currentEntity.getDeployEnvCode().startsWith(code)) {
                return true;
            }
        }
        return false;
    }


    public boolean isOverseasEnv() {
        return matchesDeployEnv("US", "RU", "KR","AU");
    }

    /**
     * Also true when there is no current entity, because matchesDeployEnv returns false in that
     * case.
     */
    public boolean isNotRussia() {
        return !matchesDeployEnv("RU");
    }


    public boolean isTestEnv() {
        return matchesDeployEnv("TEST", "PREISSUE", "DEBUG");
    }


    /**
     * Turns each region that has an http or https address into an entity. US becomes USA,
     * coapServer becomes the fastlink URL, and the app key always comes from the build config. An
     * identity is set only when the region has an app id; other entries get one later in
     * refreshBaseUrls.
     */
    public List<BaseUrlEntity> parseRegions(@NonNull List<RegionEntity> regionEntities) {
        List<BaseUrlEntity> urlEntities = new ArrayList<>();
        for (RegionEntity regionEntity : regionEntities) {
            if (regionEntity.getServerAddress() == null ||
                    !(regionEntity.getServerAddress().contains("http://") || regionEntity.getServerAddress().contains("https://"))) {
                continue;
            }
            BaseUrlEntity entity = new BaseUrlEntity();
            String serverCode = regionEntity.getServerCode();
            if ("US".equals(serverCode)) {
                entity.setDeployEnvCode("USA");
            } else {
                entity.setDeployEnvCode(regionEntity.getServerCode());
            }
            String baseUrl = regionEntity.getServerAddress();
            if ("CN".equals(serverCode) && baseUrl.contains("rpc-primary.example")) {
                Logs.d("BaseUrlManager:specialParseBaseUrl:change primary host to secondary host");
                // This rewrites the caller's RegionEntity in place, and the next lines read the
                // address back from it.
                regionEntity.setServerAddress(baseUrl.replace("rpc-primary.example", "rpc-secondary.example"));
            }
            entity.setBaseUrl(regionEntity.getServerAddress());
            entity.setFastlinkUrl(regionEntity.getCoapServer());
            if (!TextUtils.isEmpty(regionEntity.getAppImgPrefix()) && regionEntity.getAppImgPrefix().startsWith("http://")) {
                entity.setAppImgPrefix(regionEntity.getAppImgPrefix().replace("http://", "https://"));
            } else {
                entity.setAppImgPrefix(regionEntity.getAppImgPrefix());
            }
            String appId = regionEntity.getAppId();
            if (appId != null && !appId.isEmpty()) {
                if (AppBuildConfig.Companion.isGooglePlay()) {
                    entity.setAppIdentify(new AppIdentifyEntity(AppBuildConfig.Companion.getAppId(), AppBuildConfig.Companion.getAppKey()));
                } else {
                    entity.setAppIdentify(new AppIdentifyEntity(appId, AppBuildConfig.Companion.getAppKey()));
                }
            }
            urlEntities.add(entity);
        }
        return urlEntities;
    }
}
