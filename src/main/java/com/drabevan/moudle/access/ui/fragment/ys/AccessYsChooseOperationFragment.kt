/*
 * Offers two ways on after adding: the connect button opens the choose-wifi page and the reset
 * button opens the reset page. Both jumps pass no arguments and false as the third argument, where
 * the failed page passes true. Apart from the toolbar title, no view model or state is used.
 */
package com.drabevan.moudle.access.ui.fragment.ys

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.utils.clicks
import kotlinx.android.synthetic.main.access_ys_choose_operation_fragment.*

/**
 * 确定通过有线重试还是重置后用wifi连接是不是
 */
@Route(path = "/access/ys_choose_operation_fragment")
class AccessYsChooseOperationFragment : AccessBaseFragment() {

    override var pageId = ""

    override fun getResLayoutId(): Int {
        return R.layout.access_ys_choose_operation_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvToolbarTitle?.text =getString(R.string.melnovik_camera_acn002_camera_connect_network)

        //处理有线,进入有线界面
        //下一步按钮
        btn_connect.clicks() {
            jumpByPageId("/access/ys_choose_wifi_fragment", null, false)
        }
        //重置按钮
        btn_reset.clicks() {
            //跳转到重置
            jumpByPageId("/access/ys_reset_fragment", null, false)
        }
    }
}
