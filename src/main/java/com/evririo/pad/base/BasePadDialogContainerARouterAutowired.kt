/*
 * Copies routed extras into BasePadDialogContainer's fields when ARouter inject runs; each field
 * keeps its current value when its extra is missing.
 */
package com.evririo.pad.base

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BasePadDialogContainer$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as BasePadDialogContainer

        // Falls back to the current value both when there are no extras at all and when the key is
        // absent.
        substitute.targetPath = if (substitute.intent.extras == null) substitute.targetPath else substitute.intent.extras!!.getString(
            "router_fragment_target_path", substitute.targetPath)

        substitute.isCanceledOnTouchOutside = substitute.intent.getBooleanExtra(BasePadDialogContainer.EXTRA_IS_CANCELED, substitute.isCanceledOnTouchOutside)
    }
}
