package com.drabevan.common.service.app

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Account-type service ("/app/IAccountType"): which kinds of account name this app's server accepts.
 */
interface IAccountType : IProvider {

    /** Accounts are email addresses only. */
    fun isEmail(): Boolean

    /** Accounts may be a mobile number or an email address. */
    fun isAllType(): Boolean
}
