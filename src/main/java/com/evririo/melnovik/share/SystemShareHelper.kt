package com.evririo.melnovik.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import sharechannel.Constants2

/**
 * The share helper the share dialog reaches through ARouter. It hands a link to the phone's share
 * sheet (or copies it); WeChat and its mini programs can't be reached, so those calls fail.
 */
@Route(path = "/share/IShareHelper")
class SystemShareHelper : IShareHelper {
    private var url: String? = null
    private var title: String? = null
    private var image: String? = null
    private var content: String? = null
    private var shareSuccess: Boolean? = null
    private var resultListener: IShareHelper.ShareResultListener? = null

    override fun init(context: Context?) {
    }

    override fun preInit(application: Context) {
    }

    override fun initializeShare(context: Context) {
    }

    override fun release(context: Context) {
        resultListener = null
    }

    /**
     * Shares the link the dialog set (the url argument when none was set), with its title as the
     * subject and its content before the link.
     */
    override fun share(activity: Activity, shareChannels: Constants2, url: String, title: String, content: String) {
        val link = this.url ?: url
        if (shareChannels == Constants2.COPY_LINK) {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(this.title ?: title, link))
            setShareSuccess(true)
            resultListener?.onSuccess(shareChannels.ordinal)
            return
        }
        val text = listOfNotNull(this.content?.takeIf { it.isNotEmpty() }, link).joinToString("\n")
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, this.title ?: title)
            .putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, this.title ?: title))
        setShareSuccess(true)
        resultListener?.onSuccess(shareChannels.ordinal)
    }

    override fun getWeChatInfo(activity: Activity, listener: ThirdPartAuthListener) {
        listener.onAuthFailed("WeChat is not available")
    }

    override fun shareMini(context: Activity, userName: String, path: String, title: String, content: String) {
        resultListener?.onFailed(-1)
    }

    override fun isWeChatInstalled(context: Activity): Boolean = false

    /**
     * Copying is always possible; the share sheet needs an app that takes text.
     */
    override fun isInstalled(context: Activity, type: Constants2): Boolean {
        if (type == Constants2.COPY_LINK) return true
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        return context.packageManager.queryIntentActivities(send, 0).isNotEmpty()
    }

    override fun isShareSuccess(): Boolean? = shareSuccess

    override fun setShareSuccess(isShareSuccess: Boolean) {
        shareSuccess = isShareSuccess
    }

    override fun getUrl(): String? = url

    override fun getTitle(): String? = title

    override fun getImage(): String? = image

    override fun getContent(): String? = content

    override fun setUrl(url: String) {
        this.url = url
    }

    override fun setTitle(title: String) {
        this.title = title
    }

    override fun setImage(image: String) {
        this.image = image
    }

    override fun setContent(content: String) {
        this.content = content
    }

    override fun setShareResultListener(shareResultListener: IShareHelper.ShareResultListener?) {
        resultListener = shareResultListener
    }

    override fun onActivityResult(context: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
