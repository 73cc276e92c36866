/*
 * Shows the adding-in-progress page and hands state changes from a YsAccessViewModel, shared
 * through the parent fragment, to each state's own doNext. The toolbar title is set when the view
 * is created, but the state is observed only after the enter animation ends. Matching states call
 * doNext with the view model and this fragment, and all other states are ignored here.
 */
package com.drabevan.moudle.access.ui.fragment.ys

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.viewmodel.YsAccessViewModel
import com.drabevan.moudle.access.viewmodel.YsAccessViewModel.YsStateEnum

/**
 * 显示萤石摄像机设备添加的状态
 */
@Route(path = "/access/ys_add_fragment")
class AccessYsAddCameraFragment : AccessBaseFragment() {

    override var pageId = ""

    /**
     * Scoped to the parent fragment, so child fragments of that same parent share one instance and
     * its state; requireParentFragment throws if there is no parent.
     */
    private val ysAccessViewModel by viewModels<YsAccessViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    override fun getResLayoutId(): Int {
        return R.layout.access_ys_add_fragment
    }

    override fun onBackPressedSupport(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvToolbarTitle?.text = getString(R.string.melnovik_camera_acn002_camera_link_adding)
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // LiveData sends the current value on subscribe, so a state set earlier, such as
        // UNKNOWN_STATE after a retry, is handled at once; the observer is removed with the view.
        ysAccessViewModel.currentStateLiveData.observe(viewLifecycleOwner) {
            //排除处理过的状态
            when (it) {
                // UNKNOWN_STATE is grouped with the result states, so a freshly reset state also
                // reaches doNext.
                YsStateEnum.UNKNOWN_STATE,
                YsStateEnum.HAS_BIND,// 已经被绑定了
                YsStateEnum.NO_CONNECT_WIFI,// 配网失败
                YsStateEnum.BIND_SUCCESS,// 绑定成功
                YsStateEnum.NO_CONNECT_WIRED,// 网线使用失败
                YsStateEnum.NO_ACTIVE,
                YsStateEnum.OTHER_ERROR -> {
                    it.doNext(ysAccessViewModel, this)
                }

                else -> {
                    //doNothing
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
