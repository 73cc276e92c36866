/*
 * Hosts one scene-panel page, chosen by a class name in its arguments. onViewCreated first stores
 * the device_info parcelable in the activity-scoped ScenePanelViewModel so the child page can read
 * it. In the home-setting case it hands control to the position module and closes the activity. In
 * every other case it builds the matching child fragment from the same bundle and loads it as
 * root. Back presses pop the child back stack while it holds more than one entry, and only then
 * fall through to the default handling.
 */
package com.evririo.melnovik.device.devicepage.scenepanel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.IPosition
import com.drabevan.api.position.ISupportPosition
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.sdk.rm.extra.prefab.scenepanel.CommonFailFragment
import com.drabevan.sdk.rm.extra.prefab.scenepanel.PanelRelayNumFragment
import com.drabevan.sdk.rm.extra.prefab.scenepanel.RelatedSceneFragment
import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneMultiSubDeviceFragment
import com.drabevan.sdk.rm.extra.prefab.scenepanel.ScenePanelViewModel
import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneSubDeviceFragment
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.base.BasePresenter
import com.evririo.melnovik.application.utils.PageSkipUtils
import com.evririo.melnovik.device.settingpage.view.PwdSetFragment
import com.evririo.pad.base.BaseActFragment
import me.yokeyword.fragmentation.ISupportFragment
import app.log.ToastUtil

/**
 * 功能描述：这是个公共的没有标题栏的fragment，可以通过此fragment承接一个BaseFragment
 */
@Route(path = "/device/common_no_titlebar/fragment")
class CommonNoTitleBarFragment : BaseActFragment<BasePresenter<*>>() {

    /**
     * 获取position模块的支持服务
     */
    private fun positionApi(): Any? {
        // Returns whatever the router resolves for this path; the caller checks it for null and
        // then casts it to ISupportPosition.
        return ARouter.getInstance().build("/position/PositionSupportService").navigation()
    }

    override fun onBackPressedSupport(): Boolean {
        // With one entry or none, the root child stays, and the press goes to the base class
        // instead of emptying the container.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_setting_mask, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments become an empty bundle, so clsName is null and the when below falls
        // back to RelatedSceneFragment.
        val bundle = arguments ?: Bundle()
        val clsName = bundle.getString(NAME)
        val deviceEntity = bundle.getParcelable("device_info") as BaseDeviceEntity?
        activity?.let {
            // The view model is scoped to the activity, so every fragment in that activity sees
            // the same entity; a missing parcelable is stored as null.
            ViewModelProviders.of(it).get(ScenePanelViewModel::class.java)
                    .baseDeviceEntity.value = deviceEntity
        }
        if (clsName == "HomeSettingFragment") {
            // Outside this channel only a toast is shown and no child fragment is loaded, so the
            // container stays empty.
            if (LumiConfigWrapper.isMelnovikHomeChannel()) {
                val position = ARouter.getInstance().build("/position/IPosition")
                        .navigation()
                if (null != position && position is IPosition) {
                    // The activity is finished before the home setting opens; if the router yields
                    // no IPosition, nothing happens at all, not even a finish.
                    activity?.finish()
                    val iSupportPosition = positionApi()
                    if (null != iSupportPosition) {
                        // The support service is cast unchecked, so a non-null result of another
                        // type throws ClassCastException.
                        position.goHomeSetting((iSupportPosition as ISupportPosition).currentHome)
                    }
                }
            } else {
                ToastUtil.showToastResource(R.string.other_unsupport_yet, 0)
            }
        } else {
            // Matching uses simple class names: the string "PwdSetFragment" selects
            // PwdSetFragment.instance(bundle), and any unknown name, null included, yields
            // RelatedSceneFragment.
            val targetFrag = when (clsName) {
                RelatedSceneFragment::class.java.simpleName -> RelatedSceneFragment.getInstance()
                CommonFailFragment::class.java.simpleName -> {
                    // The flag is read under the literal key "key" and defaults to false when
                    // absent.
                    val isFault = bundle.getBoolean("key")
                    CommonFailFragment.getInstance(isFault)
                }
                SceneSubDeviceFragment::class.java.simpleName -> SceneSubDeviceFragment.instance(bundle)
                PwdSetFragment::class.java.simpleName -> PwdSetFragment.instance(bundle)
                SceneMultiSubDeviceFragment::class.java.simpleName -> SceneMultiSubDeviceFragment.instance(bundle)
                PanelRelayNumFragment::class.java.simpleName -> PanelRelayNumFragment.instance(bundle)
                else -> RelatedSceneFragment.getInstance()
            }
            // The callback ignores both of its arguments, so notifications from the child page
            // have no effect here.
            targetFrag.setNotifyCallback { _, _ -> }
            loadRootFragment(R.id.container, targetFrag as ISupportFragment)
        }
    }

    /**
     * 接受一个目标FragmentName并启动
     */
    companion object {

        const val BUNDLE_KEY = "BUNDLE-KEY"
        /**
         * onViewCreated reads the target page name from its arguments under this key.
         */
        const val NAME = "name"

        /**
         * The target name is written into the caller's bundle in place, and that whole bundle is
         * then nested in the intent under BUNDLE_KEY.
         */
        fun launch(context: Context, targetFragmentName: String, bundle: Bundle = Bundle()) {
            val intent = Intent(context, CommonNoTitleBarFragment::class.java)
            bundle.putString(NAME, targetFragmentName)
            intent.putExtra(BUNDLE_KEY, bundle)
            PageSkipUtils.startIntent(context, intent)
        }

    }
}
