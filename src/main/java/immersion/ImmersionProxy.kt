package immersion

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Calls the host fragment's initImmersionBar whenever it becomes visible (created, shown again,
 * made the visible page, or reconfigured), if its immersionBarEnabled allows.
 */
class ImmersionProxy(private var mFragment: Fragment?) {

    private val mHost: ImmersionHost? = mFragment as? ImmersionHost

    fun onActivityCreated(savedInstanceState: Bundle?) {
        if (mFragment?.userVisibleHint == true) setImmersionBar()
    }

    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser && mFragment?.activity != null) setImmersionBar()
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        if (mFragment?.userVisibleHint == true) setImmersionBar()
    }

    fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) setImmersionBar()
    }

    fun onDestroy() {
        mFragment = null
    }

    private fun setImmersionBar() {
        val host = mHost ?: return
        if (mFragment != null && host.immersionBarEnabled()) host.initImmersionBar()
    }
}
