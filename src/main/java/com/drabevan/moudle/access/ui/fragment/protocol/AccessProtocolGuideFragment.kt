/*
 * Shows a protocol choice screen with two fixed options, MATTER and ZIGBEE, and starts with the
 * option that matches the current protocol in the arguments already selected. onViewCreated builds
 * the item data first, then one view per item, then wires the back, switch, learn-more and Next
 * clicks. A click on an item updates protocolItems, protocolViews and selectedProtocol together.
 * Next compares that choice with the incoming current protocol. If they differ it asks for
 * confirmation before switching; otherwise it continues to the page named in the arguments or
 * pops. Each time the fragment becomes visible it also asks the activity-scoped MatterViewModel
 * for controller info.
 */
package com.drabevan.moudle.access.ui.fragment.protocol

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.activityViewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.matter.request.model.MatterViewModel
import com.drabevan.module.smart_connect.data.MultiProtocolEntity
import com.drabevan.module.smart_connect.data.ProtocolEnum
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.ProtocolItem
import com.drabevan.moudle.access.ui.dialog.ProtocolInfoDialogFragment
import com.drabevan.moudle.access.ui.dialog.ProtocolSwitchConfirmDialogFragment
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.ui.widget.ProtocolSelectionItemView
import com.drabevan.moudle.access.utils.clickWithFilter

@Route(path = "/access/protocolGuidePage")
class AccessProtocolGuideFragment : AccessBaseFragment() {

    companion object {
        const val KEY_MULTI_PROTOCOL = "key_multi_protocol"
        const val KEY_CHOOSE_PROTOCOL = "chooseProtocol"
        const val KEY_JUMP_MULTI_PROTOCOL_PAGE = "key_jump_multi_protocol_page"
        const val KEY_ACCESS_PAGE = "key_access_page"
    }

    /**
     * Read lazily on first access and null when arguments are missing or have no entry under
     * KEY_MULTI_PROTOCOL. Its currentProtocol sets both the initial selection and the outcome of
     * Next.
     */
    private val mMultiProtocolEntity: MultiProtocolEntity? by lazy {
        arguments?.getParcelable(KEY_MULTI_PROTOCOL)
    }

    private val aBroadcastEntity: ABroadcastEntity? by lazy {
        arguments?.getParcelable("key_scan_broadcast")
    }

    // 用户选择的协议
    private var selectedProtocol: ProtocolEnum? = null

    // 协议选择变化回调接口
    interface OnProtocolSelectionChangedListener {
        fun onProtocolSelectionChanged(protocolEnum: ProtocolEnum)
    }

    /**
     * Optional and settable only through setOnProtocolSelectionChangedListener; it is called only
     * after an item click.
     */
    private var protocolSelectionListener: OnProtocolSelectionChangedListener? = null

    // 动态创建的协议项列表
    private val protocolItems = mutableListOf<ProtocolItem>()
    /**
     * Kept index-aligned with protocolItems, because createProtocolViews adds exactly one view per
     * item in the same order. onProtocolItemClicked depends on this to find a view by its item's
     * index.
     */
    private val protocolViews = mutableListOf<ProtocolSelectionItemView>()

    override fun getResLayoutId(): Int = R.layout.access_fragment_protocol_guide

    private val matterViewModel by activityViewModels<MatterViewModel>()

    /**
     * Runs on every visibility, so returning to this page sends the controller request again.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        checkHasThreadRouter()
    }

    private fun checkHasThreadRouter() {
        // The result is not read here; it lands in the view model shared by all fragments of the
        // host activity.
        matterViewModel.getControllerInfoList(DeviceJoinService.positionId, "8.0.2329")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Items must exist before the views are created from them, so the order of these two steps
        // inside initializeProtocolItems cannot be swapped.
        initializeProtocolItems()
        setupClickListeners()
        setupNextButton()
        val learnBtn = requireView().findViewById<TextView>(R.id.tv_learn_more_text)
        learnBtn.text = app.getString(R.string.common_unknown_learn_more) + " >"
    }

    /**
     * 初始化协议选项
     */
    private fun initializeProtocolItems() {
        createProtocolItems()
        createProtocolViews()
    }

    /**
     * 创建协议项配置数据
     */
    private fun createProtocolItems() {
        protocolItems.clear()
        // When the entity or its currentProtocol is null, neither item starts selected. For
        // example, with currentProtocol ZIGBEE only the second item starts selected.
        protocolItems.add(
            ProtocolItem(
                protocolEnum = ProtocolEnum.MATTER,
                nameResId = R.string.app_device_thread_protocol,
                hintResId = R.string.app_device_select_thread_protocol_tip,
                iconResId = R.drawable.icon_protocol_thread,
                isSelected = mMultiProtocolEntity?.currentProtocol == ProtocolEnum.MATTER
            )
        )
        protocolItems.add(
            ProtocolItem(
                protocolEnum = ProtocolEnum.ZIGBEE,
                nameResId = R.string.app_device_zigbee_protocol,
                hintResId = R.string.app_device_select_zigbee_protocol_tip,
                iconResId = R.drawable.icon_protocol_zigbee,
                isSelected = mMultiProtocolEntity?.currentProtocol == ProtocolEnum.ZIGBEE
            )
        )
    }

    /**
     * 创建协议项视图
     */
    private fun createProtocolViews() {
        val container = requireView().findViewById<LinearLayout>(R.id.protocol_items_container)
        // If the container is absent, views are still built and tracked in protocolViews but never
        // shown.
        container?.removeAllViews()
        protocolViews.clear()

        protocolItems.forEachIndexed { index, item ->
            val protocolView = ProtocolSelectionItemView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The first item gets no top margin and later items get px16, so the gap
                    // appears only between items.
                    topMargin = if (index == 0) 0 else resources.getDimensionPixelSize(R.dimen.px16)
                    marginStart = resources.getDimensionPixelSize(R.dimen.px16)
                    marginEnd = resources.getDimensionPixelSize(R.dimen.px16)
                }
                setMinHeight(resources.getDimensionPixelSize(R.dimen.px80))

                // 设置数据
                setProtocolName(getString(item.nameResId))
                setProtocolHint(getString(item.hintResId))
                setProtocolIcon(item.iconResId)
                setProtocolSelected(item.isSelected)
                // The "current" flag is set only at creation, for the incoming protocol; later
                // clicks move the selection highlight but leave this flag where it was.
                setCurrentFlagVisible(item.isSelected)

                // 设置点击监听
                setOnItemClickListener {
                    onProtocolItemClicked(item)
                }
            }

            protocolViews.add(protocolView)
            container?.addView(protocolView)
        }
    }

    /**
     * 协议项点击处理
     */
    private fun onProtocolItemClicked(protocolItem: ProtocolItem) {
        // 更新所有视图的选中状态
        protocolViews.forEach { it.setProtocolSelected(false) }

        // 设置当前选中的视图
        val selectedIndex = protocolItems.indexOfFirst { it.protocolEnum == protocolItem.protocolEnum }
        // Guards against an index of -1, although the clicked item always comes from
        // protocolItems.
        if (selectedIndex != -1) {
            protocolViews[selectedIndex].setProtocolSelected(true)
        }

        // 更新数据模型
        protocolItems.forEachIndexed { index, item ->
            protocolItems[index] = item.copy(isSelected = item.protocolEnum == protocolItem.protocolEnum)
        }
        // After any click this is non-null and overrides currentProtocol in handleNextButtonClick.
        selectedProtocol = protocolItem.protocolEnum
        // 通知界面协议选择变化
        protocolSelectionListener?.onProtocolSelectionChanged(protocolItem.protocolEnum)
    }

    private fun setupClickListeners() {
        // 返回按钮
        requireView().findViewById<ImageView>(R.id.iv_nav)?.let { backButton ->
            backButton.clickWithFilter {
                _mActivity.onBackPressed()
            }

        }

        // 切换按钮 - 跳转协议选择页
        requireView().findViewById<TextView>(R.id.tv_switch)?.let { actionButton ->
            actionButton.clickWithFilter {
                jumpByPageId("/access/protocolChoosePage")
            }
        }

        // 了解更多链接
        requireView().findViewById<TextView>(R.id.tv_learn_more_text)?.let { learnMoreLink ->
            learnMoreLink.clickWithFilter {
                onLearnMoreClicked()
            }
        }
    }

    /**
     * 设置协议选择监听器
     */
    fun setOnProtocolSelectionChangedListener(listener: OnProtocolSelectionChangedListener) {
        // Replaces any earlier listener; only one is held.
        this.protocolSelectionListener = listener
    }

    private fun onLearnMoreClicked() {
        showProtocolInfoDialog()
    }

    /**
     * 设置下一页按钮状态和点击事件
     */
    private fun setupNextButton() {
        // 初始状态：按钮可用
        requireView().findViewById<Button>(R.id.btn_next)?.apply {
            // Next is enabled from the start, so it can be pressed without any click on an item.
            alpha = 1f
            isEnabled =true
        }

        // 设置下一页按钮点击事件
        requireView().findViewById<Button>(R.id.btn_next)?.clickWithFilter {
            handleNextButtonClick()
        }
    }

    /**
     * 处理下一页按钮点击
     */
    private fun handleNextButtonClick(){
        // Despite its name, this holds the incoming current protocol, not a page.
        val jumpMultiProtocolPage = mMultiProtocolEntity?.currentProtocol

        // The user's choice wins. With no click, the target falls back to the current protocol, so
        // the two are equal.
        val targetProtocol = selectedProtocol?: mMultiProtocolEntity?.currentProtocol

        // The target can be null only when the current protocol is also null, so this branch
        // really means "no current protocol". processToNext(null) then always pops.
        if (jumpMultiProtocolPage == null||targetProtocol == null){
            processToNext(jumpMultiProtocolPage)
        } else if (jumpMultiProtocolPage != targetProtocol) {
            showProtocolSwitchConfirmDialog(jumpMultiProtocolPage,targetProtocol)
        }else{
            // The same protocol was kept (for example MATTER and MATTER), so the flow continues
            // without confirmation.
            processToNext(targetProtocol)
        }
    }

    private fun showProtocolInfoDialog() {
        val dialog = ProtocolInfoDialogFragment.newInstance()
        dialog.show(childFragmentManager, "ProtocolInfoDialogFragment")
    }

    private fun showProtocolSwitchConfirmDialog(currentProtocol: ProtocolEnum, targetProtocol: ProtocolEnum) {
        val dialog = ProtocolSwitchConfirmDialogFragment.newInstance(currentProtocol, targetProtocol)
        // Only confirming starts the switch; cancelling leaves the page and selection unchanged.
        dialog.setOnConfirmListener {
            proceedToSwitch(targetProtocol)
        }
        dialog.setOnCancelListener {
            // 取消切换，保持当前状态
        }
        dialog.show(childFragmentManager, "ProtocolSwitchConfirmDialogFragment")
    }

    private fun proceedToSwitch(protocolEnum: ProtocolEnum?) {
        // 设置结果码
        setFragmentResult(RESULT_OK, arguments)

        if (protocolEnum == null) {
            pop()
            return
        }
        // Passes the target protocol's enum name under KEY_CHOOSE_PROTOCOL to the switch page.
        jumpByPageId("/access/protocolSwitchPage", { bundle ->
            bundle.withString(KEY_CHOOSE_PROTOCOL, protocolEnum.name)
        }, false)
    }

    private fun processToNext(protocolEnum: ProtocolEnum?) {
        // As in proceedToSwitch, RESULT_OK with the original arguments is set on every path
        // through this method.
        setFragmentResult(RESULT_OK, arguments)

        val page = arguments?.getString(KEY_ACCESS_PAGE)
        // Without KEY_ACCESS_PAGE the fragment just pops, whatever protocol was chosen.
        if (page != null) {
            if (protocolEnum == null) {
                pop()
                return
            }
            // 跳转到访问页面
            jumpByPageId(page, { bundle ->
                bundle.withBoolean(KEY_JUMP_MULTI_PROTOCOL_PAGE, false)
                    .withBoolean("key_skip_guide_page", true)
                    .withString(KEY_CHOOSE_PROTOCOL, protocolEnum.name)
            })
        } else {
            pop()
        }
    }
}
