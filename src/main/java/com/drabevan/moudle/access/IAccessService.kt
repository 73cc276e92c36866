package com.drabevan.moudle.access

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Callers resolve this through ARouter at "/accessService/IAccessService". When no implementation
 * is registered, their safe casts turn each call into a no-op.
 */
interface IAccessService: IProvider {
    companion object {
        /**
         * Values for the WebKey-annotated key argument of gotoWebPage.
         */
        const val WEB_KEY_MELNOVIK_HOME = "melnovik_home"
        const val WEB_KEY_MELNOVIK_HOME_SUPPORT_DEVICE = "melnovik_home_support_device"
        const val WEB_KEY_PRIVACY_POLICY = "privacy_policy"
        const val WEB_KEY_THIRD_SERVICE_AUTHORIZE_LIST = "third_service_authorize_list"
    }

    /**
     * 跳转通用webpage
     * @param key 键
     * @param url url
     * @param title 标题
     * @param model 设备model
     */
    fun gotoWebPage(@WebKey key: String, url: String, title: String?, model: String?)

    /**
     * 启动 Matter 配网 RN 页面
     * @param productId 产品ID
     * @param mac 设备 MAC 地址
     * @param shortId 短ID
     */
    fun startMatterCommissionerRnPage(productId: String?, mac: String?, shortId: String?) {}

    /**
     * 结束 Matter 配网 RN 页面
     * @param discoDevIdStr 发现的设备ID
     */
    fun finishMatterCommissionerRnPage(discoDevIdStr: String?) {}

    /**
     *
     * @param key 键
     * @param url url
     * @param callback 回调
     * @return true: 消费事件，创建界面 false：不消费，并通知外部打开
     */
    fun gotoDeviceUsedGuide(key: String, url: String, callback: (String) -> Unit = {}): Boolean

    /**
     * 配网入口
     * @param applyType 配网类型
     * @param bizId 业务ID
     * 返回：false：不支持 true：支持
     */
    fun supportIpConfig(applyType: Int?, bizId: String?): Boolean = false

    /**
     * Runtime retention keeps WebKey visible to reflection.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class WebKey
}
