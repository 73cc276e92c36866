package com.drabevan.common.service.web

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Web service ("/webCommon/ICommonWeb"): opens a web page in the app's own web view.
 */
interface ICommonWeb : IProvider {

    fun goTargetUrlWithActivity(url: String, title: String)
}
