/*
 * Launches activities, asking the user first when an intent seems to leave this app. startActivity
 * decides with needOpen3rdApp, then either launches directly or shows a confirmation dialog on the
 * top activity whose allow button performs the launch. Launch failures are caught, logged and
 * shown as a toast instead of propagating.
 */
package com.evririo.melnovik.application.utils

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.foundation.R
import kotlin.jvm.JvmStatic

object IntentInterceptor {

    private fun _startActivity(context: Context, intent: Intent) {
        // Any exception from the launch, such as no activity handling the intent, is swallowed
        // here.
        runCatching {
            context.startActivity(intent)
            Unit
        }.onFailure {
            Logs.e("start activity failed: ${it.message}")
            AppUtils.makeText(context, app.getString(R.string.other_app_null_hint))
        }
    }


    /**
     * Shows nothing and calls neither callback when the top activity is not a FragmentActivity, so
     * a pending launch is then dropped.
     */
    @JvmStatic
    fun showConfirmGo3rdAppDialog(confirm: () -> Unit, cancel: () -> Unit = {}) {
        val topActivity = AppManager.instance.topActivity
        if (topActivity !is FragmentActivity) {
            Logs.e("top activity is not FragmentActivity,can't show dialog")
            return
        }
        val fragmentManager = topActivity.supportFragmentManager
        val dialog = SecondaryConfirmationDialog()
        dialog.setUiType(1001)
        dialog.setGravity(Gravity.CENTER)
        dialog.setConfirmClickListener(app.getString(R.string.common_allow_btn),
            object : OnClickListener {
                override fun onClick(dialogFragment: DialogFragment, clickViewTag: String?) {
                    dialog.dismissAllowingStateLoss()
                    confirm()
                }

            })
        dialog.setCancelClickListener(app.getString(R.string.common_cancel),
            object : OnClickListener {
                override fun onClick(dialogFragment: DialogFragment, clickViewTag: String?) {
                    dialogFragment.dismissAllowingStateLoss()
                    cancel()
                }
            })
        val switchThirdParty = app.getString(R.string.other_switch_third_party_app)
        dialog.setTitle(switchThirdParty)
        dialog.show(fragmentManager, "go3rdAppDialog")
    }

    /**
     * When confirmation is needed the launch happens only after allow is tapped; cancelling does
     * nothing.
     */
    @JvmStatic
    fun startActivity(context: Context, intent: Intent) {
        // 判断是否需要跳转至第三方APP
        if (needOpen3rdApp(intent)) {
            // 需要跳转
            showConfirmGo3rdAppDialog(confirm = { _startActivity(context, intent) })
        } else {
            _startActivity(context, intent)
        }
    }

    /**
     * An explicit component counts as third-party only when its package differs from this app's;
     * without one, any non-empty scheme or action counts, even if the intent would resolve inside
     * this app. For example an https view intent gives true, and an intent with no component,
     * action or scheme gives false. The package field is only logged.
     */
    fun needOpen3rdApp(intent: Intent): Boolean {
        val currentPkg = app.packageName
        val componentPkg = intent.component?.packageName ?: ""
        Logs.d("custom start activity---," +
                "current pkg:$currentPkg:3rd pkg:$componentPkg:${intent.`package`}:" +
                "action:${intent.action}:data:${intent.dataString}:scheme:${intent.scheme}" +
                ":category:${intent.categories}")
        val result = if (componentPkg.isEmpty()) {
            val scheme = intent.scheme
            val action = intent.action
            !TextUtils.isEmpty(scheme) || !TextUtils.isEmpty(action)
        } else {
            !TextUtils.equals(currentPkg,componentPkg)
        }
        Logs.d("need open 3rd app: $result")
        return result
    }
}
