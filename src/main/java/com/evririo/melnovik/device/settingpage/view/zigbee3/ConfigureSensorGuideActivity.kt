/*
 * Opens a sensor-configuration guide screen through ARouter and shows the fragment registered at
 * the sibling route inside it. Each startActivity overload stores the caller in the shared static
 * sourceActivity. It then builds the common postcard with device and attribute extras, adds any
 * optional strings and navigates. initData passes every received extra on to the fragment, and
 * onDestroy clears sourceActivity.
 */
package com.evririo.melnovik.device.settingpage.view.zigbee3

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.activity.BaseActivity
import com.evririo.melnovik.R
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/device/config_sensor_guide")
class ConfigureSensorGuideActivity : BaseActivity(), AndroidExtensions by AndroidExtensionsImpl() {
    companion object {
        @JvmStatic
        var sourceActivity: FragmentActivity? = null

        @JvmStatic
        fun startActivity(context: Context?, did: String?, model: String?, attr: String?, value: String?) {
            try {
                // A null context, or one that is not a FragmentActivity, makes this cast throw;
                // the catch then sets sourceActivity to null, so callers never see the exception.
                sourceActivity = context as FragmentActivity
            } catch (e: Exception) {
                sourceActivity = null
            }

            buildCommonRouter(did, model, attr, value)
                .navigation()
        }

        @JvmStatic
        fun startActivity(context: Context?, did: String?, model: String?, attr: String?, value: String?, titleStr: String?) =
            startActivity(context, did, model, attr, value, null, titleStr, "")

        @JvmStatic
        fun startActivity(
            context: Context?,
            did: String?,
            model: String?,
            attr: String?,
            value: String?,
            oldAttr: String?,
            titleStr: String?,
            iconName: String?,
            tips: String?
        ) {
            try {
                sourceActivity = context as FragmentActivity
            } catch (e: Exception) {
                sourceActivity = null
            }

            buildCommonRouter(did, model, attr, value)
                .withString("oldAttr", oldAttr)
                .withString("title", titleStr)
                .withString("iconName", iconName)
                .withString("tips", tips)
                .navigation()
        }

        @JvmStatic
        fun startActivity(
            context: Context?,
            did: String?,
            model: String?,
            attr: String?,
            value: String?,
            oldAttr: String?,
            titleStr: String?,
            iconName: String?
        ) {
            try {
                sourceActivity = context as FragmentActivity
            } catch (e: Exception) {
                sourceActivity = null
            }

            buildCommonRouter(did, model, attr, value)
                .withString("oldAttr", oldAttr)
                .withString("title", titleStr)
                .withString("iconName", iconName)
                .navigation()
        }

        fun buildCommonRouter(did: String?, model: String?, attr: String?, value: String?): Postcard {
            // The last extra uses the attribute name itself as its key. For example, attr "temp"
            // with value "25" yields "attr"="temp" and "temp"="25". A null attr gives the value a
            // null key.
            return ARouter.getInstance()
                .build("/device/config_sensor_guide")
                .withString("did", did)
                .withString("model", model)
                .withString("attr", attr)
                .withString(attr, value)
        }
    }


    override fun initData(bundle: Bundle?) {
        // with(intent.extras) copies this activity's extras into the fragment's arguments, so the
        // fragment reads the same keys the overloads wrote.
        loadRootFragment(
            R.id.container,
            ARouter.getInstance().build("/device/config_sensor_guide/fragment")
                .with(intent.extras)
                .navigation() as ISupportFragment
        )
    }


    /**
     * The returned layout must contain R.id.container, which initData fills with the fragment.
     */
    override fun initView(bundle: Bundle?): Int = R.layout.activity_common

    override fun onDestroy() {
        // sourceActivity is static, so clearing it here stops the caller from being referenced
        // after this screen ends.
        sourceActivity = null
        super.onDestroy()
    }
}
