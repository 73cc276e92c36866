/*
 * Hosts one fragment in a single container, chosen by class name, and forwards activity results to
 * it. launch puts the fragment class name into the intent, and optionally the data as a JSON
 * string. onCreate sets the layout, and loadFragmentByClassName then reads those extras, creates
 * the fragment through PageSkipUtils and loads it as root. The static loadFragmentByCLHLA
 * overloads load a root fragment into an instance that is already running, and do nothing for any
 * other activity type. Every loading path accepts only ISupportFragment fragments.
 */
package com.evririo.melnovik.common.ui.lifehelper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseActivity
import com.evririo.melnovik.application.base.BaseView
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.PageSkipUtils
import kotlin.jvm.JvmStatic
import me.yokeyword.fragmentation.ISupportFragment

open class CommonLifeHelperListActivity : BaseActivity<MvpPresenter<BaseView>>() , AndroidExtensions by AndroidExtensionsImpl() {
    companion object {
        @JvmStatic
        fun <T : Fragment> launch(context: Context, clazz: Class<T>) {
            val intent = Intent(context, CommonLifeHelperListActivity::class.java)
            // These extra keys must match the ones read in loadFragmentByClassName, which resolves
            // the class name with Class.forName.
            intent.putExtra("DEFAULT_FRAGMENT_KEY-PageSkipUtils", clazz.name)
            PageSkipUtils.startIntent(context, intent)
        }

        @JvmStatic
        fun <T : Fragment> loadFragmentByCLHLA(activity: Activity?, clazz: Class<T>) {
            if (activity is CommonLifeHelperListActivity && ISupportFragment::class.java.isAssignableFrom(clazz)) {
                activity.loadRootFragment(R.id.ll_container, PageSkipUtils.newFragmentInstance(clazz) as ISupportFragment)
            }
        }

        @JvmStatic
        fun <T : Fragment> loadFragmentByCLHLA(activity: Activity?, clazz: Class<T>, data: Any) {
            if (activity is CommonLifeHelperListActivity && ISupportFragment::class.java.isAssignableFrom(clazz)) {
                activity.loadRootFragment(R.id.ll_container, PageSkipUtils.createFragment(clazz, data) as ISupportFragment)
            }
        }

        @JvmStatic
        fun loadFragmentByCLHLA(activity: Activity?, fragment: ISupportFragment) {
            if (activity is CommonLifeHelperListActivity) {
                activity.loadRootFragment(R.id.ll_container, fragment)
            }
        }

        @JvmStatic
        fun <T : Fragment> launch(context: Context, clazz: Class<T>, data : Any) {
            val intent = Intent(context, CommonLifeHelperListActivity::class.java)
            intent.putExtra("DEFAULT_FRAGMENT_KEY-PageSkipUtils", clazz.name)
            // Serializing to JSON lets any object travel in the intent as a string, which the host
            // later passes to createFragmentWithString.
            intent.putExtra("DEFAULT_DATA_KEY-PageSkipUtils", JsonUtils.toFastJsonString(data))
            PageSkipUtils.startIntent(context, intent)
        }

    }

    private fun loadFragmentByClassName() {
        val fragmentClass = intent.getStringExtra("DEFAULT_FRAGMENT_KEY-PageSkipUtils")
        val data = intent.getStringExtra("DEFAULT_DATA_KEY-PageSkipUtils")
        if (fragmentClass != null) {
            try {
                val baseClass = Fragment::class.java
                val targetCls = Class.forName(fragmentClass) as Class<Fragment>
                if (baseClass.isAssignableFrom(targetCls)) {
                    // A missing or empty data extra, as left by the one-argument launch, selects
                    // the factory that takes no data.
                    val fragment = if (data.isNullOrEmpty()) {
                        PageSkipUtils.newFragmentInstance(targetCls)
                    } else {
                        PageSkipUtils.createFragmentWithString(targetCls, data)
                    }
                    if (fragment is ISupportFragment) {
                        loadRootFragment(R.id.ll_container, fragment as ISupportFragment)
                    }
                }
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The same result is passed to whatever fragment now occupies ll_container, and nothing
        // happens if the container is empty.
        supportFragmentManager.findFragmentById(R.id.ll_container)?.apply {
            this.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_life_helper_list)
        // This must run after setContentView so that ll_container exists when the root fragment is
        // loaded.
        loadFragmentByClassName()
    }
}
