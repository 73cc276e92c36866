/*
 * Shows why adding failed, using the YsAccessViewModel shared through the parent fragment. The
 * serial number and device picture are read once when the view is created, while the reason, fix
 * hint and connect button follow each later state. Retry resets the state to UNKNOWN_STATE and
 * returns to the add page, and connect opens the choose-operation page.
 */
package com.drabevan.moudle.access.ui.fragment.ys

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.utils.clicks
import com.drabevan.moudle.access.viewmodel.YsAccessViewModel
import com.drabevan.moudle.access.viewmodel.YsAccessViewModel.YsStateEnum
import kotlinx.android.synthetic.main.access_ys_failed_fragment.*

/**
 * 添加失败告诉用户重试或者去配网
 */
@Route(path = "/access/ys_failed_fragment")
class AccessYsAddFailedFragment : AccessBaseFragment() {

    override var pageId = ""

    private val ysAccessViewModel by viewModels<YsAccessViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    override fun getResLayoutId(): Int {
        return R.layout.access_ys_failed_fragment
    }

    override fun onBackPressedSupport(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvToolbarTitle?.text = getString(R.string.common_add_fail)
        tv_serial_no.text =
            getString(R.string.melnovik_camera_acn002_camera_serial_number, ysAccessViewModel.serialNo)
        // Any deviceType other than the two codes, null included, gets the same picture as the
        // first branch.
        val deviceType = ysAccessViewModel.deviceType
        if (deviceType == "ZNBQSXJ01ES") {// 萤石球机图片
            iv_device
                .setImageResource(R.drawable.access_ys_banqiu)
        } else if (deviceType == "ZNQXSXJ01ES") {// 萤石枪机图片
            iv_device
                .setImageResource(R.drawable.access_ys_qiang)
        } else {
            iv_device
                .setImageResource(R.drawable.access_ys_banqiu)
        }

        //重试按钮，重新进入添加页面
        btn_retry.clicks() {
            // Reset before jumping: the add page's observer gets the current value when it
            // subscribes, so it receives UNKNOWN_STATE rather than this failure state again.
            ysAccessViewModel.currentStateLiveData.value = YsStateEnum.UNKNOWN_STATE
            jumpByPageId("/access/ys_add_fragment", null, true)
        }
        //去识连接有线
        btn_connect.clicks() {
            jumpByPageId("/access/ys_choose_operation_fragment", null, true)
        }
        ysAccessViewModel.currentStateLiveData.observe(viewLifecycleOwner) {
            // Null and UNKNOWN_STATE leave the last reason and hint in place, so the reset on
            // retry does not blank this page.
            if (it != null && it != YsStateEnum.UNKNOWN_STATE) {
                // For example, NO_CONNECT_WIFI shows the connect button and HAS_BIND hides it.
                btn_connect.isVisible =
                    it == YsStateEnum.NO_CONNECT_WIFI
                //给出此时错误的判断及修复建议
                tv_failed_reason.text = it.description
                tv_failed_hint.text = it.fixHint
                // TextUtils.isEmpty is also true for null, so a missing hint hides the line as
                // well as an empty one.
                tv_failed_hint.isVisible =
                    !TextUtils.isEmpty(it.fixHint)
            }
        }
    }
}
