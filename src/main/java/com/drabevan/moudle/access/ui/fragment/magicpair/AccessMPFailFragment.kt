/*
 * Shows the failure page of the pairing flow and picks the next action from the error code.
 * Callers open it through jumpMPFailFragment, which packs the code, message, title and extra data
 * into the route arguments. When the page is shown, onEnterAnimationEnd fills in the title and
 * texts and sets "try again" as the default. handleErrorCode then changes the next button to
 * retry, reset, exit, re-enter or replace the device area. The retry, reset and exit paths share
 * retryCount and the activity-scoped pairing view model.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.log.Logs
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.getErrorMessage
import com.drabevan.moudle.access.getErrorMessageDesc
import com.drabevan.moudle.access.load
import com.drabevan.moudle.access.model.entity.AccessSNControlEntity
import com.drabevan.moudle.access.setTextAndVisibility
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.AccessSNControlViewModel
import com.drabevan.moudle.access.viewmodel.DeviceMagicPairViewModel
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/access/MP_accessFail")
class AccessMPFailFragment : AccessBaseFragment() {

    companion object {
        /**
         * Lives in the companion, so the count is shared by every instance for the life of the
         * process. Only the reset paths set it back to 0.
         */
        var retryCount = 0
        const val KEY_ERROR_CODE = "key_error_code"
        const val KEY_ERROR_TITLE = "key_error_title"
        const val KEY_ERROR_MESSAGE = "key_error_message"
        const val KEY_ERROR_DATA = "key_error_data"
        fun jumpMPFailFragment(
            fragment: BaseFragment,
            errorCode: Int,
            message: String? = null,
            title: String? = null,
            data: Any? = null
        ) {
            Logs.d("error info errorCode：$errorCode message:$message title:$title  data:$data")
            try {
                // A double click or a caller that is no longer added normally skips the jump. Code
                // 685 is the one exception and still opens the page.
                if (CommonUtils.isDoubleClick("access") || !fragment.isAdded) {
                    if(errorCode!=685) {
                        Logs.d("skip jump")
                        return
                    }
                }
                val bundle = ARouter.getInstance().build("/access/MP_accessFail")
                    .withInt(KEY_ERROR_CODE, errorCode)
                    .withString(KEY_ERROR_MESSAGE, message)
                    .withString(KEY_ERROR_TITLE, title)
                if (data != null) {
                    // Extra data is passed as its toString() form. replacementDeviceArea parses it
                    // back into an AccessSNControlEntity.
                    bundle.withString(KEY_ERROR_DATA, data.toString())
                }
                // A failed cast or navigation error here is caught below and only printed, so the
                // caller gets no sign that the page did not open.
                val to = bundle.navigation() as ISupportFragment
                // Request code 500 pairs with the results set on this page: 0 on back press and -1
                // on retry.
                fragment.saveRequestCode(to as Fragment, 500)
                fragment.start(to, 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val viewModel: DeviceMagicPairViewModel by activityViewModels()

    private val snControlViewModel: AccessSNControlViewModel by viewModels()

    override var pageId: String = "/access/MP_accessFail"

    override fun getResLayoutId(): Int = R.layout.access_mp_fail_fragment

    override fun onBackPressedSupport(): Boolean {
        // Back press returns result code 0 with the original arguments. The retry button returns
        // -1, so the caller can tell the two apart.
        setFragmentResult(0, arguments ?: Bundle())
        return super.onBackPressedSupport()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        val title = arguments?.getString(KEY_ERROR_TITLE) ?: getString(R.string.common_add_fail)
        setTitle(title)

        // A missing key makes getInt return 0. The value is -1 only when there are no arguments at
        // all.
        val errorCode = arguments?.getInt(KEY_ERROR_CODE) ?: -1

        // The title and text start as the generic "undefined" texts, or the passed message. A
        // non-blank lookup for the code replaces them. A blank or throwing lookup leaves the
        // earlier value.
        var errorMsgTitle = getString(
            R.string.access_response_undefined_error_titile,
            errorCode.toString()
        )
        var errorMsg = arguments?.getString(KEY_ERROR_MESSAGE)
            ?: getString(R.string.access_response_undefined_error_detail)

        try {
            context?.getErrorMessage(errorCode)?.let {
                if (it.isNotBlank()) {
                    errorMsgTitle = it
                }
            }
            context?.getErrorMessageDesc(errorCode)?.let {
                if (it.isNotBlank()) {
                    errorMsg = it
                }
            }
        } catch (err: Exception) {
            err.printStackTrace()
        }

        Logs.d("errorCode：$errorCode message:$errorMsgTitle messageDesc:$errorMsg")

        view?.findViewById<ImageView>(R.id.iv_tips)?.load(R.drawable.access_page_fail)
        view?.findViewById<TextView>(R.id.tv_accessTips)?.setTextAndVisibility(
            if (errorMsgTitle.isBlank()) {
                getString(R.string.access_response_unknown_error_titile) + "（Code: $errorCode）"
            } else {
                errorMsgTitle
            }
        )
        view?.findViewById<TextView>(R.id.tv_lightTips)?.setTextAndVisibility(
            errorMsg.ifBlank { getString(R.string.access_response_unknown_error_detail) })
        view?.findViewById<ConstraintLayout>(R.id.layout_checkBox)?.visibility = View.GONE
        // Sets the default next button: enabled, fully opaque, with "try again" text.
        // handleErrorCode runs after this and may change its text, click action or visibility.
        view?.findViewById<Button>(R.id.btn_next)?.isEnabled = true
        view?.findViewById<Button>(R.id.btn_next)?.let {
            it.alpha = 1f
        }
        view?.findViewById<Button>(R.id.btn_next)?.text =
            getString(R.string.common_try_again)

        handleErrorCode(errorCode)
        view?.findViewById<Button>(R.id.btn_pre)?.text =
            getString(R.string.common_exit)
        view?.findViewById<Button>(R.id.btn_pre)?.clickWithFilter {
            _mActivity.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs the same setup from onViewCreated, passing the arguments in as the saved state, so
        // the page is filled in once the view exists.
        onEnterAnimationEnd(arguments)
    }

    /**
     * 根据不同的错误码，显示不同的按钮逻辑
     */
    private fun handleErrorCode(errorCode: Int) {
        when (errorCode) {
            10007, 10008, 10012, 10014 -> {
                retry()
            }
            10017, 10018, 10020, 10021, 10022, 10024, 10025 -> {
                retry()
            }
            10030 -> {
                exit()
            }
            10031 -> {
                reset()
            }
            7162,
            7163,
            7164 -> {
                // Each code in this group takes a different action. 7163 also replaces the detail
                // text with the raw passed message, formatted into its own string, instead of the
                // looked-up text.
                when (errorCode) {
                    7162 -> {
                        exit()
                    }
                    7163 -> {
                        reset()
                    }
                    7164 -> {
                        retry()
                    }
                }
                if (errorCode == 7163) {
                    val errorMsg = arguments?.getString(KEY_ERROR_MESSAGE) ?: ""
                    view?.findViewById<TextView>(R.id.tv_lightTips)?.text =
                        getString(R.string.access_7163, errorMsg)
                }
            }
            // The re-enter branches send the user back to an earlier page with singleTop. They do
            // not touch retryCount.
            10019 -> {
                //重新选择 Wi-Fi
                view?.findViewById<Button>(R.id.btn_next)?.text =
                    getString(R.string.access_re_enter)
                view?.findViewById<Button>(R.id.btn_next)?.clickWithFilter {
                    jumpByPageId("/access/chooseWifiPage", singleTop = true)
                }
            }
            10026 -> {
                //重新输入配对码
                view?.findViewById<Button>(R.id.btn_next)?.text =
                    getString(R.string.access_re_enter)
                view?.findViewById<Button>(R.id.btn_next)?.clickWithFilter {
                    jumpByPageId("/access/MP_inputPairCode", singleTop = true)
                }
            }
            685 -> {
                replacementDeviceArea()
            }
            else -> {
                retry()
            }
        }
    }

    /**
     *  仅 Melnovik Home 渠道提供该功能。
     */
    private fun replacementDeviceArea() {
        // Outside that channel nothing is changed, and the buttons keep what onEnterAnimationEnd
        // set.
        if (!LumiConfigWrapper.isMelnovikHomeChannel()) return
        view?.findViewById<Button>(R.id.btn_pre)?.visibility = View.GONE
        val controlEntity =
            arguments?.getString(KEY_ERROR_DATA)?.toBean(AccessSNControlEntity::class.java)
        // The button shows only when the passed data parses and isCompliance() returns true.
        // Missing or unparsable data hides it.
        view?.findViewById<Button>(R.id.btn_next)?.visibility =
            if (controlEntity?.isCompliance() == true) View.VISIBLE else View.GONE
        view?.findViewById<Button>(R.id.btn_next)?.text =
            getString(R.string.ysoRM0aFRi582)
        view?.findViewById<Button>(R.id.btn_next)?.clickWithFilter {
            snControlViewModel.replacementDeviceArea(
                requireActivity(),
                controlEntity ?: AccessSNControlEntity()
            )
        }
    }

    /**
     * 重试，超过三次后转为重置流程
     */
    private fun retry() {
        // The fourth call gives up and resets. With a count of 0, 1 or 2, the count is raised and
        // the user is offered another try. With 3, reset() runs instead.
        if (retryCount >= 3) {
            reset()
        } else {
            retryCount++
            view?.findViewById<Button>(R.id.btn_next)?.text =
                getString(R.string.common_try_again)
            view?.findViewById<Button>(R.id.btn_next)?.clickWithFilter {
                // Returns -1 with the original arguments and pops this page, so the caller can
                // start the attempt again.
                setFragmentResult(-1, arguments ?: Bundle())
                pop()
            }
        }
    }

    /**
     * 断开设备连接，引导重置设备，没有重置页面时退出
     */
    private fun reset() {
        // The device is disconnected before either branch, so even the reset page starts with no
        // live connection.
        viewModel.disconnectDevice()
        if (AccessPageRouteManager.containsPageId("/access/resetPage")) {
            view?.findViewById<Button>(R.id.btn_next)?.text =
                getString(R.string.melnovik_camera_acn003_camera_reset_device)
            view?.findViewById<Button>(R.id.btn_next)?.clickWithFilter {
                // The count is cleared only when the user actually goes to the reset page, so the
                // next round of failures gets three fresh retries.
                retryCount = 0
                jumpByPageId("/access/resetPage", singleTop = true)
            }
        } else {
            retryCount = 0
            // With no reset page registered, the flow ends here. exit() disconnects again and
            // hides the next button, leaving only the exit button, which finishes the activity.
            exit()
        }
    }

    /**
     * 断开设备连接，并隐藏下一步按钮
     */
    private fun exit() {
        viewModel.disconnectDevice()
        // Only the next button is hidden. The previous button keeps the exit action set in
        // onEnterAnimationEnd, except on code 685, where replacementDeviceArea has hidden it.
        view?.findViewById<Button>(R.id.btn_next)?.visibility = View.GONE
    }
}
