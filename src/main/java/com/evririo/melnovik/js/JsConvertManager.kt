/*
 * Converts widget values into device commands, and device data into widget values, by running
 * configured JavaScript snippets inside a WebView. For control input, a chain of keys in
 * ConfigJsMethod's ble_wrapper or wrapper map gathers related cached widget values into one JSON
 * object. The chain's final JSON entry supplies a script whose wrapper() receives that object, and
 * the BLE variant writes the script's output to the device. For incoming data, unpacking() scripts
 * receive cached WidgetData or raw BLE text and return WidgetData arrays, which
 * getWidgetDataFromJs merges into the caller's ArrayMap cache. Every evaluateJavascript call is
 * subscribed on the main thread, and every null or "null" result is replaced by a default before
 * parsing.
 */
package com.evririo.melnovik.js

import android.util.ArrayMap
import android.webkit.WebView
import schedulers.AppSchedulers
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.model.ble.callback.decodeStr
import com.evririo.melnovik.application.utils.CollectionUtils
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.device.devicepage.subdevice.sleeping.CommonBleManager
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.evririo.melnovik.device.settingWidget.LocalDataStore
import logging.Logger
import events.AppEventBus
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import kotlin.jvm.JvmStatic

class JsConvertManager private constructor() {

    object Singleton {
        @JvmStatic
        val instance: JsConvertManager by lazy { JsConvertManager() }
    }


    /**
     * 调用js端处理单 widget input
     */
    fun convertControlDataByJs(
        view: WebView?, deviceDataKeyDataMap: Map<String, WidgetData>,
        dataKey: String,
        value: String,
        method: ConfigJsMethod,
        did: String = ""
    ): Single<JSONObject> {
        // Runs the BLE path first and the generic wrapper path second, each starting from the same
        // dataKey and value. view must be non-null, or !! throws before any Single is built. After
        // a BLE script runs and the write succeeds, the first Single never emits. The wrapper step
        // is therefore reached only when no BLE script applies, the script result is blank, or the
        // write fails.
        return convertControlDataFromJsByBLE(view!!, deviceDataKeyDataMap, dataKey, value, method, did)
            .flatMap { convertWrapperDataByJs(view, deviceDataKeyDataMap, dataKey, value, method, did) }
    }

    /**
     * Builds {dataKey: value} and adds linked widget values found through ble_wrapper. When the
     * chain ends in a script, it evaluates wrapper() and writes the script's value for dataKey
     * through CommonBleManager. Otherwise it emits the gathered object unchanged.
     */
    fun convertControlDataFromJsByBLE(webView: WebView, deviceDataKeyDataMap: Map<String, WidgetData>,
                                      dataKey: String,
                                      value: String,
                                      method: ConfigJsMethod,
                                      did: String): Single<JSONObject> {
        val jsonObject = JSONObject()
        jsonObject[dataKey] = value
        // Without ble_wrapper there is no BLE conversion, and the one-entry object passes straight
        // through.
        if (method.ble_wrapper == null) {
            return Single.just(jsonObject)
        }
        // Example: with ble_wrapper {"mode":"speed","speed":<JSON config string>} and dataKey
        // mode, the loop adds speed's cached value, then reaches the JSON entry and stops. The
        // chain must end at a JSON entry or an absent key for the loop to exit.
        var needParseDataKey: String? = method.ble_wrapper[dataKey]
        var parseJ: String? = null
        // Follow the wrapper chain until an entry holding the js config is reached
        while (true) {
            if (JsonUtils.isJsonObjectString(needParseDataKey)) {
                val configJsUnpacking = JSON.parseObject(needParseDataKey, ConfigJsUnpacking::class.java)
                parseJ = configJsUnpacking.js
                val datakeys = configJsUnpacking.datakeys
                for (s in datakeys) {
                    val widgetData: WidgetData? = deviceDataKeyDataMap[s]
                    // Keys already in the object win, so the caller's new value for dataKey is
                    // never replaced by a cached one.
                    if (widgetData != null && !jsonObject.containsKey(s)) {
                        jsonObject[s] = widgetData.getValue()
                    }
                }
                // Only the first JSON entry in the chain supplies the script, and no later links
                // are followed.
                break
            }
            // A key with no further mapping ends the chain without a script, so the gathered
            // object is emitted as is.
            if (needParseDataKey == null) {
                break
            }
            val widgetData: WidgetData? = deviceDataKeyDataMap[needParseDataKey]
            if (widgetData != null && !jsonObject.containsKey(needParseDataKey)) {
                jsonObject[needParseDataKey] = widgetData.value
            }
            needParseDataKey = method.ble_wrapper[needParseDataKey]
        }

        parseJ?.let { parseJs ->
            Logs.d(jsonObject.toJSONString())
            // The configured script must define wrapper(). It is called with the gathered object's
            // JSON text as a literal argument.
            val js = "javascript:$parseJs;wrapper(${jsonObject.toJSONString()});"
            // evaluateJavascript reports its result as JSON text through the callback. The
            // subscribeOn below starts the call on the main thread, as WebView requires.
            return Single.create(SingleOnSubscribe<String> { emitter ->
                webView.evaluateJavascript(js) { result ->
                    Logger.log("convertControlDataFromJsByBLE# $result")
                    // A JavaScript null arrives as "null". Both that and a missing result map to
                    // an empty string, so the next step falls back to the gathered object.
                    if (result == null || result.equals("null", true)) {
                        emitter.onSuccess("")
                    } else {
                        emitter.onSuccess(result)
                    }
                }
            }).flatMap { jsResult ->
                if (jsResult.isNullOrBlank()) {
                    return@flatMap Single.just(jsonObject)
                }
                // The script result must be a JSON object with a string under dataKey. Its quotes
                // are stripped before the string goes through decodeStr and is written over BLE.
                val parseObject = JSON.parseObject(jsResult, JSONObject::class.java)
                val dataKeyResult = parseObject.getString(dataKey)
                val manager = CommonBleManager.getInstance()
                manager.writeBle(decodeStr(dataKeyResult!!.replace("\"", "")))
                    .flatMap<JSONObject> {
                        // After a successful write, the new value is stored in LocalDataStore and
                        // a DevicePropChangeEvent stamped with the current time is posted.
                        LocalDataStore.getInstance().putData(dataKey, value)
                        val event = DevicePropChangeEvent(dataKey, System.currentTimeMillis(), value, did, "")
                        AppEventBus.getDefault().post(event)
                        // Single.never() means nothing is emitted on success. Only a write error
                        // becomes the gathered object, through onErrorReturn.
                        Single.never()
                    }.onErrorReturn {
                        return@onErrorReturn jsonObject
                    }

            }.subscribeOn(AppSchedulers.mainThread())
        }
        // Reached when the chain had no script.
        return Single.just(jsonObject)
    }

    /**
     * Walks the same chain as the BLE variant, but over method.wrapper. The script's result is
     * itself the emitted object instead of being written anywhere.
     */
    fun convertWrapperDataByJs(
        view: WebView?, deviceDataKeyDataMap: Map<String, WidgetData>,
        dataKey: String,
        value: String,
        method: ConfigJsMethod,
        did: String = ""
    ): Single<JSONObject> {
        val jsonObject = JSONObject()
        jsonObject[dataKey] = value
        if (method.wrapper == null) {
            return Single.just(jsonObject)
        }
        var needParseDataKey: String? = method.wrapper[dataKey]
        var parseJs: String? = null
        // Follow the wrapper chain until an entry holding the js config is reached
        while (true) {
            if (JsonUtils.isJsonObjectString(needParseDataKey)) {
                val configJsUnpacking = JSON.parseObject(needParseDataKey, ConfigJsUnpacking::class.java)
                parseJs = configJsUnpacking.js
                val datakeys = configJsUnpacking.datakeys
                for (s in datakeys) {
                    val widgetData: WidgetData? = deviceDataKeyDataMap[s]
                    if (widgetData != null && !jsonObject.containsKey(s)) {
                        jsonObject[s] = widgetData.getValue()
                    }
                }
                break
            }
            if (needParseDataKey == null) {
                break
            }
            val widgetData: WidgetData? = deviceDataKeyDataMap[needParseDataKey]

            if (widgetData != null && !jsonObject.containsKey(needParseDataKey)) {
                jsonObject[needParseDataKey] = widgetData.value
            }
            needParseDataKey = method.wrapper[needParseDataKey]
        }
        // Without a WebView, the gathered object is returned even when a script was found.
        if (parseJs != null && view != null) {
            Logger.logJson(jsonObject.toJson())
            // LMdevType is declared as "Android" before the configured script runs, so the script
            // can read it.
            val js = "javascript: var LMdevType= \"Android\";$parseJs;wrapper($jsonObject);"
            // The try covers only building the Single. Errors from evaluation or from parsing in
            // map reach the subscriber later as onError.
            return try {
                return Single.create(SingleOnSubscribe<String> { emitter ->
                    view.evaluateJavascript(js) { result ->
                        Logger.log("convertControlDataByJs# $result", jsonObject.size)
                        if (result == null || result.equals("null", true)) {
                            // A null result becomes "{}", so the map step emits an empty object
                            // rather than the gathered input.
                            emitter.onSuccess("{}")
                        } else {
                            emitter.onSuccess(result)
                        }
                    }
                }).map { result ->
                    Logger.log("convert control data result#\n${dataKey} #$value : $result")
                    JSON.parseObject(
                        result,
                        JSONObject::class.java
                    )
                }.subscribeOn(AppSchedulers.mainThread())
            } catch (e: Exception) {
                Single.just(jsonObject)
            }
        }
        return Single.just(jsonObject)
    }

    /**
     * 调用js端处理widget 数据
     */
    fun getWidgetDataFromJs(
        view: WebView?, unpacking: ConfigJsUnpacking?,
        deviceDataKeyDataMap: ArrayMap<String, WidgetData>,
        method: ConfigJsMethod
    ): Observable<List<WidgetData>> {
        // Collects the cached WidgetData for each of unpacking's datakeys, passes them as a JSON
        // array to unpacking(), and merges the returned items back into deviceDataKeyDataMap. Keys
        // without a cached entry are skipped, so the array can be shorter than datakeys.
        val arrayListOf = mutableListOf<WidgetData>()
        if (unpacking != null && view != null) {
            for (key in unpacking.datakeys) {
                try {
                    if (deviceDataKeyDataMap.get(key) != null)
                        arrayListOf.add(deviceDataKeyDataMap.get(key)!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val params = JSON.toJSONString(arrayListOf.toTypedArray())
            Logs.i("paramsJs params#$params")
            val js =
                "javascript: var LMdevType= \"Android\";${unpacking.js};unpacking($params);"
            // Emits exactly one string and then completes, which lets recurrenceparseJs start the
            // next step after it.
            return Observable.create(ObservableOnSubscribe<String> { emitter ->
                view.evaluateJavascript(js) { result ->
                    Logger.log("paramsJs#${method.unpacking.indexOf(unpacking)}: $result")
                    if (result == null || result.equals("null", true)) {
                        emitter.onNext("")
                    } else {
                        emitter.onNext(result)
                    }
                    emitter.onComplete()
                }
            })
                .onTerminateDetach()
                .subscribeOn(AppSchedulers.mainThread())
                .map { result ->
                    val dataList = arrayListOf<WidgetData>()
                    // Any exception while parsing or merging is printed, and the items merged
                    // before it are still returned.
                    try {
                        Logger.log("resultJs#${method.unpacking.indexOf(unpacking)}: $result")
                        val list = JSON.parseArray(result, WidgetData::class.java)
                        if (CollectionUtils.isNotEmpty(list)) {
                            list.forEach {
                                it?.let {
                                    var widgetData = it
                                    val widgetCachedData = deviceDataKeyDataMap[it.dataKey]
                                    // An existing entry is updated in place and kept, so anything
                                    // holding the cached object sees the new values.
                                    if (widgetCachedData != null) {
                                        widgetCachedData.updateByJsData(it)
                                        widgetData = widgetCachedData
                                    } else {
                                        val dataKey = it.dataKey
                                        // An item without a dataKey is cached under "dataKey_"
                                        // plus its key; for example, key 7 becomes "dataKey_7".
                                        if (dataKey.isNullOrEmpty()) {
                                            deviceDataKeyDataMap["dataKey_${it.key}"] = widgetData

                                        } else
                                            deviceDataKeyDataMap[dataKey] = widgetData
                                    }
                                    // Every returned item is marked loaded and JS-sourced. parseJs
                                    // later clears fromJs on the map's entries.
                                    widgetData.apply {
                                        isLoading = false
                                        fromJs = true
                                    }
                                    dataList.add(widgetData)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@map dataList
                }
        }
        // A missing unpacking or WebView yields one empty list instead of an error.
        return Observable.just(mutableListOf<WidgetData>())
    }

    /**
     * 使用js通过ble数据解析数据
     * @param webView WebView
     * @param deviceDataKeyDataMap ArrayMap<String, WidgetData> 当前设备已经有的数据
     * @param method ConfigJsMethod 包含配置的解析js
     *
     * bleData 为蓝牙回包的数据
     */
    fun getWidgetDataFromJsByBLE(
        webView: WebView,
        bleData: String,
        deviceDataKeyDataMap: ArrayMap<String, WidgetData>,
        method: ConfigJsMethod
    ): Observable<List<WidgetData>> {
        // Parses a raw BLE reply with the first ble_unpacking script, and never emits or completes
        // when there is none. Parsed items are emitted as new objects and are not merged into the
        // map. The cached values collected into list are only logged.
        val list = arrayListOf<WidgetData?>()
        val unpacking =
            method.ble_unpacking.firstOrNull() ?: return Observable.never()
        for (datakey in unpacking.datakeys) {
            val widgetData = deviceDataKeyDataMap[datakey]
            list.add(widgetData)
        }
        // Unlike the other scripts, this one runs without the LMdevType declaration.
        val js =
            "javascript: ${unpacking.js};unpacking(${toJsArgument(bleData)});"

        return Observable.create(ObservableOnSubscribe<String> { emitter ->
            webView.evaluateJavascript(js) { result ->
                Logger.logJson(JSON.toJSONString(list))
                if (result == null || result.equals("null", true)) {
                    // A null result becomes an empty array, so subscribers get an empty list.
                    emitter.onNext("[]")
                } else {
                    emitter.onNext(result)
                }
                emitter.onComplete()
            }
        }).map { value -> JSON.parseArray(value, WidgetData::class.java) }
            .subscribeOn(AppSchedulers.mainThread())
    }


    /**
     * Text that fastjson can parse is re-serialized and passed as a JavaScript literal; anything
     * else is quoted as a JavaScript string. For example, {"a":1} stays an object and 123 becomes
     * a number.
     */
    private fun toJsArgument(data: String): String {
        return try {
            JSON.toJSONString(JSON.parse(data))
        } catch (e: Exception) {
            JSON.toJSONString(data)
        }
    }

    /**
     * Runs unpacking scripts one after another from index i and collects the results into
     * parseResult keyed by dataKey, so a later item replaces an earlier one with the same key.
     * Each step starts only after the previous Observable's single item arrives through flatMap.
     * From the second step on, recursion indexes method.unpacking rather than the list argument.
     * The emitted list follows HashMap order, not script order.
     */
    fun recurrenceparseJs(
        webView: WebView,
        map: ArrayMap<String, WidgetData>,
        list: List<ConfigJsUnpacking>?,
        i: Int,
        method: ConfigJsMethod,
        parseResult: HashMap<String, WidgetData>
    ): Observable<List<WidgetData>> {
        // Past the end, or with no list, the accumulated values are emitted once. With i = 0 and
        // an empty list, the result is an empty list.
        if (list == null || i >= list.size) {
            val result = arrayListOf<WidgetData>()
            result.addAll(parseResult.values)
            return Observable.just(result)
        } else {
            return parseJs(webView, list[i], map, method)
                .flatMap {
                    for (widgetData in it) {
                        parseResult.put(widgetData.dataKey, widgetData)
                    }
                    recurrenceparseJs(webView, map, method.unpacking, i + 1, method, parseResult)
                }
        }
    }

    private fun parseJs(
        view: WebView, unpacking: ConfigJsUnpacking,
        map: ArrayMap<String, WidgetData>,
        method: ConfigJsMethod
    ): Observable<List<WidgetData>> {
        // Clears fromJs on every cached entry after each parse. Items returned by
        // getWidgetDataFromJs are normally those same map objects, so their flag is cleared as
        // well.
        val function: (List<WidgetData>) -> List<WidgetData> = { result ->
            map.let {
                for (widgetData in it)
                    widgetData.value.fromJs = false
            }
            result
        }
        // observeOn moves the fromJs reset onto the main thread before the list is passed on.
        return getWidgetDataFromJs(view, unpacking, map, method)
            .onTerminateDetach()
            .observeOn(AppSchedulers.mainThread())
            .map { function.invoke(it) }
    }


}
