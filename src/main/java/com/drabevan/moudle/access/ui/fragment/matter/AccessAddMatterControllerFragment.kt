/*
 * Lists controller devices that can be added, lets the user pick one, and then starts the access
 * flow for the chosen model. After the enter animation ends, the controller view model queries the
 * supported devices, and its LiveData feeds updateUI. updateUI fills the adapter with a header
 * item followed by one MatterDeviceInfo per entity. Tapping an item enables the add button and,
 * for MatterDeviceInfo items, stores the selection; the button then requests the access config for
 * that model, whose result routes either to the next page or to the failure page.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.commonui.search.ClearableEditLayout
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity
import com.drabevan.moudle.access.model.entity.EmptySpaceBean
import com.drabevan.moudle.access.model.entity.MatterDeviceInfo
import com.drabevan.moudle.access.toJsonStr
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.adapter.AccessCommonControllerAdapter
import com.drabevan.moudle.access.ui.adapter.CommonControllerInfoProvider
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.ui.fragment.magicpair.MagicPairMarker
import com.drabevan.moudle.access.viewmodel.AccessDeviceListViewModel
import com.drabevan.moudle.access.viewmodel.AccessMatterControllerViewModel

import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/access/addControllerPage")
class AccessAddMatterControllerFragment : AccessBaseFragment(),MagicPairMarker {

    private val TAG = "AccessAddMatterControllerFragment"
    override var pageId: String = "/access/addControllerPage"

    /**
     * Set only when a tapped item is a MatterDeviceInfo, and null until then, so the add button
     * does nothing while no such item has been picked.
     */
    private var matterDeviceInfo : MatterDeviceInfo? = null

    private val matterControllerViewModel: AccessMatterControllerViewModel by viewModels()
    private val deviceListViewModel: AccessDeviceListViewModel by viewModels()

    /**
     * The result does not come back here; it arrives through accessConfigJsonLiveData, which is
     * handled in initObserver.
     */
    private fun goToAccessPage(model: String) {
        deviceListViewModel.queryAccessConfig(model)
    }

    private lateinit var adapter: AccessCommonControllerAdapter

    /**
     * Must run before updateUI, because the adapter is lateinit; onViewCreated calls it before the
     * device query is started in onEnterAnimationEnd.
     */
    private fun initAdapter() {
        adapter = AccessCommonControllerAdapter(object: CommonControllerInfoProvider.CommonItemClickListener {
            override fun onClick(view: View, recycleActionBean: RecycleActionBean) {
                // The button is enabled for any tapped item, including the header bean, even
                // though only MatterDeviceInfo items update the selection.
                setEnable(this@AccessAddMatterControllerFragment.view?.findViewById(R.id.btn_add), true)
                if (recycleActionBean is MatterDeviceInfo) {
                    matterDeviceInfo = recycleActionBean
                }
            }
        })
    }

    override fun getResLayoutId(): Int {
        return R.layout.access_fragment_controller_list
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        matterControllerViewModel.supportControllerDeviceLiveData.observe(this) {
            updateUI(it)
        }
        // A non-blank config string continues the flow, and a null or blank one goes straight to
        // the failure page with code 10011.
        handleResultWithDialog(
            deviceListViewModel.accessConfigJsonLiveData, { it: String ->
                if (it.isNullOrBlank().not()) {
                    view?.findViewById<ClearableEditLayout>(R.id.tv_search_click_bar)
                        ?.clearFocus()
                    // The next page is only started when the lookup returns a non-null, non-blank
                    // page id; otherwise the elvis branch below reports failure with the received
                    // config.
                    AccessPageRouteManager.getNextPageId("/access/firstPage")
                        ?.takeIf { nextPageId -> nextPageId.isNullOrBlank().not() }
                        ?.run {
                            val fragment = ARouter.getInstance().build(this)
                                .withString(
                                    "router_pad_container_path",
                                    "/app/PadBaseDialogContainer"
                                )
                                .withBoolean("extra_is_canceled", false)
                                .navigation()
                            // The navigation result is cast, so the routed page must be an
                            // ISupportFragment to be pushed onto this fragment's stack.
                            start(fragment as ISupportFragment)
                        } ?: run {
                        DeviceJoinService.gotoAccessFailPage(10011, it.toJsonStr())
                    }
                } else {
                    DeviceJoinService.gotoAccessFailPage(10011, it.toJsonStr())
                }
            })

    }

    /**
     * getGlobalVisibleRect returns true if any part of the view is on screen, so a partly visible
     * title still counts as visible; a null view counts as not visible.
     */
    fun isVisibleInScreen(view: View?): Boolean {
        if(view == null){
            return false
        }
        val rect = Rect()
        return view.getGlobalVisibleRect(rect)
    }

    /**
     * A null or empty list shows the error state of the loading layout and leaves the adapter
     * untouched.
     */
    private fun updateUI(it:List<AccessDeviceEntity>?) {
        if (it.isNullOrEmpty()) {
            // 更新显示失败布局
            view?.findViewById<LoadingLayout>(R.id.loading)?.showError()
        } else {
            // 隐藏所有布局，显示主界面
            view?.findViewById<LoadingLayout>(R.id.loading)?.showContent()

            // The header bean always goes in first, so device items start at adapter position 1.
            val emptySpaceBean = EmptySpaceBean(getString(R.string.r7qUTZsWgM656),
                getString(R.string.nRhgOvz3CB657))

            adapter.addData(emptySpaceBean)


            // Only the name and model are copied from each entity. For two entities, the adapter
            // ends up holding three items: the header followed by both devices.
            it.forEach { subdev ->
                val device = MatterDeviceInfo()
                device.deviceName = subdev.deviceName
                device.model = subdev.model
                adapter.addData(device)
            }
            // The adapter is attached only after it has been filled, and the full refresh makes
            // the RecyclerView redraw all the items it now holds.
            view?.findViewById<RecyclerView>(R.id.listView)?.adapter = adapter
            view?.findViewById<RecyclerView>(R.id.listView)?.adapter?.notifyDataSetChanged()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onBackPressedSupport(): Boolean {
        return super.onBackPressedSupport()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The device query starts only after the enter animation has finished, so the list content
        // appears after the transition.
        matterControllerViewModel.querySupportControllerDevices()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()

        view.findViewById<Toolbar>(R.id.public_toolbar).setBackgroundColor(resources.getColor(R.color.access_common_bg_color))
        view.findViewById<View>(R.id.public_title_shadow_line).setBackgroundColor(resources.getColor(R.color.access_common_bg_color))
        // The toolbar title stays blank while the list header's own title is visible, and shows
        // the page title once that header title has scrolled away.
        view.findViewById<RecyclerView>(R.id.listView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = view.findViewById<RecyclerView>(R.id.listView).layoutManager as LinearLayoutManager
                    // Any first visible position above 0 means the header item has fully scrolled
                    // off, so the page title is shown without checking further.
                    if (layoutManager.findFirstVisibleItemPosition() > 0) {
                        view.findViewById<TextView>(R.id.public_toolbar_title).text = getString(R.string.app_matter_add_controller)
                    }else {
                        val layoutManager = view.findViewById<RecyclerView>(R.id.listView).layoutManager as LinearLayoutManager
                        val firstVisibleItemView = layoutManager.findViewByPosition(0)
                        // With position 0 still first, the check falls to the title view inside
                        // it. If the header is only partly visible but its tv_title is off screen,
                        // the page title is shown.
                        if (isVisibleInScreen(firstVisibleItemView?.findViewById(R.id.tv_title))) {
                            // The list header title is still visible
                            view.findViewById<TextView>(R.id.public_toolbar_title).text = ""
                        } else {
                            view.findViewById<TextView>(R.id.public_toolbar_title).text = getString(R.string.app_matter_add_controller)
                        }
                    }
            }
        })
        // A click does nothing while no MatterDeviceInfo is selected or when the selected item's
        // model is null.
        view.findViewById<Button>(R.id.btn_add)?.setOnClickListener {
            matterDeviceInfo?.model?.let { it1 ->
                goToAccessPage(it1)
            }
        }
        // The button starts disabled and dimmed until a list item is tapped.
        setEnable(requireView().findViewById(R.id.btn_add), false)

    }

    fun setEnable(view: View?, enable: Boolean) {
        //根据 enable 设置 view 的可用状态和透明度
        if (view != null) {
            view.isEnabled = enable
            // Disabled views are drawn at 30% opacity, while enabled views are fully opaque.
            view.alpha = if (enable) 1f else 0.3f
        }
    }

}
