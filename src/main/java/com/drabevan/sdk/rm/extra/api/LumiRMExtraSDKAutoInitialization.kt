/*
 * Startup hook that reads a load-type value from the given map and initialises the SDK singleton
 * with the app context and a config built from that value. It then registers the SDK's push
 * callback.
 */
package com.drabevan.sdk.rm.extra.api

import androidx.annotation.Keep
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.init.IInitialization
import com.drabevan.external.manager.push.PushManager
import com.drabevan.external.utils.log.Logs
import com.drabevan.sdk.rm.extra.load.jsonconfig.RMExtraJsonConfigLoadType
import com.drabevan.sdk.rm.extra.push.RMExtraPushCallback

@Keep
class LumiRMExtraSDKAutoInitialization : IInitialization {

    companion object {
        const val K_CONFIG_LOAD_TYPE = "RMExtraSDK_K_CONFIG_LOAD_TYPE"
    }

    override fun init(map: Map<String, Any>?) {
        // A null map or a missing key falls back to the prefab assets key.
        val type = map?.get(K_CONFIG_LOAD_TYPE) ?: RMExtraJsonConfigLoadType.PREFAB_ASSETS.key

        var resLoadType = RMExtraJsonConfigLoadType.PREFAB_ASSETS

        // Any value other than the prefab key, including an unrecognised one, ends as REMOTE.
        if (type != resLoadType.key) {
            resLoadType = RMExtraJsonConfigLoadType.REMOTE
            if (type == resLoadType.key) {
                resLoadType = RMExtraJsonConfigLoadType.REMOTE
            }
        }

        LumiRMExtraSDK.getInstance().init(LumiConfigWrapper.getApp(),
            LumiRMExtraSDK.RMExtraSDKConfig
                .builder()
                .setResLoadMode(resLoadType)
                .build())
        PushManager.getInstance().addPushCallBack(RMExtraPushCallback())

        Logs.d("The LumiExtraSDK is initialized by core.")
    }
}
