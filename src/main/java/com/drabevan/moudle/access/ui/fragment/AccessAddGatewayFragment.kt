/*
 * Shows a page for choosing a gateway. Texts from pageData fill the page. After the enter
 * animation it asks ZigBeeAccessViewModel for the supported gateways, and the observer appends
 * them to a RecyclerView whose first row is a header built from the same texts. The item click
 * listener keeps the single chosen row in tempItemBean, and the next button hands that row's
 * action to the access config module. The observer reuses the adapter installed by
 * initRecyclerView, and the title bar text is hidden while the header row is fully visible.
 */
package com.drabevan.moudle.access.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.LumiAccessSDKManager
import com.drabevan.moudle.access.MagicPairAccessMode
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.adapter.LifeHelperAdapter
import com.drabevan.moudle.access.base.adapter.LifeHelperItemViewBean
import com.drabevan.moudle.access.model.entity.EmptySpaceBean
import com.drabevan.moudle.access.model.entity.SupportGatewayInfo
import com.drabevan.moudle.access.setTextAndVisibility
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.utils.StatisticsUtils
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.ZigBeeAccessViewModel
import org.jetbrains.anko.dimen

@Route(path = "/access/addGatewayPage")
class AccessAddGatewayFragment : AccessBaseFragment() {

    /* ktlint-disable max-line-length */
    private val title by lazy { pageData?.getString("descTitle")?: "" }

    /**
     * Like the other page texts, this falls back to an empty string when pageData or its key is
     * absent.
     */
    private val bottomWebText by lazy { pageData?.getString("descCheck")?: "" }

    private val webAddr by lazy { pageData?.getString("webAddr")?: "" }

    private val pageTips by lazy { pageData?.getString("descTip")?: "" }

    private val nextWay by lazy { pageData?.getString("descNextWay")?: "" }

    /**
     * Matches the path in the Route annotation above.
     */
    override var pageId: String = "/access/addGatewayPage"


    /**
     * Read from DeviceJoinService once, on first use, and kept for the fragment's lifetime.
     */
    private val area by lazy {
        DeviceJoinService.area
    }

    private val viewModel by viewModels<ZigBeeAccessViewModel>()
    /**
     * The gateway row that is currently selected. It stays null until a row is chosen, and while
     * it is null the next button does nothing but track the click.
     */
    private var tempItemBean: LifeHelperItemViewBean? = null

    /**
     * This is null when the argument is missing or is not a MagicPairAccessMode. It decides which
     * texts the header row shows.
     */
    private val firstAccessNetworkMode by lazy {
        arguments?.getSerializable("key_first_access_network_type") as? MagicPairAccessMode
    }

    override fun getResLayoutId(): Int {
        return R.layout.access_add_gateway_fragment
    }

    override fun initObserver(bundle: Bundle?) {
        super.initObserver(bundle)
        viewModel.supportGatewayList.observe(
            viewLifecycleOwner,
            Observer {
                // Only successful results are handled; a failed result leaves the list showing
                // just the header.
                if (it.isSuccess()) {
                    val gatewayList: List<LifeHelperItemViewBean>? =
                        (it.data as List<SupportGatewayInfo>?)?.map { info ->
                            LifeHelperItemViewBean().apply {
                                leftMainInfo = info.deviceName
                                leftMainImageURL = DeviceJoinService.getDeviceIconUrl(info.model ?: "")
                                viewType = 102
                                mBackgroundResId = R.drawable.access_ys_shape_white_round_rect
                                mBackgroundMargin = intArrayOf(0, requireActivity().dimen(R.dimen.px6), 0, requireActivity().dimen(R.dimen.px6))
                                isShowBottomLine = true
                                data = info
                                // The model string stored here is what the next button later
                                // passes to gotoAccessConfigModule.
                                action = info.model?: ""
                            }
                        }
                    // Casts the adapter that initRecyclerView set; this cast would fail if the
                    // result arrived before that adapter existed.
                    val adapter = requireView().findViewById<RecyclerView>(R.id.rv_items).adapter as LifeHelperAdapter
                    // Position 0 holds the header, so position 1 is the first gateway. Calling the
                    // listener directly sets isSelected and tempItemBean exactly as a tap would.
                    if (null != gatewayList) {
                        adapter.addData(gatewayList)
                        // Preselect the first gateway entry once the list is loaded
                        if (gatewayList.isNotEmpty()) adapter.getOnItemClickListener()?.onItemClick(adapter, requireView().findViewById(R.id.rv_items), 1)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        )
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)

        // An empty model is sent when no base data exists, and a gateway type id of -1 is sent
        // when the argument or arguments are missing.
        val model = AccessPageRouteManager.baseData?.model ?: ""
        viewModel.getSupportGatewayList(
            model,
            area,
            arguments?.getInt("key_gateway_type_id", -1) ?: -1
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_title)?.text = title
        requireView().findViewById<ImageView>(R.id.iv_nav)?.let { it.clickWithFilter { onBackPressedSupport() } }
        // The description shows bottomWebText and, when tapped, opens webAddr after tracking the
        // click.
        requireView().findViewById<TextView>(R.id.tv_desc)?.setTextAndVisibility(bottomWebText)
        requireView().findViewById<Button>(R.id.btn_next)?.let { it.text = nextWay }
        requireView().findViewById<TextView>(R.id.tv_desc)?.let {
            it.clickWithFilter {
                StatisticsUtils.trackAccessClickEvent()
                DeviceJoinService.gotoWebPage("melnovik_home", webAddr, null)
            }
        }
        requireView().findViewById<Button>(R.id.btn_next)?.setOnClickListener {
            StatisticsUtils.trackAccessClickEvent()
            // Only a chosen row leads on; its action is the gateway model.
            tempItemBean?.let {
                LumiAccessSDKManager.getInstance().gotoAccessConfigModule(_mActivity, it.action)
            }
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val itemsRv = requireView().findViewById<RecyclerView>(R.id.rv_items)
        itemsRv?.let {
            val adapter = LifeHelperAdapter()
            adapter.addData(
                EmptySpaceBean(
                    if (firstAccessNetworkMode == MagicPairAccessMode.WIFI_ENDPOINT) getString(R.string.vHUWIA4fae731) else title,
                    if (firstAccessNetworkMode == MagicPairAccessMode.WIFI_ENDPOINT) "" else pageTips
                )
            )
            adapter.setOnItemClickListener { adp, view, position ->
                StatisticsUtils.trackAccessClickEvent()
                // Rows that are not gateway beans, such as the header, are ignored.
                val itemBean = (adp.getItem(position) as? LifeHelperItemViewBean) ?: return@setOnItemClickListener

                // Tapping the row that is already selected returns early, so the list is not
                // refreshed again.
                if (adapter.getItemPosition(tempItemBean) == position) return@setOnItemClickListener

                // The old row is cleared before the new one is marked, which keeps exactly one row
                // selected.
                tempItemBean?.isSelected = false
                itemBean.isSelected = true
                adapter.notifyDataSetChanged()
                tempItemBean = itemBean
            }
            itemsRv.adapter = adapter
        }
        requireView().findViewById<RecyclerView>(R.id.rv_items)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // If the header at position 0 is fully visible, firstPosition is 0 and the title
                // is hidden, because the header already shows it. After scrolling, firstPosition
                // becomes 1 or more, or -1 when no row is fully visible, and the title appears.
                val manager = requireView().findViewById<RecyclerView>(R.id.rv_items).layoutManager as LinearLayoutManager
                val firstPosition = manager.findFirstCompletelyVisibleItemPosition()
                requireView().findViewById<TextView>(R.id.tv_title).let { it.visibility = if (firstPosition == 0) View.INVISIBLE else View.VISIBLE }
            }
        })
    }
}
