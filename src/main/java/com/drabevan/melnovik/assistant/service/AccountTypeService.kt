package com.drabevan.melnovik.assistant.service

import android.content.Context
import app.region.RegionHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.common.service.app.IAccountType

/**
 * The account names the app's server takes: on the China server (or a test server, by the area
 * initNative gave, as RegionHelper tells it) a mobile number or an email address, elsewhere an
 * email address.
 */
@Route(path = "/app/IAccountType")
class AccountTypeService : IAccountType {

    override fun init(context: Context?) {
    }

    override fun isEmail(): Boolean = !RegionHelper.isChinaRegion()

    override fun isAllType(): Boolean = RegionHelper.isChinaRegion()
}
