/*
 * Serves a device's translations, image URLs, resource files and page files from the app's bundled
 * assets under deviceRes plus the resId, instead of a downloaded package. Both JSON maps are read
 * in the constructor, the language file for the language current at that moment. refreshState
 * empties them, after which translate and getImageUrl return their inputs, the latter still made
 * absolute. A page named main is found at pages/main/main.js or pages/main/main.json.
 */
package app.device.core;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.rm.api.LumiRMSDK;

import java.io.File;

import app.system.util.FileUtils2;

public final class LocalResourceProvider extends BaseDeviceInfo {

    public String deviceResDir;

    public JSONObject languageJson;

    public JSONObject imagesJson;

    public Context context;

    public LocalResourceProvider(Context context, String resId, String deviceId, ResourceHandle snap) {
        // The snap argument is not passed on: super receives null, and this class finds files only
        // through context and deviceResDir.
        super(resId, deviceId, null);
        this.context = context;
        // Asset-relative path, for example resId abc gives deviceRes/abc.
        deviceResDir = "deviceRes/" + resId;

        // The language is fixed here; a later change of the configured language does not affect
        // this instance.
        String languageFileName = Language.getLanguageFileName(LumiConfigWrapper.getLanguage());
        String languagePath = deviceResDir + "/resource/language/" + languageFileName;
        String languageStr = FileUtils2.readAsset(context, languagePath);
        String imagesStr = FileUtils2.readAsset(context, deviceResDir + "/resource/images.json");
        // A missing or empty asset leaves the map null, and the lookups then return their inputs
        // unchanged.
        if (!TextUtils.isEmpty(languageStr)) {
            languageJson = JSON.parseObject(languageStr);
        }
        if (!TextUtils.isEmpty(imagesStr)) {
            imagesJson = JSON.parseObject(imagesStr);
        }
    }

    @Override
    public void refreshState() {
        if (languageJson != null) {
            // clear keeps the maps non-null but empty, so every later lookup misses.
            languageJson.clear();
        }
        if (imagesJson != null) {
            imagesJson.clear();
        }
    }

    @Override
    public String translate(String srcString) {
        if (languageJson == null) return srcString;
        String value = languageJson.getString(srcString);
        // Only a missing key falls back; an empty-string translation is returned as is, unlike the
        // disk-based provider.
        if (value == null) {
            value = srcString;
        }
        return value;
    }

    @Override
    public String getResourceFile(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            // An empty or null name gives null without reading any asset.
            return FileUtils2.readAsset(context, deviceResDir + "/resource/" + fileName);
        }
        return null;
    }

    @Override
    public String convertValue(String pageName) {
        // 优先读取 .js 文件；不存在时仍读取 .lumiExe，但返回 null
        String jsFilePath = deviceResDir + File.separator + "pages" + File.separator + pageName + File.separator + pageName + ".js";
        String exeFilePath = deviceResDir + File.separator + "pages" + File.separator + pageName + File.separator + pageName + ".lumiExe";
        String jsContent = FileUtils2.readAsset(context, jsFilePath);
        if (jsContent != null) {
            return jsContent;
        } else {
            FileUtils2.readAsset(context, exeFilePath);
            return null;
        }
    }

    @Override
    public String getImageUrl(String fileName) {
        if (imagesJson != null) {
            String value = imagesJson.getString(fileName);
            // As with translate, only a missing entry falls back to the file name.
            if (value == null) {
                value = fileName;
            }
            return toAbsoluteUrl(value);
        }
        return toAbsoluteUrl(fileName);
    }

    @Override
    public String resolveValue(String pageEntry) {
        // 优先读取 .json 文件；不存在时仍读取 .lumiRes，但返回 null
        String jsonFilePath = deviceResDir + File.separator + "pages" + File.separator + pageEntry + File.separator + pageEntry + ".json";
        String luRsFilePath = deviceResDir + File.separator + "pages" + File.separator + pageEntry + File.separator + pageEntry + ".lumiRes";
        String jsonContent = FileUtils2.readAsset(context, jsonFilePath);
        if (jsonContent != null) {
            return jsonContent;
        } else {
            FileUtils2.readAsset(context, luRsFilePath);
            return null;
        }
    }

    /**
     * 将相对路径转换为绝对路径
     */
    public final String toAbsoluteUrl(String originUrl) {
        // http and https URLs pass through. Other strings are prefixed with getConfig().getBaseImageUrl() as
        // they are, with no separator added, for example "img/a.png" is appended directly.
        return URLUtil.isNetworkUrl(originUrl) ? originUrl : LumiRMSDK.getInstance().getConfig().getBaseImageUrl() + originUrl;
    }
}
