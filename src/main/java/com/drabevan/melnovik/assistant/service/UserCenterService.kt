package com.drabevan.melnovik.assistant.service

import android.content.Context
import app.gateway.H5UrlManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.common.service.user.IUserCenter

/**
 * The user centre: the base address of the app's H5 pages, as H5UrlManager holds it, with the "/"
 * that its callers' page paths follow.
 */
@Route(path = "/user_center/IUserCenter")
class UserCenterService : IUserCenter {

    override fun init(context: Context?) {
    }

    override fun getH5BaseUrl(): String = H5UrlManager.getH5BaseUrl().trimEnd('/') + "/"
}
