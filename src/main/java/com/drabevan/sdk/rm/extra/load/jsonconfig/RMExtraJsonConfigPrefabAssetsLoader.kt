/*
 * Loads a view's JSON config for a device model from the app's bundled assets under
 * deviceRes/<model>/pages, picking the file that matches the current language from
 * LumiConfigWrapper. The "detail" view is read directly. Any other view first looks for
 * pages/options.json: without it, the view's own file is read, and with it, a device-data query
 * fills a path template whose result is matched against a router map to choose the page file. Each
 * result is wrapped in Result2 and delivered through a Single.
 */
package com.drabevan.sdk.rm.extra.load.jsonconfig

import com.alibaba.fastjson.JSON
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.log.Logs
import com.evririo.melnovik.devicegroup.model.DeviceGroupRepository
import com.evririo.melnovik.devicegroup.model.GroupExistDeviceRequestEntity
import io.reactivex.Single
import org.json.JSONObject
import net.sydalor.Result2
import java.util.regex.Pattern

class RMExtraJsonConfigPrefabAssetsLoader : IRMExtraDeviceJsonConfigLoader {

    companion object {
        private const val DIR_ROOT = "deviceRes"
    }

    /**
     * Only the exact id "detail" takes the direct-read path; every other id goes through the
     * options lookup.
     */
    override fun getViewJsonConfig(deviceModel: String, deviceId: String, viewId: String, version: String?, manual: String?): Single<Result2<String>> {
        return if (viewId == "detail") {
            getDetail(deviceModel, deviceId, viewId, version, manual)
        } else {
            getControl(deviceModel, deviceId, viewId, version, manual)
        }
    }

    private fun getDetail(deviceModel: String, deviceId: String, viewId: String, version: String?, manual: String?): Single<Result2<String>> {
        // If the asset is missing or unreadable, the result is still a success holding an empty
        // JSON object. The file is read when this method is called, not when the Single is
        // subscribed.
        var json = JSONObject().toString()
        try {
            val inputStream = LumiConfigWrapper.getApp().assets.open("$DIR_ROOT/$deviceModel/pages/$viewId/${viewId}_${LumiConfigWrapper.getLanguage()}.json")
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Single.create {
            it.onSuccess(Result2.success(json))
        }
    }

    private fun getControl(deviceModel: String, deviceId: String, viewId: String, version: String?, manual: String?): Single<Result2<String>> {
        // Null means options.json could not be opened; an empty file is treated the same way.
        val prefabOptions = getPrefabOptions(deviceModel)
        if (prefabOptions == null || prefabOptions.isEmpty()) {
            // Unlike getDetail, this read happens on subscription, and a read failure reaches the
            // subscriber through onError.
            return Single.create {
                try {
                    val inputStream = LumiConfigWrapper.getApp().assets.open("$DIR_ROOT/$deviceModel/pages/$viewId/${viewId}_${LumiConfigWrapper.getLanguage()}.json")
                    val buffer = ByteArray(inputStream.available())
                    inputStream.read(buffer)
                    inputStream.close()
                    it.onSuccess(Result2.success(String(buffer)))
                } catch (e: Exception) {
                    e.printStackTrace()
                    it.onError(e)
                }
            }
        } else {
            // The expected shape is control.dataOptions.value (the path template),
            // control.dataOptions.data[0] (the query request) and control.router (the map from
            // control paths to page names).
            val jsonObject = JSON.parseObject(prefabOptions)
            val options = jsonObject.getJSONObject("control").getJSONObject("dataOptions")
            val router = jsonObject.getJSONObject("control").getJSONObject("router")
            val path1 = options.getString("value")
            val data = options.getJSONArray("data").get(0)
            // The first data element is serialised and parsed again so that it binds to the
            // request entity type.
            val req = JSON.parseObject(JSON.toJSONString(data), GroupExistDeviceRequestEntity::class.java)
            return Single.create { emitter ->
                val repo = DeviceGroupRepository()
                // A new repository query starts on each subscription.
                repo.queryData(deviceId, req!!).subscribe({ response ->
                    if (response.isSuccess && response.data.data != null) {
                        // Each entity's dataKey maps to its value as an Int. If a key repeats, the
                        // later entity's value overwrites the earlier one.
                        val keyValues = mutableMapOf<String, Int>()
                        response.data.data?.forEach { entity ->
                            keyValues[entity.dataKey!!] = entity.value!!.toInt()
                        }
                        // For example, the template "${mode:0}" with keyValues {mode=2} gives "2".
                        // Without a mode entry it gives the default "0".
                        val controlPath = replaceKeys(path1!!, keyValues)
                        val controlJson = router.toJSONString()
                        val assetsPath = getControlPath(deviceModel, controlPath, controlJson)
                        val inputStream = LumiConfigWrapper.getApp().assets.open(assetsPath)
                        val buffer = ByteArray(inputStream.available())
                        inputStream.read(buffer)
                        inputStream.close()
                        emitter.onSuccess(Result2.success(String(buffer)))
                    }
                }, { throwable ->
                    throwable.printStackTrace()
                    emitter.onError(throwable)
                })
            }
        }
    }

    /**
     * Returns the whole file as a string, or null if it cannot be opened or read.
     */
    private fun getPrefabOptions(deviceModel: String): String? {
        return try {
            val inputStream = LumiConfigWrapper.getApp().assets.open("$DIR_ROOT/$deviceModel/pages/options.json")
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            val configOptions = String(buffer)
            configOptions
        } catch (e: Exception) {
            Logs.d("not found options.json")
            null
        }
    }

    // Router keys are comma-separated control paths; the matching entry's value names the page to load.
    private fun getControlPath(deviceModel: String, controlPath: String, json: String): String {
        // Keys are checked in map order, and the first key that matches wins. For example, with
        // router {"1, 2":"cool"} and controlPath "2", the result is
        // deviceRes/<model>/pages/cool/cool_<lang>.json. If nothing matches, the result falls back
        // to the control page.
        val obj = JSON.parseObject(json)
        for (key in obj.keys) {
            key.split(",").forEach {
                // This trim removes spaces and control characters, so the key part " 2" matches
                // "2".
                if (it.trim { it <= ' ' } == controlPath) {
                    val value = obj[key]
                    return "$DIR_ROOT/$deviceModel/pages/$value/${value}_${LumiConfigWrapper.getLanguage()}.json"
                }
            }
        }
        return "$DIR_ROOT/$deviceModel/pages/control/control_${LumiConfigWrapper.getLanguage()}.json"
    }

    /**
     * There is nothing to release.
     */
    override fun release() {

    }

    // Replaces each ${key:default} placeholder with the value for key, or with default when key is absent.
    fun replaceKeys(input: String, keyValues: Map<String, Int>): String {
        // Both groups are non-greedy. The key ends at the first colon and the default ends at the
        // first closing brace. If the default is not an integer, toInt throws.
        val pattern = Pattern.compile("\\$\\{(.*?):(.*?)\\}")
        val matcher = pattern.matcher(input)
        val sb = StringBuffer()

        while (matcher.find()) {
            val key = matcher.group(1)
            val defaultValue = matcher.group(2)!!.toInt()
            var value = defaultValue
            if (keyValues.containsKey(key)) {
                value = keyValues[key]!!
            }
            // The replacement is an integer string, so it holds no $ or \ that appendReplacement
            // would treat specially.
            matcher.appendReplacement(sb, value.toString())
        }
        // This copies any text after the last placeholder. Input with no placeholders comes back
        // unchanged.
        matcher.appendTail(sb)
        return sb.toString()
    }
}
