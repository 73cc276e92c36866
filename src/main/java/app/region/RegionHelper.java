/*
 * Works out the app's current country and region and, from it, the server codes, hosts and
 * resource prefixes the rest of the app uses. The country list comes from two JSON arrays cached
 * in preferences and merged by server code; if either is missing, it comes from localized asset
 * files. getCurrentCountry picks a country lazily, preferring the user's selected country, then
 * the saved server code, then detection from SIM, network or locale. setCurrentCountry then saves
 * the server code and pushes the matching hosts to H5UrlManager, CameraCrossConfig and
 * LumiCoreManager. All state is static and shared; when the default locale language changes, the
 * next getCurrentCountry call resolves the country again.
 */
package app.region;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.drabevan.camera.config.CameraCrossConfig;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.LumiCoreManager;
import com.evririo.melnovik.application.base.AppBuildConfig;
import com.evririo.melnovik.application.base.AppGlobals;
import com.evririo.melnovik.application.base.ErrorCodeMapper;
import com.evririo.melnovik.application.utils.AssetUtils;
import com.evririo.melnovik.application.utils.PreferenceCacheUtils;
import app.remote.ResultCallback;
import com.evririo.melnovik.location.bean.AppIdentifyEntity;
import com.evririo.melnovik.location.bean.BaseUrlEntity;
import com.evririo.melnovik.location.bean.CountryEntity;
import com.evririo.melnovik.location.bean.RegionEntity;
import com.evririo.melnovik.location.bean.RemoteCountryEntity;
import com.evririo.melnovik.position.positionsetting.RegionTimeZoneEntity;
import com.evririo.melnovik.utils.StreamUtils;

import app.gateway.H5UrlManager;

import io.reactivex.Single;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 国家信息、地区信息工具类:
 *
 * <p><strong>国家信息</strong></p>
 * {@link CountryEntity} 支持的国家/区域列表由 {@code support_data_region.json} 提供，
 * 根据当前语言读取对应的资源文件。
 *
 * <p><strong>国家和地区区别</strong></p>
 * 国家/地区也就是 {@link CountryEntity} 和 {@link RegionEntity} 的区别：
 * <ol>
 * <li>{@link CountryEntity} 中的数据大部分是需要展示给用户的，包括国家名称等</li>
 * <li>{@link RegionEntity} 中的数据是和具体地区相关的，不需要展示给用户</li>
 * </ol>
 *
 * @see CountryEntity
 * @see RemoteCountryEntity
 * @see RegionEntity
 * @see AppIdentifyEntity
 * @see BaseUrlManager
 * @see RegionTimeZoneEntity
 */
public class RegionHelper {

    /**
     * Preference file that holds KEY_COUNTRY_CODE. It is written by saveServerCode and by the
     * "USA" rewrite in findCountry, and read by getCurrentCountry and findRemoteDefaultCountry. It
     * is separate from the PREFS_REGION file.
     */
    public static final String PREFS_FILE_NAME = "locFile";
    public static final String KEY_COUNTRY_CODE = "country_code_key";
    /**
     * 没有定位权限时返回.
     */
    public static final String ERROR_NO_PERMISSION = "e101";
    /**
     * 获取不到位置信息时返回.
     */
    public static final String ERROR_NO_LOCATION = "e102";
    /**
     * Request code that openLocationSettings passes to startActivityForResult; the calling
     * Activity must match it in onActivityResult.
     */
    public static final int REQUEST_CODE_LOCATION_SETTINGS = 1010;
    public static final String KEY_URL = "url_key";
    /**
     * Language the current country was resolved with. getCurrentCountry compares it with the live
     * default locale and resolves again on a mismatch, and getSupportDataFiles uses it to pick the
     * localized asset.
     */
    public static String language = Locale.getDefault().getLanguage();
    /**
     * KEY_ALL_REGION and KEY_ALL_COUNTRY hold JSON arrays in PREFS_REGION. Only when both parse to
     * non-empty lists does getCountryMap merge them instead of reading the asset files.
     */
    public static final String KEY_ALL_REGION = "all_region";
    public static final String KEY_ALL_COUNTRY = "all_country";
    /**
     * Code picked by the user; getCurrentCountry gives it priority over the saved server code.
     */
    public static final String KEY_SELECTED_COUNTRY = "key_selected_country";
    public static final String KEY_HAS_SHOW_REGION_DIALOG = "has_show_region_dialog";
    public static final String PREFS_REGION = "region";
    public static final String REGION_OTHER = "OTHER";
    /**
     * Language used when no support data file exists for the current language.
     */
    public static String DEFAULT_LANGUAGE = "en";

    /**
     * Cached current country. It stays null until getCurrentCountry or setCurrentCountry assigns
     * it. Getters that read it directly return "" while it is null.
     */
    public static CountryEntity currentCountry = null;

    /**
     * Shared LiveData of the country name, kept in step by getCountryNameLive.
     */
    public static final MutableLiveData<String> countryNameLive = new MutableLiveData<>();

    /**
     * Dereferences getCurrentCountry() without a null check, so a country must already be
     * resolvable. The context argument is not read.
     */
    public static String getShortPhone2(Context context) {

        return getCurrentCountry().getShortPhone();

    }

    public static String getStaticsResPrefix() {
        if (currentCountry == null) {
            return "";
        }

        String staticsResPrefix = currentCountry.getStaticsResPrefix();
        if (!TextUtils.isEmpty(staticsResPrefix) && staticsResPrefix.startsWith("http://")) {
            staticsResPrefix = staticsResPrefix.replace("http://", "https://");
        }
        return staticsResPrefix;
    }


    /**
     * Falls back to LumiConfigWrapper.getArea() both when no country resolves and when the
     * country's supportDeviceArea is empty.
     */
    public static String getDeviceArea() {
        CountryEntity entity = getCurrentCountry();
        if (entity != null) {
            if (TextUtils.isEmpty(entity.getSupportDeviceArea())) {
                return LumiConfigWrapper.getArea();
            }
            return getCurrentCountry().getSupportDeviceArea();
        }
        return LumiConfigWrapper.getArea();
    }


    /**
     * Returns the SIM's ISO country code exactly as TelephonyManager reports it, with no case
     * change.
     */
    public static String getSimCountryIso2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimCountryIso();
    }

    /**
     * Scans every asset file under "json" matching BaseUrlManager.baseUrlFileName and returns the
     * first entry whose deployEnvCode is exactly "TEST", in the map's iteration order. Files that
     * parse to null are skipped, and it returns null when nothing matches.
     */
    public static BaseUrlEntity findTestBaseUrl() {
        Map<String, String> support_data_fades = AssetUtils.readFiles(AssetUtils.listFiles("json", BaseUrlManager.baseUrlFileName));
        Iterator<Map.Entry<String, String>> iterator2 = support_data_fades.entrySet().iterator();
        while (iterator2.hasNext()) {
            List<BaseUrlEntity> entityList2 = JSON.parseArray(iterator2.next().getValue(), BaseUrlEntity.class);
            if (entityList2 == null) {
                continue;
            }
            for (BaseUrlEntity entity : entityList2) {
                if (!"TEST".equals(entity.getDeployEnvCode())) {
                    continue;
                }
                return entity;
            }

        }

        return null;
    }

    /**
     * Needs a TEST base-URL entry first. It then returns the first TEST country in the localized
     * support data, after copying the base entry's image prefix onto it and setting its serverCode
     * to that entry's deployEnvCode, which is "TEST" by the filter above.
     */
    public static CountryEntity findTestCountry() {
        BaseUrlEntity entity = findTestBaseUrl();
        if (entity == null) return null;

        Map<String, String> support_data_fades = AssetUtils.readFiles(getSupportDataFiles());
        Iterator<Map.Entry<String, String>> iterator2 = support_data_fades.entrySet().iterator();
        while (iterator2.hasNext()) {
            List<CountryEntity> entityList2 = JSON.parseArray(iterator2.next().getValue(), CountryEntity.class);
            if (entityList2 == null) {
                continue;
            }
            for (CountryEntity str : entityList2) {
                if (!"TEST".equals(str.getDeployEnvCode())) {
                    continue;
                }
                str.setAppImgPrefix(entity.getAppImgPrefix());
                str.setServerCode(entity.getDeployEnvCode());
                return str;
            }

        }

        return null;
    }

    /**
     * Raw list cache filled by loadRegionTimeZones. Only a non-empty list counts as cached, so an
     * empty parse result is read again on the next call.
     */
    public static List regionTimeZones;

    /**
     * Parses the asset synchronously on the caller's thread. A cached non-empty list is handed
     * back at once. If parsing throws, the cache keeps its previous value and the callback
     * receives onFailed(-1, ErrorCodeMapper.deviceNoDataMessage).
     */
    public static void loadRegionTimeZones(Context context, ResultCallback<List<RegionTimeZoneEntity>> callback) {
        if (regionTimeZones != null && regionTimeZones.size() > 0) {
            callback.onSuccess(regionTimeZones);
            return;
        }
        if (context == null || callback == null) {
            return;
        }
        try {
            String name = getTimeZoneFileName();
            regionTimeZones = parseTimeZoneAsset(context, name);
            callback.onSuccess(regionTimeZones);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(-1, ErrorCodeMapper.deviceNoDataMessage);
        }
    }

    /**
     * Defaults to false until saveRegionDialogShown stores true in PREFS_REGION.
     */
    public static boolean hasShownRegionDialog() {

        return (boolean) PreferenceCacheUtils.get(AppGlobals.getAppContext(), KEY_HAS_SHOW_REGION_DIALOG, false, PREFS_REGION);
    }


    @Deprecated
    public static void initLegacy(Context context) {
    }

    //阿富汗
    public static boolean isAfghanistan(Context context) {
        // Each isXxx helper below tests getServerCode2 against a fixed list of exact,
        // case-sensitive codes. When no country resolves, getServerCode2 returns
        // LumiConfigWrapper's area, so that value is what gets compared.
        List<String> codes = Arrays.asList(new String[]{"AF"});
        return codes.contains(RegionHelper.getServerCode2(context));
    }


    //中国
    public static boolean isChina(Context context) {
        List<String> codes = Arrays.asList(new String[]{"CN", "CHN"});
        return codes.contains(RegionHelper.getServerCode2(context));
    }

    //欧盟
    public static boolean isEurope(Context context) {
        List<String> codes = Arrays.asList(new String[]{"EU", "EU"});
        return codes.contains(RegionHelper.getServerCode2(context));
    }

    /**
     * Returns true if either the GPS or the network provider is enabled. Location permission is
     * not checked here.
     */
    public static boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }

        boolean result = false;
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // 已开启定位
            result = true;
        }
        return result;
    }

    //韩国
    public static boolean isKorea(Context context) {
        List<String> codes = Arrays.asList(new String[]{"KR"});
        return codes.contains(RegionHelper.getServerCode2(context));
    }

    //其他
    public static boolean isOtherRegion(Context context) {
        List<String> codes = Arrays.asList(new String[]{"OTHER"});
        return codes.contains(RegionHelper.getServerCode2(context));
    }

    //俄罗斯
    public static boolean isRussia(Context context) {
        List<String> codes = Arrays.asList(new String[]{"RU", "RUS"});
        return codes.contains(RegionHelper.getServerCode2(context));
    }

    //美国
    public static boolean isUsa(Context context) {
        List<String> codes = Arrays.asList(new String[]{"USA", "US"});
        return codes.contains(RegionHelper.getServerCode2(context));
    }

    public static String getAppImgPrefix() {
        if (currentCountry == null) {
            return "";
        }

        String appImgPrefix = currentCountry.getAppImgPrefix();
        if (!TextUtils.isEmpty(appImgPrefix) && appImgPrefix.startsWith("http://")) {
            appImgPrefix = appImgPrefix.replace("http://", "https://");
        }
        return appImgPrefix;
    }

    /**
     * Assumes a current country exists. Merged entries get this code from the remote country list;
     * asset entries get it from the JSON file.
     */
    public static String getCountryCode2() {

        return getCurrentCountry().getCountryCode();
    }

    /**
     * Reads a system property through reflection on the hidden SystemProperties class and switches
     * on the first three characters parsed as an int. For example, a value starting "460" gives
     * "CN" and "310" gives "US". An unlisted prefix falls out of the switch and returns null. A
     * short, null or non-numeric value throws, the exception is caught, and the method returns
     * null.
     */
    @SuppressLint("PrivateApi")
    public static String getOperatorCountry() {
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getMethod("get", new Class<?>[]{String.class});
            String ret = (String) method.invoke(SystemProperties, new Object[]{"ro.cdma.home.operator.numeric"});
            int mcc = Integer.parseInt(ret.substring(0, 3));
            switch (mcc) {
                case 262:
                    return "DE";
                case 283:
                    return "AM";
                case 414:
                    return "MM";
                case 330:
                    return "PR";
                case 204:
                    return "NL";
                case 310:
                case 311:
                case 312:
                case 316:
                    return "US";
                case 247:
                    return "LV";
                case 434:
                    return "UZ";
                case 232:
                    return "AT";
                case 255:
                    return "UA";
                case 450:
                    return "KR";
                case 460:
                    return "CN";
                case 455:
                    return "MO";
                case 619:
                    return "SL";
                case 634:
                    return "SD";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Checks the static serverCode field last written by saveServerCode, not the resolved country.
     * The context is only null-checked.
     */
    public static boolean isTestOrChinaServer(Context context) {
        if (context == null) return false;
        return "TEST".equals(serverCode) || "CN".equals(serverCode);
    }

    /**
     * Returns false when no country resolves; otherwise it delegates to the entity's own flag.
     */
    public static boolean isTestUrl() {
        CountryEntity entity = getCurrentCountry();
        if (entity == null) return false;
        return entity.isTestUrl();
    }

    /**
     * Returns the current country's countryCode, or LumiConfigWrapper's area when there is no
     * country or the code is empty. getCoapServer uses the result as its map key.
     */
    public static String getAreaCode() {
        CountryEntity entity = getCurrentCountry();
        if (entity != null) {
            if (TextUtils.isEmpty(entity.getCountryCode())) {
                return LumiConfigWrapper.getArea();
            } else {
                return getCurrentCountry().getCountryCode();
            }
        }
        return LumiConfigWrapper.getArea();
    }

    /**
     * Reads the country from the resources configuration's primary locale field, which can differ
     * from Locale.getDefault().
     */
    public static String getLocaleCountry(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getCountry();
    }

    /**
     * Rebuilds the whole map on every call; see getCountryMap.
     */
    public static Collection<CountryEntity> getAllCountries() {
        return getCountryMap().values();
    }

    /**
     * Re-reads preferences and re-parses JSON on every call, with no caching. The LinkedHashMap
     * keeps insertion order, which findCountry relies on when it falls back to the first entry. On
     * a duplicate key, the later entry replaces the earlier one.
     */
    public static Map<String, CountryEntity> getCountryMap() {
        String allRegionStr = (String) PreferenceCacheUtils.get(AppGlobals.getAppContext(), KEY_ALL_REGION, "", PREFS_REGION);
        String allCountryStr = (String) PreferenceCacheUtils.get(AppGlobals.getAppContext(), KEY_ALL_COUNTRY, "", PREFS_REGION);


        List<RegionEntity> allRegionEntityList = JSON.parseArray(allRegionStr, RegionEntity.class);
        List<RemoteCountryEntity> allRemoteCountryEntityList = JSON.parseArray(allCountryStr, RemoteCountryEntity.class);
        Map<String, CountryEntity> region = new LinkedHashMap<>();


        // If either cached list is null or empty, the merged path is skipped entirely and
        // countries come only from the assets.
        if (allRegionEntityList == null || allRegionEntityList.isEmpty() || allRemoteCountryEntityList == null || allRemoteCountryEntityList.isEmpty()) {


            List<String> fileList = getSupportDataFiles();

            //如果没有获取到国家则读本地缓存的json
            if (fileList.size() > 0) {
                for (String fileName : fileList) {
                    BufferedReader reader = null;
                    try {
                        // Each localized support data file is read in turn. Later files overwrite
                        // earlier entries that share the same key.
                        reader = new BufferedReader(new InputStreamReader(AppGlobals.getAppContext().getAssets().open(fileName)));
                        StringBuilder countriesStr = new StringBuilder();
                        String line;
                        // Reading stops at end of stream or at the first empty line, so text after
                        // a blank line is never appended.
                        while (true) {
                            line = reader.readLine();
                            if (!TextUtils.isEmpty(line)) {
                                countriesStr.append(line);
                            } else {
                                break;
                            }
                        }
                        List<CountryEntity> entityList = JSON.parseArray(countriesStr.toString(), CountryEntity.class);
                        if (entityList != null) {
                            for (CountryEntity item : entityList) {
                                if (TextUtils.isEmpty(item.getAppImgPrefix())) {
                                    // The image prefix is looked up with the entry's original
                                    // serverCode. This must happen before the next line replaces
                                    // serverCode with countryCode, or the lookup would use the
                                    // country code instead.
                                    item.setAppImgPrefix(BaseUrlManager.getInstance().getAppImgPrefixByEnv(item.getServerCode()));
                                }
                                item.setServerCode(item.getCountryCode());
                                // Because serverCode was just set to countryCode, asset-derived
                                // entries are keyed by country code, the same key the merged path
                                // uses.
                                region.put(item.getServerCode(), item);
                            }
                        }

                    } catch (IOException e) {
                        // An IOException only skips this file; the other files still fill the map.
                        e.printStackTrace();
                    } finally {
                        StreamUtils.close(reader);
                    }
                }
            }


            return region;
        }

        // Merged entries are keyed by countryCode taken from the remote country list.
        List<CountryEntity> result = mergeCountries(allRegionEntityList, allRemoteCountryEntityList);
        if (result != null) {
            for (CountryEntity item : result) {
                region.put(item.getCountryCode(), item);
            }
        }
        return region;
    }

    /**
     * The code must be a country code, because both branches of getCountryMap key by it.
     */
    public static CountryEntity getCountryByCode(String code) {

        return getCountryMap().get(code);
    }

    /**
     * Picks the support data files localized for the cached language, falling back to
     * DEFAULT_LANGUAGE.
     */
    public static List<String> getSupportDataFiles() {
        return AssetUtils.getLocalizedFiles("support_data_region.json", language, DEFAULT_LANGUAGE);
    }


    /**
     * Fixed asset path that loadRegionTimeZones passes to parseTimeZoneAsset.
     */
    public static String getTimeZoneFileName() {

        return "json/region_timezone.json";
    }

    /**
     * On the main thread, seeds the LiveData once with setValue. After that, a value that differs
     * from the current name is updated with postValue, which is asynchronous, so the returned
     * LiveData can briefly still hold the old name. Off the main thread, a LiveData that was never
     * seeded stays null. For example, a value of "France" with a current name of "Germany" posts
     * "Germany".
     */
    public static MutableLiveData<String> getCountryNameLive() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (countryNameLive.getValue() == null)
                countryNameLive.setValue(getCurrentCountry().getName());
        }

        String countryName = getCurrentCountry() == null ? "" : getCurrentCountry().getName();
        if (countryNameLive.getValue() != null && !TextUtils.equals(countryNameLive.getValue(), countryName))
            countryNameLive.postValue(countryName);
        return countryNameLive;
    }

    /**
     * Only stores the code. currentCountry does not change until getCurrentCountry next resolves,
     * which happens when the cache is null or the language changes; to switch immediately, a
     * caller must call setCurrentCountry.
     */
    public static void saveSelectedCountry(String fncode) {
        PreferenceCacheUtils.put(AppGlobals.getAppContext(), KEY_SELECTED_COUNTRY, fncode, PREFS_REGION);
    }

    /**
     * Returns "" when nothing was selected, which lets getCurrentCountry fall through to the saved
     * server code.
     */
    public static String getSelectedCountry() {
        return (String) PreferenceCacheUtils.get(AppGlobals.getAppContext(), KEY_SELECTED_COUNTRY, "", PREFS_REGION);
    }

    /**
     * Resolves only when the cache is empty or the default language has changed. In that case the
     * selected country wins, then the saved server code, then findCountry's detection for an empty
     * code. setCurrentCountry ignores null, so with an empty country map this returns the previous
     * value, or null if there was none.
     */
    public static CountryEntity getCurrentCountry() {
        String currentLanguage = Locale.getDefault().getLanguage();
        if (currentCountry == null || !language.equals(currentLanguage)) {
            language = currentLanguage;
            String serverCode = (String) PreferenceCacheUtils.get(AppGlobals.getAppContext(), KEY_COUNTRY_CODE, "", PREFS_FILE_NAME);
            // 优先使用用户选择的国家
            setCurrentCountry(RegionHelper.findCountry(!TextUtils.isEmpty(getSelectedCountry()) ? getSelectedCountry() : serverCode));
        }
        return currentCountry;
    }

    /**
     * Last server code passed to saveServerCode; saveServerCode compares against it to skip
     * redundant preference writes.
     */
    public static String serverCode;
    public static String cachedServerCode;

    /**
     * Requires fine or coarse location permission and returns null without either. It only reads
     * cached fixes: first from the best enabled provider for the criteria, then from GPS, then
     * from network. It never requests a new fix, so it returns null when no provider has one.
     */
    @SuppressLint("MissingPermission")
    public static Location getLastKnownLocation(Context context) {
        if (context == null) {
            return null;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // These criteria only affect which provider getBestProvider picks; the result is used
        // purely as a name for getLastKnownLocation.
        Criteria criteria = new Criteria();
        //设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细

        criteria.setBearingAccuracy(Criteria.ACCURACY_MEDIUM);//中等精度
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        //是否要求海拔
        criteria.setAltitudeRequired(false);
        //是否要求方向
        criteria.setBearingRequired(false);
        //是否允许付费
        criteria.setCostAllowed(true);
        //对电量的要求
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        //返回最合适的符合条件的provider，第2个参数为true表示只返回已开启的provider
        String prvoider = locationManager.getBestProvider(criteria, true);
        // Tries each fallback only when the previous source had no cached fix.
        Location location = locationManager.getLastKnownLocation(prvoider);
        if (location == null)
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null)
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) {
            return null;
        }
        return location;
    }

    /**
     * Runs in this order: persist the server code, set the cache, push the statics prefix to
     * CameraCrossConfig, then update hosts. If BaseUrlManager returns an empty base URL, the
     * method stops after the CameraCrossConfig step. In that case currentCountry is already
     * replaced, but the H5 and SDK hosts and app identity stay as they were.
     */
    public static void setCurrentCountry(@NonNull CountryEntity country) {
        if (country == null) return;
        saveServerCode(AppGlobals.getAppContext(), country.getServerCode());
        currentCountry = country;
        //更新CameraCross domain
        CameraCrossConfig.INSTANCE.setCurrentCountryPrefix(currentCountry.getStaticsResPrefix());

        // 更新app host
        String baseUrl = BaseUrlManager.getInstance().getBaseUrl2();
        // Where the base URL list names no host for the country's env, the hosts stay the ones the H5 page gave (initNative).
        if (TextUtils.isEmpty(baseUrl)) return;
        H5UrlManager.setServerDomain(baseUrl);
        // 更新H5 host
        H5UrlManager.switchH5Env(country.getServerCode());
        // 更新AI运营后台域名
        H5UrlManager.setAlternateDomain(country.getAiDomain());

        // These setters read values back from H5UrlManager, so they must run after setServerDomain
        // and switchH5Env above.
        LumiCoreManager.Companion.getInstance().setBaseUrl(H5UrlManager.getServerDomain());
        LumiCoreManager.Companion.getInstance().setBaseH5Url(H5UrlManager.getH5BaseUrl());
        LumiCoreManager.Companion.getInstance().setBaseImageUrl(H5UrlManager.getDefaultH5CdnUrl(country.getServerCode()));

        // BaseH5UrlV2 is added only when a config exists and its extensions map is a HashMap
        // instance.
        LumiCoreManager.LumiCoreSDKConfig config = LumiCoreManager.Companion.getInstance().getLumiCoreSDKConfig();
        if (config != null) {
            Map<String, Object> map = config.getExtensions();
            if (map instanceof HashMap) {
                ((HashMap) map).put("BaseH5UrlV2", H5UrlManager.getH5BaseUrlV2());
            }
        }

        // Uses the environment's app identity when BaseUrlManager has one; otherwise the id and
        // key from the build config.
        AppIdentifyEntity appIdentify = BaseUrlManager.getInstance().getAppIdentify2();
        LumiCoreManager.Companion.getInstance().setAppId(appIdentify != null ? appIdentify.getAppId() : AppBuildConfig.Companion.getAppId());
        LumiCoreManager.Companion.getInstance().setAppKey(appIdentify != null ? BaseUrlManager.getInstance().getAppIdentify2().getAppKey() : AppBuildConfig.Companion.getAppKey());
    }

    /**
     * Writes the preference only for a non-null code that differs from the in-memory one. The
     * static field is assigned every time, including with null. After a process restart the field
     * starts null, so the first non-null call always writes.
     */
    public static void saveServerCode(Context context, String serverCode) {
        if (serverCode != null && !serverCode.equals(RegionHelper.serverCode)) {
            PreferenceCacheUtils.put(context, KEY_COUNTRY_CODE, serverCode, PREFS_FILE_NAME);
        }
        RegionHelper.serverCode = serverCode;

    }

    /**
     * Sets the flag that hasShownRegionDialog reads back.
     */
    public static void saveRegionDialogShown() {
        PreferenceCacheUtils.put(AppGlobals.getAppContext(), KEY_HAS_SHOW_REGION_DIALOG, true, PREFS_REGION);
    }

    /**
     * The context is not read. It returns the current country's serverCode, or LumiConfigWrapper's
     * area when there is no country or the code is empty.
     */
    public static String getServerCode2(Context context) {

        CountryEntity entity = getCurrentCountry();
        if (entity != null) {
            if (TextUtils.isEmpty(entity.getServerCode())) {
                return LumiConfigWrapper.getArea();
            } else {
                return getCurrentCountry().getServerCode();
            }
        }
        return LumiConfigWrapper.getArea();
    }

    public static String getCountryName(Context context) {
        CountryEntity country = getCurrentCountry();
        if (country != null) {
            return country.getName();
        }
        return "";
    }

    /**
     * True for "CN" and for any code isTestCode accepts; the server code is computed twice.
     */
    public static boolean isChinaRegion() {
        return TextUtils.equals(getServerCode2(AppGlobals.getAppContext()), "CN") || isTestCode(RegionHelper.getServerCode2(AppGlobals.getAppContext()));
    }

    /**
     * The code must be non-null. It matches "DEBUG", "TEST" and "CN_PREISSUE" exactly and
     * case-sensitively.
     */
    public static boolean isTestCode(String code) {
        return code.equals("DEBUG")
                || code.equals("TEST")
                || code.equals("CN_PREISSUE");
    }

    public static List<CountryEntity> toCountryEntities(@NonNull List<RegionEntity> regionEntities) {
        List<CountryEntity> countries = new ArrayList<>();
        for (RegionEntity region : regionEntities) {
            if (region.getServerAddress() == null || (!region.getServerAddress().contains("http://") && !region.getServerAddress().contains("https://"))) {
                continue;
            }
            CountryEntity entity = new CountryEntity();
            entity.setServerCode(region.getServerCode());
            entity.setSupportDeviceArea(region.getSupportDeviceArea());
            entity.setAppImgPrefix(region.getAppImgPrefix());
            entity.setStaticsResPrefix(region.getStaticsResPrefix());
            if (entity.getServerCode().equals("CN") || isTestCode(entity.getServerCode())) {
                entity.setShortPhone("+86");
            } else {
                entity.setShortPhone("+1");
            }
            if (entity.getServerCode().equals("US")) {
                //美国环境变更
                entity.setDeployEnvCode("USA");
            } else {
                entity.setDeployEnvCode(entity.getServerCode());
            }

            countries.add(entity);
        }
        // In debug builds, appends findTestCountry's entity unless a country with serverCode
        // "test" (compared case-insensitively) already exists.
        if (AppBuildConfig.Companion.isDebug()) {
            boolean isFoundTestCountry = false;
            for (CountryEntity item : countries) {
                // The flag is reassigned on each item, but the loop breaks on the first match, so
                // after the loop it is true exactly when some item matched.
                isFoundTestCountry = TextUtils.equals(item.getServerCode().toLowerCase(), ("TEST").toLowerCase());
                if (isFoundTestCountry) {
                    break;
                }
            }
            if (!isFoundTestCountry) {
                CountryEntity entity = findTestCountry();
                if (entity != null) {
                    countries.add(entity);
                }
            }

        }
        return countries;
    }

    /**
     * Maps the legacy code "USA" to "US" and rewrites the saved preference to match. An empty code
     * becomes the build's default country in debug builds, or detectCountryCode's result
     * otherwise. Lookup then tries the exact key, then "OTHER", then the map's first entry. For
     * example, "FR" missing from a map that has OTHER returns the OTHER entity. It returns null
     * only when the map is empty.
     */
    public static CountryEntity findCountry(String countryCodeDeprecated) {

        Map<String, CountryEntity> support_data_fades = getCountryMap();

        String countryCode = "";
        if (!TextUtils.isEmpty(countryCodeDeprecated)) {
            if (countryCodeDeprecated.equals("USA")) {
                countryCode = "US";
                PreferenceCacheUtils.put(AppGlobals.getAppContext(), KEY_COUNTRY_CODE, countryCode, PREFS_FILE_NAME);
            } else {
                countryCode = countryCodeDeprecated;
            }
        } else {
            if (AppBuildConfig.Companion.isDebug()) {
                countryCode = AppBuildConfig.Companion.getDefaultCountryCode();
            } else {
                countryCode = detectCountryCode(AppGlobals.getAppContext());
                Log.i("server", "serverCode:" + countryCode);
            }
        }


        CountryEntity entity = support_data_fades.get(countryCode);
        if (entity == null && !support_data_fades.isEmpty()) {
            entity = support_data_fades.get("OTHER");
            if (entity == null) {
                entity = support_data_fades.values().iterator().next();
            }
        }
        return entity;
    }


    /**
     * For each remote country, takes the first region with an http(s) serverAddress and an equal
     * serverCode. Remote countries with no such region are dropped, and the output follows the
     * remote list's order. Server code, AI domain, device area and prefixes come from the region;
     * countryCode and name come from the remote country. For example, remote {serverCode "EU",
     * countryCode "DE"} with region "EU" gives countryCode "DE", phone "+1", deployEnvCode "EU".
     */
    public static List<CountryEntity> mergeCountries(@NonNull List<RegionEntity> regionEntities, @NonNull List<RemoteCountryEntity> remoteCountryEntityList) {
        List<CountryEntity> countries = new ArrayList<>();
        for (RemoteCountryEntity countryEntity : remoteCountryEntityList) {
            RegionEntity matchedRegion = null;
            for (RegionEntity region : regionEntities) {
                if (region.getServerAddress() == null || (!region.getServerAddress().contains("http://") && !region.getServerAddress().contains("https://"))) {
                    continue;
                }
                if (region.getServerCode().equals(countryEntity.getServerCode())) {
                    matchedRegion = region;
                    break;
                }
            }
            if (matchedRegion != null) {
                CountryEntity entity = new CountryEntity();
                entity.setServerCode(matchedRegion.getServerCode());
                entity.setAiDomain(matchedRegion.getAiDomain());
                entity.setCountryCode(countryEntity.getCountryCode());
                entity.setName(countryEntity.getName());
                entity.setSupportDeviceArea(matchedRegion.getSupportDeviceArea());
                entity.setAppImgPrefix(matchedRegion.getAppImgPrefix());
                entity.setStaticsResPrefix(matchedRegion.getStaticsResPrefix());
                if (entity.getServerCode().equals("CN") || isTestCode(entity.getServerCode())) {
                    entity.setShortPhone("+86");
                } else {
                    entity.setShortPhone("+1");
                }
                if (entity.getServerCode().equals("US")) {
                    //美国环境变更
                    entity.setDeployEnvCode("USA");
                } else {
                    entity.setDeployEnvCode(entity.getServerCode());
                }
                countries.add(entity);
            }

        }
        // Applies the same debug-only TEST country append as toCountryEntities.
        if (AppBuildConfig.Companion.isDebug()) {
            boolean isFoundTestCountry = false;
            for (CountryEntity item : countries) {
                isFoundTestCountry = TextUtils.equals(item.getServerCode().toLowerCase(), ("TEST").toLowerCase());
                if (isFoundTestCountry) {
                    break;
                }
            }
            if (!isFoundTestCountry) {
                CountryEntity entity = findTestCountry();
                if (entity != null) {
                    countries.add(entity);
                }
            }

        }
        return countries;
    }

    /**
     * Joins lines up to the first empty line or end of stream, then parses the text as one JSON
     * array. Any exception is rethrown to the caller after the finally block has closed the
     * reader.
     */
    public static List<RegionTimeZoneEntity> parseTimeZoneAsset(Context context, String name) throws Exception {
        List<RegionTimeZoneEntity> entities = new ArrayList<>();
        BufferedReader reader = null;
        try {
            InputStream open = context.getAssets().open(name);
            reader = new BufferedReader(new InputStreamReader(open));
            String tmp = "";
            while (true) {
                String line = reader.readLine();
                if (!TextUtils.isEmpty(line)) {
                    tmp += line;
                } else {
                    break;
                }
            }
            entities = JSON.parseArray(tmp, RegionTimeZoneEntity.class);
        } catch (Exception e) {
            throw e;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return entities;
    }


    /**
     * Returns false without location permission, or when neither the GPS nor the network provider
     * exists and is enabled; GPS is preferred. It registers on the main looper with zero minimum
     * time and distance, so every update reaches the callback. The anonymous listener unregisters
     * itself only in onProviderDisabled, after calling disable().
     */
    @SuppressLint("MissingPermission")
    public static boolean requestLocationUpdates(Context context, final LocationCallback callback) {
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        new WeakReference<Context>(context);

        for (String str : locationManager.getAllProviders()) {
            System.out.println("~~~~~~~lalala???~~~~~~~~~~~~" + str);
        }

        String provider = "";
        if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)
                && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        if (!provider.isEmpty()) {

            locationManager.requestLocationUpdates(provider, 0, 0, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    callback.onLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {
                    // Passes the provider's cached fix, which may be null, on to the callback.
                    Location location = locationManager.getLastKnownLocation(provider);
                    callback.onLocation(location);
                }

                @Override
                public void onProviderDisabled(String provider) {
                    callback.disable();
                    locationManager.removeUpdates(this);
                }
            }, Looper.getMainLooper());
            return true;
        }
        return false;
    }


    /**
     * Receives locations from requestLocationUpdates; disable() is called once the chosen provider
     * is switched off.
     */
    public interface LocationCallback {
        void onLocation(Location location);

        void disable();
    }

    /**
     * Looks up the country by area code and returns "CN" when there is none. Otherwise it returns
     * the fastlink URL for the country's deployEnvCode, or LumiConfigWrapper.getCoapServer() when
     * that URL is empty.
     */
    public static String getCoapServer() {
        CountryEntity entity = getCountryByCode(getAreaCode());
        if (entity == null) return "CN";
        String v = BaseUrlManager.getInstance().getFastlinkUrlByEnv(entity.getDeployEnvCode());
        return TextUtils.isEmpty(v) ? LumiConfigWrapper.getCoapServer() : v;
    }

    //rx
    public static Single<String> reverseGeocodeRx(final Context context, final Location location) {
        // Reverse geocoding is deferred until subscription and runs on the subscriber's scheduler;
        // Geocoder calls block, so callers should subscribe off the main thread.
        return Single.fromCallable(() -> getCountryCodeFromLocation(context, location));
    }

    /**
     * Passes the location result, whether a country code or an error code, through
     * resolveCountryCode.
     */
    public static Single<String> locateCountryRx(final Context context) {
        return getLocationRx(context).map(s -> resolveCountryCode(context, s));
    }

    /**
     * Permission and location failures are emitted as the ERROR_NO_PERMISSION or ERROR_NO_LOCATION
     * strings, not as Rx errors, so subscribers must check the emitted value. The cached-fix
     * lookup runs immediately when this method is called, not at subscription.
     */
    public static Single<String> getLocationRx(final Context context) {
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Single.just(ERROR_NO_PERMISSION);
        }
        Criteria criteria = new Criteria();
        //设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细

        criteria.setBearingAccuracy(Criteria.ACCURACY_MEDIUM);//中等精度
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        //是否要求海拔
        criteria.setAltitudeRequired(false);
        //是否要求方向
        criteria.setBearingRequired(false);
        //是否允许付费
        criteria.setCostAllowed(true);
        //对电量的要求
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        //返回最合适的符合条件的provider，第2个参数为true表示只返回已开启的provider
        String prvoider = locationManager.getBestProvider(criteria, true);
        Location location = locationManager.getLastKnownLocation(prvoider);
        if (location == null)
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null)
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) {
            return Single.just(ERROR_NO_LOCATION);
        }
        return reverseGeocodeRx(context, location);
    }

    /**
     * Returns the given code when it is non-empty and is not one of the two error constants,
     * compared by reference, which matches the constant objects getLocationRx emits. Otherwise it
     * returns the default locale country only when it equals the SIM country exactly, or else the
     * input unchanged. For example, "e102" with locale "DE" and SIM "DE" returns "DE".
     */
    public static String resolveCountryCode(Context context, String country) throws Exception {
        //返回当前地区
        if (country != null && country != ERROR_NO_PERMISSION && country != ERROR_NO_LOCATION && !TextUtils.isEmpty(country)) {
            return country;
        } else {
            String localeCountry = Locale.getDefault().getCountry();
            String simCountryIso = RegionHelper.getSimCountryIso2(context);
            if (!TextUtils.isEmpty(localeCountry) && !TextUtils.isEmpty(simCountryIso) && localeCountry.equals(simCountryIso)) {
                return localeCountry;
            } else {
                return country;
            }
        }
    }

    /**
     * Opens the system location settings; the result comes back with
     * REQUEST_CODE_LOCATION_SETTINGS.
     */
    public static void openLocationSettings(Activity context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS);
    }

    /**
     * Returns null when context or location is null. If Geocoder throws an IOException (it is
     * logged) or finds no address, it returns "CN"; otherwise it returns the country code of the
     * single requested address.
     */
    public static String getCountryCodeFromLocation(Context context, Location location) throws Exception {
        if (context != null && location != null) {
            List<Address> addresses = null;
            Geocoder gcd = new Geocoder(context, Locale.getDefault());
            try {
                addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0).getCountryCode();
            } else {
                return "CN";
            }
        }
        return null;
    }

    /**
     * Tries the SIM country first, then the network country; CDMA phones use getOperatorCountry
     * instead of the network ISO. It then tries the first configured locale. Each result is
     * uppercased, e.g. SIM "de" gives "DE". If everything is empty or anything throws, it returns
     * the build's default country code.
     */
    public static String detectCountryCode(Context context) {
        //通过SIM卡、网络、系统语言依次判断地区
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String simCountryIso = telephonyManager.getSimCountryIso();//sim卡
                if (!TextUtils.isEmpty(simCountryIso)) {
                    return simCountryIso.toUpperCase();
                }
                String networkCountryIso = TelephonyManager.PHONE_TYPE_CDMA == telephonyManager.getPhoneType() ? getOperatorCountry() : telephonyManager.getNetworkCountryIso();//网络国家
                if (!TextUtils.isEmpty(networkCountryIso)) {
                    return networkCountryIso.toUpperCase();
                }
            }
            // Configuration.getLocales() exists from API level 24.
            String localeCountry = context.getResources().getConfiguration().getLocales().get(0).getCountry();

            if (!TextUtils.isEmpty(localeCountry)) {
                return localeCountry.toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AppBuildConfig.Companion.getDefaultCountryCode();
    }

    /**
     * Follows the saved server code to the matching region's defaultCountryCode, then to the
     * remote country with that code. It returns null if the code, either cached list, or either
     * match is missing.
     */
    public static RemoteCountryEntity findRemoteDefaultCountry() {
        String countryCode = "";

        String allRegionStr = (String) PreferenceCacheUtils.get(AppGlobals.getAppContext(), KEY_ALL_REGION, "", PREFS_REGION);
        String allCountryStr = (String) PreferenceCacheUtils.get(AppGlobals.getAppContext(), KEY_ALL_COUNTRY, "", PREFS_REGION);
        List<RegionEntity> allRegionEntityList = JSON.parseArray(allRegionStr, RegionEntity.class);
        List<RemoteCountryEntity> remoteCountryEntityList = JSON.parseArray(allCountryStr, RemoteCountryEntity.class);


        //获取当前环境
        String code = (String) PreferenceCacheUtils.get(AppGlobals.getAppContext(), KEY_COUNTRY_CODE, "", PREFS_FILE_NAME);

        if (code != null && !code.isEmpty() && allRegionEntityList != null && !allRegionEntityList.isEmpty() && remoteCountryEntityList != null && !remoteCountryEntityList.isEmpty()) {
            for (RegionEntity regionEntity : allRegionEntityList) {
                if (code.equals(regionEntity.getServerCode())) {
                    countryCode = regionEntity.getDefaultCountryCode();
                    break;
                }
            }

            for (RemoteCountryEntity entity : remoteCountryEntityList) {
                if (countryCode != null && countryCode.equals(entity.getCountryCode()))
                    return entity;
            }
        }
        return null;

    }

}
