/*
 * Gives device-function activities the AndroidExtensions view lookup by delegating it to one
 * AndroidExtensionsImpl held per activity instance.
 */
package com.drabevan.sdk.device.function.common.base

import android.view.View

import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.cytavel.kace.ViewOwner
import com.drabevan.external.base.ui.activity.BaseActivity

abstract class DeviceFunctionBaseActivity: BaseActivity(), AndroidExtensions {

    private val androidExtensionsImpl = AndroidExtensionsImpl()

    /**
     * Final, so subclasses keep this delegation; owner, id and class are passed unchanged to the
     * helper.
     */
    final override fun <T : View> findViewByIdCached(owner: ViewOwner, viewId: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, viewId, viewClass)
    }
}
