/*
 * Reads a device's translations, image map, resource files and page files from a package unpacked
 * on disk, locating each file through the ResourcePaths held in the inherited state. The language
 * and image maps are parsed lazily on first use and kept in the public cache fields, which
 * refreshState leaves untouched. Lookups without an entry fall back to the key passed in.
 */
package app.device.core;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.rm.api.LumiRMSDK;

import java.io.File;

import app.system.util.FileUtils2;

public final class CachedResourceProvider extends BaseDeviceInfo {

    public JSONObject languageCache;

    public JSONObject imagesCache;

    public CachedResourceProvider(String resId, String deviceId, ResourceHandle snap) {
        super(resId, deviceId, snap);
    }

    @Override
    public String translate(String s) {
        // If state is null or readFile gives null, the cache stays null and loading is retried on
        // the next call.
        if (languageCache == null && state != null) {
            ResourcePaths paths = (ResourcePaths) state;
            String fileName = Language.getLanguageFileName(LumiConfigWrapper.getLanguage());
            String filePath = paths.getLanguageFilePath(fileName);
            String json = FileUtils2.readFile(filePath);
            if (json != null) {
                languageCache = JSON.parseObject(json);
            }
        }
        if (languageCache != null) {
            String value = languageCache.getString(s);
            // An empty translation counts as missing, so translate("power") returns "power" when
            // the map lacks a usable entry.
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return s;
    }

    @Override
    public String getResourceFile(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            return FileUtils2.readFile(((ResourcePaths) state).getResourceDir() + File.separator + fileName);
        }
        return null;
    }

    @Override
    public void refreshState() {
    }

    @Override
    public String getImageUrl(String fileName) {
        if (imagesCache == null && state != null) {
            ResourcePaths paths = (ResourcePaths) state;
            String json = FileUtils2.readFile(paths.getImagesJsonPath());
            if (json != null) {
                imagesCache = JSON.parseObject(json);
            }
        }
        if (imagesCache != null) {
            // An empty or missing entry falls back to the file name itself.
            String value = imagesCache.getString(fileName);
            if (!TextUtils.isEmpty(value)) {
                return toAbsoluteUrl(value);
            }
            return toAbsoluteUrl(fileName);
        }
        return toAbsoluteUrl(fileName);
    }

    @Override
    public String convertValue(String resId) {
        if (state == null) {
            return null;
        }
        // A page named main is read from pages/main/main.js inside the package; a missing file
        // gives null.
        String path = ((ResourcePaths) state).getPagePath(resId) + File.separator + resId + ".js";
        if (FileUtils2.fileExists(path)) {
            return FileUtils2.readFile(path);
        }
        return null;
    }

    @Override
    public String resolveValue(String pageName) {
        if (state == null) {
            return null;
        }
        String path = ((ResourcePaths) state).getPagePath(pageName) + File.separator + pageName + ".json";
        if (FileUtils2.fileExists(path)) {
            return FileUtils2.readFile(path);
        }
        return null;
    }

    /**
     * 将相对路径转换为绝对路径
     */
    private String toAbsoluteUrl(String originUrl) {
        // http and https URLs pass through; other strings get the SDK base image URL prepended
        // without a separator.
        return URLUtil.isNetworkUrl(originUrl) ? originUrl : LumiRMSDK.getInstance().getConfig().getBaseImageUrl() + originUrl;
    }
}
