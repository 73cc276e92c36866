/*
 * Base for chart fragments that share a view model scoped to the nearest ancestor marked as root,
 * falling back to the activity. The root is found by walking up parent fragments while they are
 * chart fragments. Orientation handling is created on first access, locked on tablets, and listens
 * only when a subclass enables auto rotation.
 */
package com.drabevan.module.chart.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.chart.viewmodel.BaseChartViewModel
import com.drabevan.module.router.LumiRouterManager
import app.util2.OrientationUtils

abstract class BaseChartFragment : BaseFragment() {


    open val isRoot = false

    /**
     * Built only while attached to an activity; before that the getter returns null and retries on
     * the next read.
     */
    var rotationUtil: OrientationUtils? = null
        get() {
            if (field == null) {
                field = activity?.let {
                    OrientationUtils(it)
                }
                field?.isLocked = isPadModel
                if (enableAutoRotation()) {
                    field?.enableListener()
                } else {
                    field?.disableListener()
                }
            }
            return field
        }

    open val isPadModel: Boolean
        get() = LumiRouterManager.getInstance().isTablet()

    /**
    获取当前fragment的root fragment
     */
    private val rootFragment: BaseChartFragment?
        get() = if (parentFragment is BaseChartFragment || isRoot) {
            if (isRoot) {
                this
            } else {
                (parentFragment as BaseChartFragment).rootFragment
            }
        } else {
            // Null when the chain ends without a root, for example a non-root fragment whose
            // parent is not a chart fragment.
            null
        }

    open fun enableAutoRotation() = false

    /**
     * 从root fragment（没有时从activity）获取ViewModel
     */
    fun <T : BaseChartViewModel> getViewModel(clazz: Class<T>): T {
        // Fragments under the same root get the same view model instance; without a root they
        // share the activity's.
        val owner: ViewModelStoreOwner = rootFragment ?: requireActivity()
        return ViewModelProvider(owner)[clazz]
    }
}
