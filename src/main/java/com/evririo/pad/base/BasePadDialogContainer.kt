/*
 * An activity that shows a routed fragment inside a dialog-style window. initData reads the target
 * route from the launch extras, builds that fragment through ARouter and loads it as the root of
 * dialog_container. onResume then sizes and dims the window. A fragment lifecycle callback is
 * registered in onCreate and removed in onDestroy; it strips status-bar spacing from each resumed
 * fragment's title bar and root view. Later intents arrive through onNewIntent, which can start an
 * attached intent and then push or pop fragments on the existing stack, while LumiRouterManager
 * holds this route as the current path until destroy.
 */
package com.evririo.pad.base

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.router.LumiRouterManager
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.PageSkipUtils
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import me.yokeyword.fragmentation.ISupportFragment
import support.KeyboardHelper

/**
 * 以弹框形式承载路由目标 Fragment 的容器
 */
@Route(path = "/app/PadBaseDialogContainer")
class BasePadDialogContainer : BaseActivity() {
    /**
     * Extra keys shared with callers; EXTRA_IS_CANCELED is also read by the injector class for
     * isCanceledOnTouchOutside.
     */
    companion object {
        const val EXTRA_IS_CANCELED = "extra_is_canceled"
        const val EXTRA_ATTACH_INTENT = "attach.intent"
    }

    /**
     * Route of the fragment to host, filled from the "router_fragment_target_path" extra by inject
     * in initData; it stays empty if that extra is absent.
     */
    @JvmField
    @Autowired(name = "router_fragment_target_path")
    var targetPath: String = ""

    /**
     * 可以在跳转的时候指定点击外部是否消失
     */
    @JvmField
    @Autowired(name = EXTRA_IS_CANCELED)
    var isCanceledOnTouchOutside: Boolean = true

    /**
     * Returns the layout id for the base activity to inflate; that layout must contain
     * dialog_container, which initData and navigateFragment load into.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_pad_fragment_dialog_container
    }

    override fun initData(savedInstanceState: Bundle?) {
        // inject must run before build below, otherwise targetPath is still its empty default.
        ARouter.getInstance().inject(this)
        // All launch extras are forwarded, so the built fragment receives the same arguments the
        // activity was started with.
        val target = ARouter.getInstance()
            .build(this.targetPath)
            .with(intent.extras)
            .navigation()
        // Only ISupportFragment targets can be loaded; any other result, including null from an
        // unknown route, is logged and the container stays empty.
        if (target is ISupportFragment) {
            loadRootFragment(R.id.dialog_container, target)
        } else {
            Logs.e(this.targetPath + " target is null")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so size and dim are recomputed from the current display metrics
        // each time.
        window?.apply {
            val params = attributes
            params.dimAmount = getDimAmount()
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // getGravity returns -1, so this branch is skipped and the window keeps its existing
            // gravity.
            if (getGravity() > 0) {
                params.gravity = getGravity()
            }
            attributes = params
            // Example: on a 2560x1600 display this becomes setLayout(768, 1440).
            setLayout(getWidth(), getHeight())
            // When the routed flag is true, a touch outside the window finishes the activity.
            setFinishOnTouchOutside(isCanceledOnTouchOutside())
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The attached intent is started before fragment navigation for the same intent.
        checkAttachIntent(intent)
        navigateFragment(intent)
    }

    /**
     * 盖板
     */
    private fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * 弹出位置
     */
    private fun getGravity(): Int {
        return -1
    }

    /**
     * 获取宽度
     */
    private fun getWidth(): Int {
        // Truncated toward zero, e.g. 1366 px * 0.3 = 409.8 gives 409.
        return (getScreenWidth() * 0.3).toInt()
    }

    /**
     * 获取高度
     */
    private fun getHeight(): Int {
        return (getScreenHeight() * 0.9).toInt()
    }

    /**
     * 获取屏幕宽度
     */
    private fun getScreenWidth(): Int {
        return resources.displayMetrics.widthPixels
    }

    /**
     * 获取屏幕高度
     */
    private fun getScreenHeight(): Int {
        return resources.displayMetrics.heightPixels
    }

    /**
     * 外面点击是否取消
     */
    private fun isCanceledOnTouchOutside(): Boolean {
        return isCanceledOnTouchOutside
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Records this route as the current path; onDestroy sets it back to
        // "/app/PadMainActivity".
        LumiRouterManager.getInstance().setPath("/app/PadBaseDialogContainer")
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        // The recursive flag true makes callbacks fire for nested child fragments too, so their
        // title bars are adjusted as well.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallback, true)
    }

    val fragmentCallback = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)
            modifyTitleBar(f)
        }
    }

    /**
     * 去除标题栏及根布局顶部的状态栏占位
     */
    private fun modifyTitleBar(f: Fragment?) {
        // A fragment without a view is skipped.
        f ?: return
        val rootView = f.view ?: return
        val titleBar = AppUtils.findViewByName<View>(this, rootView, "title_bar")
        // The view named "title_bar" is tried first, with "public_toolbar" as the fallback;
        // "root_view" is handled on its own either way.
        setTitleBarTopMargin(titleBar ?: AppUtils.findViewByName(this, rootView, "public_toolbar"))
        setTitleBarTopMargin(AppUtils.findViewByName(this, rootView, "root_view"))
    }

    private fun setTitleBarTopMargin(titleBar: View?) {
        // Null or views of any other type are left unchanged.
        when (titleBar) {
            is TitleBar -> {
                titleBar.setIfContainsStatusBarArea(false)
            }
            is Toolbar -> {
                ImmersionBar.setTitleBar(this, 0, titleBar)
            }
            is FrameLayout -> {
                // Params of any other layout type give null and are skipped; the margin is changed
                // on the existing params object.
                val params = titleBar.layoutParams as? FrameLayout.LayoutParams
                params?.topMargin = 0
            }
        }
    }

    override fun onDestroy() {
        LumiRouterManager.getInstance().setPath("/app/PadMainActivity")
        // Unregistered before super.onDestroy so no further resume events reach modifyTitleBar.
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallback)
        super.onDestroy()
    }

    override fun onBackPressedSupport() {
        // With more than one back stack entry the top fragment is popped; otherwise the whole
        // dialog activity closes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            finish()
        }
    }

    private fun checkAttachIntent(intent: Intent?) {
        intent ?: return
        // The nested Intent under EXTRA_ATTACH_INTENT is started via PageSkipUtils; without it
        // nothing happens.
        intent.getParcelableExtra<Intent>(EXTRA_ATTACH_INTENT)?.let {
            PageSkipUtils.startIntent(this, it)
        }
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    private fun navigateFragment(intent: Intent) {
        // Without a target path, the new intent only triggers the attached-intent check above.
        val toPath = intent.getStringExtra("router_fragment_target_path") ?: return
        val isRoot = intent.getBooleanExtra("router_fragment_is_root", false)
        // Launch mode falls back to ISupportFragment.STANDARD when the extra is absent.
        val launchMode = intent.getIntExtra("router_fragment_launch_mode", ISupportFragment.STANDARD)
        val bundle = intent.extras
        val targetFragment =
            ARouter.getInstance().build(toPath).with(bundle).navigation()
        if (targetFragment !is ISupportFragment) {
            Logs.e("targetFragment is not ISupportFragment,just return")
            return
        }
        // The top fragment in dialog_container is the one the new fragment is started from or
        // popped through.
        val currentFragment =
            KeyboardHelper.getTopFragment(supportFragmentManager, R.id.dialog_container)

        when (currentFragment) {
            is BaseSupportFragment -> {
                // The flags are compared for equality, so FLAG_ACTIVITY_CLEAR_TOP combined with
                // other bits does not match; on a match the stack pops back to an existing
                // fragment of the target's class, and the newly built instance is not started.
                if (intent.extras!!.getInt("router_fragment_flags", -1) == Intent.FLAG_ACTIVITY_CLEAR_TOP) {
                    currentFragment.popTo(targetFragment::class.java, false)
                } else {
                    // For root navigation the stack is first popped down to PadRightFragment,
                    // which is kept, and then the target is started on top of it.
                    if (isRoot) {
                        currentFragment.popTo(
                            PadRightFragment::class.java,
                            false
                        )
                    }
                    currentFragment.start(
                        targetFragment,
                        launchMode
                    )
                }
            }
            is BaseSupportFragment -> {
                if (intent.extras!!.getInt("router_fragment_flags", -1) == Intent.FLAG_ACTIVITY_CLEAR_TOP) {
                    currentFragment.popTo(targetFragment::class.java, false)
                } else {
                    if (isRoot) {
                        currentFragment.popTo(
                            PadRightFragment::class.java,
                            false
                        )
                    }
                    currentFragment.start(
                        targetFragment,
                        launchMode
                    )
                }
            }
        }
    }
}
