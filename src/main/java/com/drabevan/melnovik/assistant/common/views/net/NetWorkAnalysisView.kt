/*
 * Extends the error view with a network diagnosis that runs from its action button. It clears the
 * content line and writes the Wi-Fi and mobile connection results synchronously. It then checks
 * internet reachability on a new thread and appends that result on the main thread. Each append
 * reapplies colored YES/NO markup to the whole accumulated text, and a reachable result calls the
 * recover callback.
 */
package com.drabevan.melnovik.assistant.common.views.net

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import io.reactivex.android.schedulers.AndroidSchedulers
import com.drabevan.melnovik.assistant.common.utils.NetworkUtils
import com.drabevan.melnovik.assistant.common.views.error.CommonErrorView
import com.drabevan.external.LumiConfigWrapper
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import io.reactivex.schedulers.Schedulers
import home.R
import kotlinx.android.synthetic.main.view_common_error.view.*

class NetWorkAnalysisView : CommonErrorView {

    private val mainHandler = Handler(Looper.getMainLooper())
    // Set when a run starts and cleared only in the internet-check success handler, so action
    // clicks in between are ignored.
    private var isAnalyzing = false

    private var networkRecoverCallback : OnNetworkRecoverCallback? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun clearContent(){
        tv_sub.text = ""
    }

    private fun writeContent(text: CharSequence){
        // Reads back the current plain text, appends the new line and restyles the whole string.
        // For example, "Wi-Fi:YES" then "Network:NO" each get a <br> after the colored word,
        // because HTML rendering folds the "\n" into a space.
        tv_sub.text = beautifyYesOrNo(getContent() + "\n" + text)
    }

    private fun beautifyYesOrNo(text : String) : Spanned{
        return Html.fromHtml(text.replace("NO", "<font color='red'>NO</font><br>").replace("YES", "<font color='green'>YES</font><br>"))
    }

    private fun checkInternetAvailable() {
        NetworkUtils.isInternetOnline()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
            .subscribe({
                writeContent("Internet:" + (if (it) "YES" else "NO"))
                if (it) {
                    networkRecoverCallback?.onNetworkRecover()
                } else {
                    writeContent(LumiConfigWrapper.getApp().getString(R.string.device_add_gateway_query_bindkey_fail))
                }
                isAnalyzing = false
            }, { it.printStackTrace() })
    }

    private fun checkNetworkAvailable() {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifiNet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val mobileNet = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)

        val wifiStr = if (wifiNet?.isConnected == true) "YES" else "NO"
        val mobileStr = if (mobileNet?.isConnected == true) "YES" else "NO"

        writeContent("Wi-Fi:$wifiStr")
        writeContent("Network:$mobileStr")
    }

    private fun startAnalysis(){
        if (!isAnalyzing){
            isAnalyzing = true

            clearContent()
            checkNetworkAvailable()
            checkInternetAvailable()
        }
    }

    fun addOnNetworkRecoverCallback(callback: OnNetworkRecoverCallback?){
        networkRecoverCallback = callback
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs on every attach, so the title, content and action listener are reset each time,
        // replacing any action listener set earlier.
        setTitle(context.getString(R.string.device_network_error))
        setContent(context.getString(R.string.device_add_gateway_query_bindkey_fail))
        addOnActionClickListener{
            startAnalysis()
        }
    }

    override fun onDetachedFromWindow() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

}
