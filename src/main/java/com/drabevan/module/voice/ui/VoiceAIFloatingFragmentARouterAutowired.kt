/*
 * Fills a VoiceAIFloatingFragment's injected fields. It first looks up the registered
 * SerializationService, then resolves the voice callback by its route path. After that it copies
 * bubble info, parsed extra data and an init-request flag from the fragment's arguments. The
 * target must be that fragment type and must already have arguments, or the cast or the `!!` reads
 * throw.
 */
package com.drabevan.module.voice.ui

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.voice.IVoiceCallback

public class `VoiceAIFloatingFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // The service is looked up again on every inject call. It is only needed to parse
        // extraData below.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: VoiceAIFloatingFragment = target as VoiceAIFloatingFragment
        substitute.voiceCallback = ARouter.getInstance().build("/app/IVoiceCallback").navigation() as IVoiceCallback?
        substitute.bubbleInfo = substitute.arguments!!.getString("extra_bubble_info")
        // If no SerializationService is registered, extraData keeps its current value and only an
        // error is logged.
        if (this.serializationService != null) {
            substitute.extraData = this.serializationService!!.parseObject(target.arguments!!.getString("extra_bubble_data"), object : TypeWrapper<Any>() {
            }.getType())
        } else {
            Log.e("ARouter::", "You want automatic inject the field \'extraData\' in class \'VoiceAIFloatingFragment\' , then you should implement \'SerializationService\' to support object auto inject!")
        }
        // Bundle.getBoolean yields false when the key is absent.
        substitute.initRequest = substitute.arguments!!.getBoolean("extra_init_request")
    }
}
