package com.drabevan.common.service.login

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Terms contract exposed as an ARouter IProvider ("/login/ITerms"): whether the U+ Box terms are
 * accepted (otherwise the terms page is opened for a result with the given request code), and
 * recording the answer that page returns.
 */
interface ITerms : IProvider {
    fun checkUBoxTerms(activity: Activity, requestCode: Int): Boolean

    fun changeUBoxTermsStatus(extras: Bundle): Boolean
}
