/*
 * Routed service through which other modules open the security camera page.
 */
package com.drabevan.api.security

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @description 安防服务组件
 */
interface ISecurity : IProvider {

    fun gotoSecurityCameraPage()
}
