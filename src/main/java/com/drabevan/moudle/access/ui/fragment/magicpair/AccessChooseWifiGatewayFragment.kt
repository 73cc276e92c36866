/*
 * Shows the gateways at the current position as a list and sends the user on into device access
 * through the gateway they pick. Loading waits for the enter animation: onEnterAnimationEnd asks
 * the view model for devices, and initObserver turns the result into rows grouped under section
 * headers, or into the empty state. A click stores the chosen device id in
 * AccessPageRouteManager.gatewayId before routing on. From the empty state, buttons lead to adding
 * a gateway or back to mode selection.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.external.utils.RxTextUtils
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.MagicPairAccessMode
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.adapter.CommonRvSpaceBean
import com.drabevan.moudle.access.base.adapter.LifeHelperItemViewBean
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.moudle.access.model.entity.CentralDeviceInfoEntity
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.fragment.BaseListFragment
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.AccessWifiGatewayViewModel
import org.jetbrains.anko.dimen

@Route(path = "/access/chooseWifiGatewayPage")
class AccessChooseWifiGatewayFragment : BaseListFragment() {
    override var pageId: String = "/access/chooseWifiGatewayPage"
    /**
     * Uses the "descTitle" entry of pageData when present, otherwise the built-in string; it is
     * read once, on first use in onViewCreated.
     */
    private val title by lazy {
        pageData?.getString("descTitle")
            ?: getString(R.string.la2UWxzmHx718)
    }

    /**
     * Falls back to -1 when there are no arguments; showEmpty forwards this value unchanged to the
     * add-gateway page.
     */
    private val gatewayTypeId by lazy {
        arguments?.getInt("key_gateway_type_id") ?: -1
    }

    private val viewModel by viewModels<AccessWifiGatewayViewModel>()

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        // A null result is treated like an empty list, so both cases end in showEmpty instead of
        // an empty adapter.
        viewModel.deviceListLiveData.handleResult({ result ->
            val it = result.orEmpty()
            if (it.isEmpty()) {
                showEmpty()
            } else {
                mShowItems.apply {
                    // Builds one row per entity; the failure text checks are ordered, so an
                    // offline device shows only its online text even if its firmware is also low.
                    it.map { entity ->
                        val str = entity.positionName.orEmpty()
                        // Reason the gateway cannot be used, shown in red when present
                        val failReason = if (!entity.isOnline()) {
                            // Any of these desc values may be null; the builder below then appends
                            // an empty string in its place.
                            entity.online?.desc
                        } else if (entity.lowVersion()) {
                            entity.firmwareVersion?.desc
                        } else if (entity.isNotLimitNumber()) {
                            entity.number?.desc
                        } else {
                            ""
                        }
                        val spannableStringBuilder = RxTextUtils
                            .getBuilder(str)
                            .append(" | ")
                            .append(failReason ?: "")
                            .apply {
                                // Colour is applied only when there is a non-blank reason, so
                                // usable gateways keep the default text colour.
                                if (!failReason.isNullOrBlank()) {
                                    setForegroundColor(Color.parseColor("#FF0000"))
                                }
                            }

                        LifeHelperItemViewBean().apply {
                            this.isRightTextViewClickable = true
                            this.leftMainImageURL =
                                DeviceJoinService.getDeviceIconUrlByModelAndXcode(
                                    entity.model,
                                    entity.xcode
                                )
                            this.leftMainInfo = entity.deviceName
                            this.leftMainTextColor = R.color.public_color_333333
                            this.leftSubInfo2 = spannableStringBuilder.create()
                            this.rightTvString =
                                if (entity.supportRecognize()) getString(R.string.device_identify) else ""
                            this.showRightArrowImage = true
                            this.isShowBottomLine = true
                            this.mRightTvTextColorId = R.color.access_colorPrimary
                            this.mRightTvBgDrawableId = R.drawable.access_bg_add_sub_device
                            this.mBackgroundResId = R.drawable.access_ys_shape_white_round_rect
                            this.mBackgroundMargin = intArrayOf(
                                requireActivity().dimen(R.dimen.px16),
                                requireActivity().dimen(R.dimen.px6),
                                requireActivity().dimen(R.dimen.px16),
                                requireActivity().dimen(R.dimen.px6)
                            )
                            this.data = entity
                            // data keeps the full entity for the click handler, which casts it
                            // back to CentralDeviceInfoEntity.
                            this.action = entity.deviceId.orEmpty()
                        }
                    }.groupBy {
                        // groupBy keeps keys in order of first appearance, so whichever state the
                        // first row has decides which section comes first.
                        it.isEnable // key 为 true 或 false
                    }.forEach { (_, group) ->
                        if (group.isNotEmpty() && group.first().isEnable) {
                            // Each group gets a header chosen by the isEnable of its first row,
                            // then the group's rows follow it.
                            mShowItems.add(CommonRvSpaceBean(title = getString(R.string.rBFX8OTWIw715)))
                        } else {
                            mShowItems.add(CommonRvSpaceBean(title = getString(R.string.uJEZXcK1rS764)))
                        }
                        mShowItems.addAll(group)
                    }
                }
                // The adapter receives the whole mShowItems list, headers included.
                mAdapter.setList(mShowItems)
            }
        })
    }

    override fun itemClickListener(adapter: BaseQuickAdapter<*, *>, item: RecycleActionBean, position: Int) {
        super.itemClickListener(adapter, item, position)
        val data = item.data as CentralDeviceInfoEntity
        // Written before routing so the next page can read the selected gateway from this shared
        // field.
        AccessPageRouteManager.gatewayId = data.deviceId.orEmpty()
        jumpByPageId2("/access/MP_accessDevice") { postcard: Postcard ->
            postcard.withSerializable(
                "key_first_access_network_type",
                MagicPairAccessMode.WIFI_ENDPOINT
            )
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The query runs after the enter animation rather than in onViewCreated, using the
        // position held by DeviceJoinService.
        viewModel.queryDeviceList(DeviceJoinService.positionId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(title)
        mUiState?.apply {
            // The custom empty layout must be set here because showEmpty later looks up tv_bottom
            // and tv_pre inside it.
            setEmpty(R.layout.access_layout_empty_wifi_gateway)
            setEmptyText(context.getString(R.string.n9qYWWwiqn754))
        }
        mAdapter.addChildClickViewIds(R.id.v_item_marking)
        // Taps on v_item_marking are registered but the listener does nothing, so they do not
        // trigger the item click.
        mAdapter.setOnItemChildClickListener { _, _, _ ->
        }
    }

    override fun showEmpty() {
        super.showEmpty()
        mUiState?.apply {
            // clickWithFilter wraps the handler so the buttons of the empty state route only
            // through this filtered listener.
            findViewById<View>(R.id.tv_bottom).clickWithFilter {
                jumpByPageId2("/access/addGatewayPage") { postcard: Postcard ->
                    postcard.withInt("key_gateway_type_id", gatewayTypeId)
                }
            }
            findViewById<View>(R.id.tv_pre).clickWithFilter {
                jumpByPageId2("/access/MP_chooseMode", true)
            }
        }
    }
}
