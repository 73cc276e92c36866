/*
 * Attaches shared header behaviour to every activity as it is created. Views are located by
 * resource name rather than by id, so a layout only needs to contain the expected names. The
 * toolbar becomes the action bar with its title hidden, the title text shows the activity title,
 * and the back button and shadow line are shown or hidden from boolean intent extras. All other
 * lifecycle callbacks are left empty.
 */
package com.drabevan.external.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.R
import me.yokeyword.fragmentation.ISupportActivity

class ActivityLifecycleCallbacksImpl : Application.ActivityLifecycleCallbacks {

    /**
     * Resolves a view by its name string through AppUtils using the application context, and
     * returns null when the activity's layout has no such view.
     */
    private fun <T : View> findView(activity: Activity, viewName: String): T? {
        return AppUtils.findViewByName(AppManager.instance.getApplicationContext(), activity, viewName)
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    /**
     * 使用[Application.ActivityLifecycleCallbacks]按名称查找公共组件并进行初始化
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // toolbar
        findView<View>(activity, "public_toolbar")?.run {
            // The AppCompat path is used only when both the view and the activity are AppCompat
            // types. Any other combination falls back to the framework action bar.
            if (this is androidx.appcompat.widget.Toolbar && activity is AppCompatActivity) {
                activity.setSupportActionBar(this)
                activity.supportActionBar!!.setDisplayShowTitleEnabled(false)
            } else {
                // The fallback looks the toolbar up again by R.id.public_toolbar as a framework
                // Toolbar, instead of reusing the view found by name.
                activity.setActionBar(activity.findViewById<android.widget.Toolbar>(R.id.public_toolbar))
                activity.actionBar!!.setDisplayShowTitleEnabled(false)
            }
        }
        findView<TextView>(activity, "public_toolbar_title")?.run {
            text = activity.title
        }
        // The back button defaults to visible when the intent has no "extra_nav" extra.
        val showNav = activity.intent.getBooleanExtra("extra_nav", true)
        findView<View>(activity, "public_toolbar_back")?.run {
            visibility = if (showNav) {
                // The click handler is attached only when the button is shown, and hidden buttons
                // get no listener.
                clickWithFilter {
                    // Activities that implement ISupportActivity use their own back handling.
                    if (activity is ISupportActivity) {
                        activity.onBackPressedSupport()
                    } else {
                        activity.onBackPressed()
                    }
                }
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // header-shadow
        val showHeaderLine = activity.intent.getBooleanExtra("extra_show_title_shadow", true)
        // The shadow line likewise defaults to visible when "extra_show_title_shadow" is absent.
        findView<View>(activity, "public_title_shadow_line")?.run {
            visibility = if (showHeaderLine) View.VISIBLE else View.GONE
        }
    }
}
