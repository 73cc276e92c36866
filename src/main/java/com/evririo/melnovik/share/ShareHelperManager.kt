/*
 * Forwards sharing and WeChat sign-in calls to an IShareHelper implementation looked up through
 * ARouter. The object keeps one shared helper reference, resolved on first use by a custom getter,
 * and every public method reaches it with a safe call. When no implementation is found, each
 * method does nothing and returns null. Boolean results are therefore three-way, and callers must
 * read null as unknown rather than false.
 */
package com.evririo.melnovik.share

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter

import sharechannel.Constants2

object ShareHelperManager {
    /**
     * The getter caches the ARouter result; while it stays null, every later access repeats the
     * lookup until one succeeds.
     */
    private var shareHelper: IShareHelper? = null
    get() {
        if (field == null) {
            field = ARouter.getInstance().navigation(IShareHelper::class.java)
        }
        return field
    }

    /**
     * Returns Unit when the call was forwarded and null when no helper exists, which lets callers
     * detect the missing implementation.
     */
    fun getWeChatInfo(activity: Activity, authListener: ThirdPartAuthListener): Unit? {
        return shareHelper?.getWeChatInfo(activity,authListener)
    }
    fun getContent(): String? {
        return shareHelper?.content
    }

    fun getImage(): String? {
        return shareHelper?.image
    }

    fun getTitle(): String? {
        return shareHelper?.title
    }

    fun getUrl(): String? {
        return shareHelper?.url
    }

    fun initializeShare(context: Context): Unit? {
        return shareHelper?.initializeShare(context)
    }

    /**
     * null means no helper was found, which is different from false meaning the app is not
     * installed.
     */
    fun isInstalled(activity: Activity, shareType: Constants2): Boolean? {
        return shareHelper?.isInstalled(activity, shareType)
    }

    fun isShareSuccess(): Boolean? {
        return shareHelper?.isShareSuccess
    }

    fun isWeChatInstalled(activity: Activity): Boolean? {
        return shareHelper?.isWeChatInstalled(activity)
    }

    /**
     * data may be null and is passed through unchanged along with the codes.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Unit? {
        return shareHelper?.onActivityResult(activity,requestCode,resultCode,data)
    }

    fun preInit(context: Context): Unit? {
        return shareHelper?.preInit(context)
    }


    fun release(context: Context): Unit? {
        return shareHelper?.release(context)
    }

    fun setContent(content: String): Unit? {
        // The let block behaves the same as the direct safe calls used elsewhere and returns null
        // without a helper.
        return shareHelper?.let { it.setContent(content) }
    }

    fun setImage(image: String): Unit? {
        return shareHelper?.let { it.setImage(image) }
    }

    fun setShareResultListener(shareResultListener: IShareHelper.ShareResultListener?): Unit? {
        return shareHelper?.setShareResultListener(shareResultListener)
    }

    fun setShareSuccess(isShareSuccess: Boolean): Unit? {
        return shareHelper?.let { it.setShareSuccess(isShareSuccess) }
    }

    fun setTitle(title: String): Unit? {
        return shareHelper?.let { it.setTitle(title) }
    }
    fun setUrl(url: String): Unit? {
        return shareHelper?.let { it.setUrl(url) }
    }

    /**
     * All five arguments pass through in order; without a helper nothing is shared, and the caller
     * learns this only from the null return.
     */
    fun share(activity: Activity, shareType: Constants2, userName: String, phoneNum: String, receiverEmail: String): Unit? {
        return shareHelper?.share(activity,shareType,userName,phoneNum,receiverEmail)
    }

    fun shareMini(activity: Activity, title: String, description: String, imageUrl: String, path: String): Unit? {
        return shareHelper?.shareMini(activity, title, description, imageUrl, path)
    }
}
