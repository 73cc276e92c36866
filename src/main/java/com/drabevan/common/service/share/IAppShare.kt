package com.drabevan.common.service.share

import android.app.Activity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Share service ("/share/IShare"): shows the share choices for an event given as JSON.
 */
interface IAppShare : IProvider {

    fun showShare(fragment: Fragment, activity: Activity, eventJson: String)
}
