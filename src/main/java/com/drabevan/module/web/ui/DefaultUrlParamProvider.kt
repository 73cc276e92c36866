/*
 * Supplies the per-user and per-home values that UrlParamBuilder writes into web page URLs. The
 * user id and token come from the LumiCoreManager SDK config, and the home id, name, permission
 * and time zone come from HomeManager's current home. Language, country code and the unit values
 * are fixed. Every getter reads its source again on each access, so the values follow the current
 * login and selected home without any caching.
 */
package com.drabevan.module.web.ui

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.drabevan.external.LumiCoreManager
import com.drabevan.module.web.UrlParamProvider
import com.drabevan.module.web.WebParamConfig
import home.HomeManager

/**
 * 默认URL参数提供者 - 从LumiCoreSdk获取用户信息
 */
class DefaultUrlParamProvider(private val context: Context) : UrlParamProvider {
    override val userId: String?
        get() = LumiCoreManager.instance.lumiCoreSDKConfig?.userInfo?.getUserId()

    override val token: String?
        get() = LumiCoreManager.instance.lumiCoreSDKConfig?.userInfo?.getUserToken()

    override val language: String?
        get() = "zh"

    override val countryCode: String?
        get() = "cn"

    override val area: String?
        get() = null

    override val supportDeviceArea: String?
        get() = null

    override val version: String?
        get() {
            // 获取APP版本号
            var version: String? = null
            // A version set in WebParamConfig wins. Otherwise the installed package's versionName
            // is used, so an empty configured value falls through to the package lookup.
            if (TextUtils.isEmpty(WebParamConfig.getVersion())) {
                try {
                    val packageManager = context.packageManager
                    val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
                    val versionName = packageInfo.versionName
                    // 切割版本号，取"_"之前的部分
                    if (!TextUtils.isEmpty(versionName)) {
                        // Only the text before the first underscore is kept, e.g. "3.2.1_beta_7"
                        // gives "3.2.1"; a name with no underscore is returned whole.
                        val split = versionName!!.split("_")
                        version = split[0]
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // 获取失败时不传版本号
                }
            } else {
                version = WebParamConfig.getVersion()
            }
            // A null here makes UrlParamBuilder leave the version parameter out of the query.
            return version
        }

    override val temperatureUnit: Int?
        get() = 0

    override val pressureUnit: String?
        get() = "kPa"

    override val phoneMode: Int?
        get() = 0

    override val positionId: String?
        get() = HomeManager.getInstance().getCurrentHomeId()

    override val positionName: String?
        get() = HomeManager.getInstance().getCurrentHome().homeName

    override val permission: Int?
        get() = HomeManager.getInstance().getCurrentHome().permission

    override val timeZone: String?
        get() = HomeManager.getInstance().getTimeZone()
}
