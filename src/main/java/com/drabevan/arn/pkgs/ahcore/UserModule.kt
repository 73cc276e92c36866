/*
 * Exposes the signed-in user's profile to JavaScript as a React Native module named "User". Each
 * field is read from ArnBridge's current bridge, either through a blocking synchronous call or as
 * part of a constant map built from those same getters. When no bridge is set, every field comes
 * back as an empty string.
 */
package com.drabevan.arn.pkgs.ahcore

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.ArnBridge

@ReactModule(name = UserModule.MODULE_NAME)
class UserModule(
) : BaseJavaModule() {

    companion object{
        const val MODULE_NAME = "User"
    }

    /**
     * React Native reads this map when it sets up the module, so these values are a snapshot taken
     * at that moment. Later profile changes show up only through the synchronous getters.
     */
    override fun getConstants(): MutableMap<String, Any> {
        val user = mutableMapOf<String, Any>()
        user["userId"] = getUserId() ?: ""
        user["account"] = getAccount() ?: ""
        user["nickName"] = getNickName() ?: ""
        user["avatarUrl"] = getAvatarUrl() ?: ""
        user["countryCode"] = getCountryCode() ?: ""
        return user
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getUserId(): String?{
        // Looks the bridge up twice. If the bridge is null, or the value it returns is null, the
        // result is an empty string, so JavaScript receives "" instead of null.
        return if(ArnBridge.instance.getCurrentBridge() != null){
            ArnBridge.instance.getCurrentBridge()?.getUserId() ?: ""
        }else ""
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getAccount(): String?{
        return if(ArnBridge.instance.getCurrentBridge() != null){
            ArnBridge.instance.getCurrentBridge()?.getAccount() ?: ""
        }else ""
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getNickName(): String?{
        return if(ArnBridge.instance.getCurrentBridge() != null){
            ArnBridge.instance.getCurrentBridge()?.getNickName() ?: ""
        }else ""
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getAvatarUrl(): String?{
        return if(ArnBridge.instance.getCurrentBridge() != null){
            ArnBridge.instance.getCurrentBridge()?.getAvatarUrl() ?: ""
        }else ""
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getCountryCode(): String?{
        return if(ArnBridge.instance.getCurrentBridge() != null){
            ArnBridge.instance.getCurrentBridge()?.getCountryCode() ?: ""
        }else ""
    }

}
