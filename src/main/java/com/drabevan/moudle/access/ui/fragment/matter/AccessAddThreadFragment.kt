/*
 * Shows a list of devices that support Thread, lets the user pick one, and then loads that model's
 * access configuration before moving on to the next page. When the enter animation ends, the
 * controller view model runs its query. Its LiveData observer passes the result to updateUI, which
 * fills the adapter or shows an error state. Clicking a device item stores it in matterDeviceInfo
 * and enables the add button, and pressing the button hands the stored model to goToAccessPage. A
 * scroll listener shows the toolbar title only while the list header's own title is off screen.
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
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity
import com.drabevan.moudle.access.model.entity.EmptySpaceBean
import com.drabevan.moudle.access.model.entity.MatterDeviceInfo
import com.drabevan.moudle.access.toJsonStr
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.adapter.AccessMatterControllerAdapter
import com.drabevan.moudle.access.ui.adapter.ControllerInfoProvider
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.viewmodel.AccessDeviceListViewModel
import com.drabevan.moudle.access.viewmodel.AccessMatterControllerViewModel
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/access/addThreadPage")
class AccessAddThreadFragment : AccessBaseFragment() {

    private val matterControllerViewModel: AccessMatterControllerViewModel by viewModels()

    private val deviceListViewModel: AccessDeviceListViewModel by viewModels()

    private lateinit var adapter: AccessMatterControllerAdapter

    private var matterDeviceInfo: MatterDeviceInfo? = null

    private val TAG = "AccessAddThreadFragment"

    /**
     * Matches the route path declared in the Route annotation.
     */
    override var pageId = "/access/addThreadPage"

    override fun getResLayoutId(): Int {
        return R.layout.access_fragment_controller_list
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        // The fragment itself is the lifecycle owner here, and each emission is converted to a
        // mutable list and appended to the adapter by updateUI.
        matterControllerViewModel.supportThreadDeviceLiveData.observe(
            this
        ) {
            updateUI(it.toMutableList())
        }
    }

    /**
     * Asks the list view model for the model's access config and handles the result in the
     * callback. A null or blank config goes to the failure page with code 10011. Otherwise the
     * search bar loses focus, this fragment is popped, and the route manager supplies the page
     * that follows "/access/firstPage". With no such page the failure page is shown again; with
     * one, that page is built through ARouter and started.
     */
    private fun goToAccessPage(deviceModel: String) {
        deviceListViewModel.queryAccessConfig(deviceModel)
        deviceListViewModel.accessConfigJsonLiveData.handleResultWithDialog({ config ->
            if (config.isNullOrBlank()) {
                DeviceJoinService.gotoAccessFailPage(10011, config.toJsonStr())
            } else {
                //页面调到应用页面
                view?.findViewById<ClearableEditLayout>(
                    R.id.tv_search_click_bar
                )?.clearFocus()
                // Pop runs before start, so the next page is pushed after this fragment has been
                // removed.
                pop()
                val nextPageId = AccessPageRouteManager.getNextPageId("/access/firstPage")
                if (nextPageId.isNullOrBlank()) {
                    DeviceJoinService.gotoAccessFailPage(10011, config.toJsonStr())
                } else {
                    (ARouter.getInstance()
                        .build(nextPageId)
                        .withString("router_pad_container_path", "/app/PadBaseDialogContainer")
                        .withBoolean("extra_is_canceled", false).navigation() as ISupportFragment).also {
                            start(it)
                        }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<View>(
            R.id.public_title_shadow_line
        )?.setBackgroundColor(resources.getColor(R.color.access_common_bg_color))
        // Any exception from the toolbar lookup or colour change is swallowed here, so view setup
        // continues.
        runCatching {
            val toolbar = view.findViewById<Toolbar>(
                R.id.public_toolbar
            )
            toolbar?.setBackgroundColor(resources.getColor(R.color.access_common_bg_color))
        }

        initAdapter()
        requireView().findViewById<RecyclerView>(
            R.id.listView
        ).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any position above 0 means the header row has scrolled away, so the toolbar
                // shows the title. At position 0 the toolbar title is cleared while the header's
                // tv_title is still visible, so the text never appears twice. For example, if row
                // 0 is partly visible but its tv_title has scrolled under the toolbar, the title
                // is shown.
                val firstVisibleItemPosition =
                    (requireView().findViewById<RecyclerView>(R.id.listView)
                        .layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (firstVisibleItemPosition > 0) {
                    requireView().findViewById<TextView>(
                        R.id.public_toolbar_title
                    ).text = getString(R.string.app_matter_add_thread_router)
                } else {
                    val findViewByPosition =
                        (requireView().findViewById<RecyclerView>(R.id.listView)
                            .layoutManager as LinearLayoutManager).findViewByPosition(0)
                    if (isVisibleInScreen(findViewByPosition?.findViewById(R.id.tv_title))) {
                        requireView().findViewById<TextView>(
                            R.id.public_toolbar_title
                        ).text = ""
                    } else {
                        requireView().findViewById<TextView>(
                            R.id.public_toolbar_title
                        ).text = getString(R.string.app_matter_add_thread_router)
                    }
                }
            }
        })
        // Nothing happens until an item click has set matterDeviceInfo, and nothing happens if the
        // stored info has a null model.
        requireView().findViewById<Button>(R.id.btn_add)?.setOnClickListener {
            matterDeviceInfo?.model?.also {
                goToAccessPage(it)
            }
        }
        // The button starts disabled and is only enabled by an item click in the adapter listener.
        setEnable(requireView().findViewById<Button>(R.id.btn_add), false)
    }

    /**
     * A null view counts as not visible. Only the boolean from getGlobalVisibleRect is used; the
     * filled Rect is discarded.
     */
    fun isVisibleInScreen(view: View?): Boolean {
        if (view == null) {
            return false
        }
        // 用Rect保存view位置
        val rect = Rect()
        // 获取view显示区域，返回boolean.
        // view没有parent时返回false，或view或view的parent的高或宽=0时返回false；
        val isGetViewLocation = view.getGlobalVisibleRect(rect)
        return isGetViewLocation
    }

    private fun updateUI(list: MutableList<AccessDeviceEntity>?) {
        // With two devices the adapter gets five items: the header, device one, a spacer, device
        // two and a spacer. A null or empty list shows the error state instead. The adapter is
        // assigned again and fully refreshed on every call.
        if (list?.isNotEmpty() == true) {
            view?.findViewById<LoadingLayout>(
                R.id.loading
            )?.showContent()
            adapter.addData(
                EmptySpaceBean(
                    getString(R.string.app_matter_add_thread_router),
                    getString(R.string.app_matter_add_thread_router_first)
                )
            )
            // getDimension gives pixels as a float, and toInt truncates them. The same spacer
            // instance follows every device.
            val emptySpace=resources.getDimension(R.dimen.px12).toInt()
            val itemEmptySpace = EmptySpaceBean("","",emptySpace)
            list.forEach {
                val info = MatterDeviceInfo()
                info.deviceName = it.deviceName
                info.model = it.model
                adapter.addData(info)
                adapter.addData(itemEmptySpace)
            }
            view?.findViewById<RecyclerView>(R.id.listView)?.adapter = adapter
            view?.findViewById<RecyclerView>(R.id.listView)?.adapter?.notifyDataSetChanged()
        } else {
            view?.findViewById<LoadingLayout>(
                R.id.loading
            )?.showError()
        }
    }

    private fun initAdapter() {
        adapter = AccessMatterControllerAdapter(object : ControllerInfoProvider.CommonItemClickListener {
                override fun onClick(view: View, recycleActionBean: RecycleActionBean) {
                    // The button is enabled on any item click. A click on an item that is not a
                    // MatterDeviceInfo, such as a spacer, leaves the previous selection in place.
                    setEnable(requireView().findViewById<Button>(R.id.btn_add), true)
                    if(recycleActionBean is MatterDeviceInfo){
                        matterDeviceInfo = recycleActionBean
                    }
                }
            }
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onBackPressedSupport(): Boolean {
        // The host activity is finished before the superclass handles the back press, and the
        // superclass result is returned.
        activity?.finish()
        return super.onBackPressedSupport()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The device query starts only after the enter animation, so the list fills after the
        // transition.
        matterControllerViewModel.querySupportThreadDevices()
    }

    fun setEnable(btn: View?, enable: Boolean) {
        btn?.isEnabled = enable
        // A disabled button is drawn at 30% opacity.
        btn?.alpha = if (enable) 1f else 0.3f
    }

}
