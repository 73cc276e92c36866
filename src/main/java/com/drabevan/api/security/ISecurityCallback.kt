package com.drabevan.api.security

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The app's side of the security service, found through ARouter.
 */
interface ISecurityCallback : IProvider
