/*
 * Forwards door-lock operations from JavaScript to AHDoorLockHelper under the module name
 * "AHDoorLock". Each method unpacks string fields from a ReadableMap, with did and model
 * identifying the device. The password-timestamp calls run synchronously, while lock control
 * answers through a Promise.
 */
package com.drabevan.arn.pkgs.ahdoorlock

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class AHDoorLockModule(var reactContext: ReactApplicationContext) : BaseJavaModule() {

    companion object{
        const val MODULE_NAME = "AHDoorLock"
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getPwdEffectiveTimestamp(param: ReadableMap) : String{
        val did = param.getString("did") ?: ""
        val model = param.getString("model") ?: ""
        return AHDoorLockHelper.getPwdEffectiveInfo(did,model)
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun setPwdEffectiveTimestamp(param: ReadableMap){
        val did = param.getString("did") ?: ""
        val model = param.getString("model") ?: ""
        // duration arrives as a string. A null value becomes 0, but text that isn't a valid long
        // makes toLong throw before the helper is called.
        val duration = param.getString("duration")?.toLong() ?:0
        AHDoorLockHelper.setPwdEffectiveTimestamp(did,model,duration)
    }

    @ReactMethod
    fun controlLockState(param: ReadableMap,promise: Promise){
        val did = param.getString("did") ?: ""
        val model = param.getString("model") ?: ""
        val cmdId = param.getString("cmdId") ?: ""
        val value = param.getString("value") ?: ""
        // The three callbacks map onto the Promise. Success resolves with "", failure rejects with
        // the helper's code as a string plus its description, and cancellation rejects with code
        // "-1" and message "cancel".
        AHDoorLockHelper.sendControlLockCommand(did,model,cmdId,value,true,
            {
                promise.resolve("")
            },
            {code,desc->
                promise.reject("$code",desc)
            },{
                promise.reject("-1","cancel")
            }
        )
    }
}
