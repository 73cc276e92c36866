package com.drabevan.common.service.user

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The user centre as a routed service (/user_center/IUserCenter): the base address of the app's
 * H5 pages, which the camera help rows append their page path to.
 */
interface IUserCenter : IProvider {

    fun getH5BaseUrl(): String
}
