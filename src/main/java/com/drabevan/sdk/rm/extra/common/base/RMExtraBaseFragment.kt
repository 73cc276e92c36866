/*
 * Abstract base fragment that reads the device id, model and sharing flag from its argument Bundle
 * once the view is created and exposes the id and model as non-null strings. Subclasses collect Rx
 * subscriptions in one CompositeDisposable, which is disposed when the view is destroyed. Errors
 * are logged, with the code and message of an ApiException2 or with -1 and the raw message
 * otherwise.
 */
package com.drabevan.sdk.rm.extra.common.base

import android.os.Bundle
import android.view.View
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.log.Logs
import com.evririo.melnovik.application.helper.rxjava.ApiException2
import io.reactivex.disposables.CompositeDisposable

abstract class RMExtraBaseFragment : BaseFragment(), AndroidExtensions {

    private var did: String? = ""
    private var model: String? = ""
    var isSharingDevice = false
        private set

    /**
     * Once disposed in onDestroyView, a CompositeDisposable disposes anything added to it
     * afterwards at once, so this var must be given a new instance for later subscriptions.
     */
    var disposables = CompositeDisposable()

    private val androidExtensionsImpl = AndroidExtensionsImpl()

    private fun initArgs() {
        did = arguments?.getString("did")
        model = arguments?.getString("model")
        isSharingDevice = arguments?.getBoolean("isSharingDevice", false) ?: false
    }

    final override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? = androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)

    /**
     * The arguments are read only in onViewCreated, so before then this gives the empty string.
     */
    val deviceId: String
        get() = did ?: ""

    val deviceModel: String
        get() = model ?: ""

    fun handleCommonRxHttpError(e: Throwable?) {
        if(e is ApiException2) {
            showErrorInfo(e.code, e.message)
        } else {
            showErrorInfo(-1, e?.message)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    fun showErrorInfo(code: Int, msg: String?) {
        Logs.e("$msg $code")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
    }
}
