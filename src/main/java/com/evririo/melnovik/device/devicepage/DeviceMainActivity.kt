/*
 * Opens a device page as a thin host activity: onCreate copies the launch extras into the route
 * "/device/DeviceActivity/fragment" and loads that fragment as the root of the common container.
 * The companion builds the launch requests, either through the router with the entity's id, model,
 * name and the entity itself, or through a plain Intent that carries only a block entity and the
 * panel flag. onActivityResult passes results on to the hosted fragments.
 */
package com.evririo.melnovik.device.devicepage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseActivity
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.base.BaseView
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.service.bean.BlockDetailEntity
import me.yokeyword.fragmentation.ISupportFragment

@SuppressLint("AutoDispose")
@Route(path = "/device/DeviceMainActivity")
open class DeviceMainActivity : BaseActivity<MvpPresenter<BaseView>>(),
    AndroidExtensions by AndroidExtensionsImpl() {


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment directly in supportFragmentManager gets the same request code, result
        // code and data, so each must ignore requests it did not start; fragments nested in child
        // managers are not reached by this loop.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // The keys read here are literals matching EXTRA_NAME_DID, EXTRA_NAME_MODEL and
        // EXTRA_NAME_DEVICE_NAME, so changing a constant means changing these reads too. A launch
        // through fullScreen sets no id, model or name, so those arrive null, and a missing
        // IS_FROM_PANEL reads as false.
        loadRootFragment(
            R.id.container,
            ARouter.getInstance()
                .build("/device/DeviceActivity/fragment")
                .withString("did", intent.getStringExtra("did"))
                .withString("model", intent.getStringExtra("model"))
                .withString("device_name", intent.getStringExtra("device_name"))
                .withParcelable("device_info", intent.getParcelableExtra("device_info"))
                .withParcelable(
                    EXTRA_BLOCK_ENTITY,
                    intent.getParcelableExtra(EXTRA_BLOCK_ENTITY)
                )
                .withBoolean(IS_FROM_PANEL, intent.getBooleanExtra(IS_FROM_PANEL, false))
                .navigation() as ISupportFragment
        )
    }

    companion object {

        const val EXTRA_NAME_DID = "did"
        const val EXTRA_NAME_MODEL = "model"
        const val EXTRA_NAME_DEVICE_NAME = "device_name"
        const val EXTRA_OPTIONS = "options"
        const val EXTRA_BLOCK_ENTITY = "block_detail_entity"
        const val IS_FROM_PANEL = "is_from_panel"//是否是从设备面板进入的页面
        const val CHECK_TAG = "check_tag"


        @JvmStatic
        fun launch(context: Context, baseDeviceEntity: BaseDeviceEntity) {
            getDefaultIntent(context, baseDeviceEntity).navigation()
        }

        @JvmStatic
        fun launch(context: Context, baseDeviceEntity: BaseDeviceEntity, routerFlags: Int) {
            getDefaultIntent(context, baseDeviceEntity)
                .withInt("router_fragment_flags", routerFlags)
                .withFlags(routerFlags)
                .navigation()
        }

        private fun getDefaultIntent(
            context: Context, entity: BaseDeviceEntity
        ): Postcard {
            return ARouter.getInstance()
                .build("/device/DeviceMainActivity")
                .withString(EXTRA_NAME_DID, entity.did)
                .withString(EXTRA_NAME_MODEL, entity.model)
                .withString(EXTRA_NAME_DEVICE_NAME, entity.deviceName)
                .withParcelable("device_info", entity)
                .withInt(
                    "router_fragment_add_mode",
                    2
                )
        }

        /**
         * 首页改造后弃用，仅兼容旧代码
         */
        @Deprecated("首页改造后弃用，仅兼容旧代码")
        fun fullScreen(activity: Activity, entity: BlockDetailEntity?) {
            // Unlike launch, this bypasses the router and sets IS_FROM_PANEL to true; passing 0, 0
            // to overridePendingTransition removes the transition animation.
            val intent = Intent(activity, DeviceMainActivity::class.java)
            intent.putExtra(EXTRA_BLOCK_ENTITY, entity)
            intent.putExtra(IS_FROM_PANEL, true)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }

}
