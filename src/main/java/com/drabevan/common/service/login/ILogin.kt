/*
 * Declares the login service contract as an ARouter IProvider: credential, automatic and
 * third-party login, logout, navigation to login or sign-up screens, and activity-result handling.
 * Credential login reports through LiveData and logout through an RxJava Flowable, while the
 * navigation and state methods report through (String?, Int?) callbacks. Many members have empty
 * or constant default bodies, so an implementation only has to supply the abstract ones. The
 * companion holds request codes, result extra keys and one process-wide mutable flag.
 */
package com.drabevan.common.service.login

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.facade.template.IProvider
import com.drabevan.external.http.AbsentLiveData
import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.Flowable
import me.yokeyword.fragmentation.ISupportFragment
import com.uber.autodispose.ScopeProvider

interface ILogin : IProvider {

    /**
     * The request codes are all distinct, so a single result handler can tell which flow returned.
     */
    companion object {
        const val REQUEST_CODE_ID_LOGIN = 10000
        const val REQUEST_CODE_MOBILE_PHONE_AND_ID_LOGIN = 10001
        const val REQUEST_CODE_AGREE_TERMS = 10002
        const val REQUEST_CODE_MELNOVIK_LOGIN = 10003

        const val RESULT_EXTRA = "result_extra"
        const val RESULT_GO_TO_B = "result_go_to_b"
        const val RESULT_GO_TO_C = "result_go_to_c"
        const val REQUEST_CODE_LOGOUT = 2

        /**
         * Shared by every implementation and caller; it is a plain var with no synchronization.
         */
        var isLogout = false
    }

    fun isFirstStart(): Boolean = false
    fun updateFirstStartCache(firstStart: Boolean) {}
    fun initSDK(context: Context) {}

    fun login(username: String, password: String, scopeProvider: ScopeProvider): LiveData<ApiResponseWithJava<String>>
    /**
     * Default does nothing, and the default result lambda ignores both values, so callers may omit
     * it.
     */
    fun autoLogin(scopeProvider: ScopeProvider, result: (Boolean?, Any?) -> Unit = { _, _ -> }, context: Context? = null) {}
    fun logout(username: String, password: String): Flowable<ApiResponseWithJava<String>>

    fun clearInfo()
    fun accountLogout(block: (String?, Int?) -> Unit)
    fun goSignUp(context: FragmentActivity?) {}

    fun goLogin(
        context: Context? = null,
        requestCode: Int? = null,
        turn2SignUpIfNoWeChatAccount: Boolean = false,
        turn2SignUpIfNoAccount: Boolean = true,
        callback: (String?, Int?) -> Unit
    )

    fun goLoginLg(
        context: Context? = null,
        action: NavCallback? = null,
        startForResult: (Intent?, Int?) -> Unit = { _, _ -> }
    ) {}

    fun popToLogin() {}

    fun requestFBCode(fragment: Fragment?)
    fun requestGoogleCode(fragment: Fragment?)
    fun autoWeChatLogin(code: String?, shortCode: String?)
    fun autoWeChatLogin(melnovikUid: String?, mobile: String?, code: String?)

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        scopeProvider: ScopeProvider,
        callback: (ApiResponseWithJava.Status?, Int?, String?) -> Unit
    ) {
    }

    fun onActivityResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?)
    /**
     * Default hands back AbsentLiveData.create() instead of a terms fragment.
     */
    fun startTermsContentFragment(owner: ViewModelStoreOwner): LiveData<ISupportFragment> = AbsentLiveData.create()

    fun observerLoginState(result: (String?, Int?) -> Unit)
}
