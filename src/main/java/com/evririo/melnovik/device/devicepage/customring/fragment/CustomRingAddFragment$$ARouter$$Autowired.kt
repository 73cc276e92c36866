/*
 * Copies the navigation arguments of a CustomRingAddFragment into its annotated file fields when
 * ARouter injects it.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CustomRingAddFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null


    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CustomRingAddFragment
        // Requires an arguments bundle, since `!!` throws without one, and keeps a field's current
        // value as the default when its key is absent.
        substitute.fileName = substitute.arguments!!.getString("file_name", substitute.fileName)
        substitute.fileDuration = substitute.arguments!!.getInt("file_duration", substitute.fileDuration)
        substitute.filePath = substitute.arguments!!.getString("file_path", substitute.filePath)
        // With no default, a missing "file_uri" sets fileUri to null.
        substitute.fileUri = substitute.arguments!!.getParcelable("file_uri")
    }
}
