/*
 * Serves HTTP calls made from JavaScript. The GET, POST and upload handlers each read the JSON
 * argument's params object, copy its header into a string map and pass path, headers and payload
 * to JSHttpModel. The returned Single is subscribed on RxJava's single scheduler and kept in a
 * CompositeDisposable so that release can cancel it. Success or failure then goes to the named
 * JavaScript callback through execJsBlock. The extra-header calls skip the model: they go straight
 * to the shared header manager and answer synchronously.
 */
package com.drabevan.melnovik.assistant.h5.bridge.impl

import android.util.Base64
import com.alibaba.fastjson.JSON
import com.drabevan.melnovik.assistant.common.beans.JSCallBackBean
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IHttpSupport
import com.drabevan.external.LumiCoreManager
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class HttpSupportImpl(
    execJsBlock: (String?, JSCallBackBean) -> Unit
) : BaseSupportImpl(execJsBlock), IHttpSupport {

    private val jsHttpModel = JSHttpModel()
    /**
     * Holds every in-flight request so release can cancel them together.
     */
    private val dispose = CompositeDisposable()

    override fun GET(callbackMethod: String?, jsonStr: String?) {
        // Expects {"params":{"path":..., "payload":{...}, "header":{...}}}; a missing path,
        // payload or header throws at the !! below on the calling thread, before any request or
        // callback.
        val jsonObject = JSON.parseObject(jsonStr).getJSONObject("params")
        val path = jsonObject.getString("path")
        val payload = jsonObject.getJSONObject("payload")
        val header = jsonObject.getJSONObject("header")
        // Header values are stringified with toString, so a JSON number 5 becomes "5".
        val headerMap = mutableMapOf<String, String>().also {
            header!!.forEach { entry ->
                it[entry.key] = entry.value.toString()
            }
        }
        dispose.add(
            jsHttpModel.getRequest(
                path!!, headerMap, payload!!
            ).onTerminateDetach().subscribeOn(io.reactivex.schedulers.Schedulers.single()).subscribe({
                execJsBlock(callbackMethod, JSCallBackBean(message = it))
            }, {
                it.printStackTrace()
                // Failure is reported as code -1 with the throwable's message, which can be null.
                execJsBlock(callbackMethod, JSCallBackBean(code = -1, message = it.message))
            })
        )
    }

    override fun POST(callbackMethod: String?, jsonStr: String?) {
        val jsonObject = JSON.parseObject(jsonStr).getJSONObject("params")
        val path = jsonObject.getString("path")
        val payload = jsonObject.getJSONObject("payload")
        val header = jsonObject.getJSONObject("header")
        val headerMap = mutableMapOf<String, String>().also {
            header!!.forEach { entry ->
                it[entry.key] = entry.value.toString()
            }
        }
        dispose.add(
            jsHttpModel.postRequest(
                path!!, headerMap, payload!!
            ).onTerminateDetach().subscribeOn(io.reactivex.schedulers.Schedulers.single()).subscribe({
                execJsBlock(callbackMethod, JSCallBackBean(message = it))
            }, {
                it.printStackTrace()
                execJsBlock(callbackMethod, JSCallBackBean(code = -1, message = it.message))
            })
        )
    }

    override fun uploadImg(callbackMethod: String?, jsonStr: String?) {
        val jsonObject = JSON.parseObject(jsonStr).getJSONObject("params")
        val path = jsonObject.getString("path")
        val payload = jsonObject.getJSONObject("payload")
        val header = jsonObject.getJSONObject("header")
        val headerMap = mutableMapOf<String, String>().also {
            header!!.forEach { entry ->
                it[entry.key] = entry.value.toString()
            }
        }
        // "avatarFile" wins when present, and the chosen key also names the multipart form field.
        val key = if (payload.containsKey("avatarFile")) "avatarFile" else "file"
        val file = payload.getString(key)!!.run {
            // Inside this run block, split(",") is called on the whole payload string. For
            // "data:image/png;base64,AAAA" this keeps "AAAA"; with no comma it keeps "", which
            // decodes to zero bytes.
            val split = split(",").getOrNull(1) ?: ""
            // Extension taken from a data URL prefix such as "data:image/png;base64"
            val fileName = "image." + split(",").run {
                // Tracing the same input: "data:image/png;base64" is split at '/' to give
                // "png;base64", then at ';' to give "png", so the name is "image.png". Without a
                // comma it is just "image.".
                if (size > 1) this[0].split('/')[1].split(';')[0] else ""
            }
            Base64.decode(split, Base64.DEFAULT).run {
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), this, 0, size).run {
                    MultipartBody.Part.createFormData(key, fileName, this)
                }
            }
        }
        dispose.add(
            jsHttpModel.upload(
                path, headerMap, file
            ).onTerminateDetach().subscribeOn(io.reactivex.schedulers.Schedulers.single()).subscribe({
                execJsBlock(callbackMethod, JSCallBackBean(message = it))
            }, {
                it.printStackTrace()
                execJsBlock(callbackMethod, JSCallBackBean(code = -1, message = it.message))
            })
        )
    }

    override fun addHttpExtraHeaders(callbackMethod: String?, jsonStr: String?) {
        val jsonObject = JSON.parseObject(jsonStr).getJSONObject("params")
        // The params object is passed as a map, and whatever the manager returns is sent back to
        // JavaScript as a JSON string.
        execJsBlock(
            callbackMethod, JSCallBackBean(
                message = JSON.toJSONString(
                    LumiCoreManager.getInstance().httpExtraConfigManager.addHttpExtraHeaders(jsonObject.toMap())
                )
            )
        )
    }

    override fun removeHttpExtraHeaders(callbackMethod: String?, jsonStr: String?) {
        val jsonObject = JSON.parseObject(jsonStr).getJSONObject("params")
        execJsBlock(
            callbackMethod, JSCallBackBean(
                message = JSON.toJSONString(
                    LumiCoreManager.getInstance().httpExtraConfigManager.removeHttpExtraHeaders(jsonObject.toMap())
                )
            )
        )
    }

    override fun release() {
        // After dispose, the CompositeDisposable disposes anything added later at once, so
        // requests made after release are cancelled immediately.
        dispose.dispose()
    }

}
