package com.drabevan.api.camera

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import me.yokeyword.fragmentation.SupportFragment

/**
 * What the app hosting the camera pages does for them, as a routed service
 * (/lm_camera_callback/module/callback): the linked device cards and the door locks a doorbell
 * opens. Each card list and lock is passed as the cloud's JSON.
 */
interface ICameraCallBack : IProvider {

    /** The page of the linked device cards, in the given theme. */
    fun getCardListFragment(cardListJson: String, theme: String): SupportFragment?

    /** A dialog listing the door locks to pick one to open. */
    fun gotoCardListDialog(activity: Activity?, title: String, cardListJson: String)

    /** Opens (open true) or locks the door lock; one of the two callbacks follows. */
    fun doorLockOperation(lockJson: String, open: Boolean, onSuccess: () -> Unit, onFail: () -> Unit)
}
