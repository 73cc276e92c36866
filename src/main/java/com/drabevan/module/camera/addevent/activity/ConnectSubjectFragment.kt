/*
 * Shows a paged list of link subjects for one device and opens ConnectEventFragment for the one
 * the user taps. The device id comes from the launch arguments and is queried through
 * ConnectEventViewModel; each page arrives through mSubjectLiveData and is appended to mShowItems,
 * and scrolling to the bottom requests the next page. On the first non-empty page, subjects of
 * type 5 are collected into one synthetic type-666 entry. A device-property event can highlight
 * and scroll to a matching subject. An OK result from the child page is passed up, and this page
 * closes.
 */
package com.drabevan.module.camera.addevent.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DensityUtils
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.addevent.viewbinder.SubjectEventItemViewBinder
import com.drabevan.module.camera.addevent.viewmodel.ConnectEventViewModel
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.drabevan.module.camera.ui.adapter.BaseMultiTypeAdapter
import com.drabevan.module.camera.ui.adapter.CommonRvSpaceBeanViewBinder
import com.drabevan.module.camera.ui.adapter.TitleBarBean
import com.drabevan.module.camera.ui.titlebar.TitleBar
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConnectSubjectFragment : BaseFragment() {

    /**
     * Set in initData() from the launch arguments, then passed to every query and to each
     * ConnectEventFragment opened from the list.
     */
    private lateinit var mDeviceId: String

    /**
     * Filled from the type-5 subjects of the first page; when the type-666 entry is tapped, this
     * list is serialized to JSON and placed in its tempEvents.
     */
    private val tempEventEntity = mutableListOf<EventEntity>()

    /**
     * Becomes true after the first call to filterSecuityGuardEvent, so the guard entry and its
     * spacer are added at most once and only the first non-empty page is filtered.
     */
    private var allreadyAdd = false

    /**
     * Offset of the next page request; it grows by mSize each time the list is scrolled to its
     * end, giving offsets 0, 100, 200 and so on.
     */
    private var mStartInx = 0

    private var mSize = 100

    private val mViewModel: ConnectEventViewModel? by viewModels<ConnectEventViewModel>()

    private lateinit var mAdapter: BaseMultiTypeAdapter

    private lateinit var mShowItems: Items

    private lateinit var titleBar: TitleBar

    private lateinit var rvItems: RecyclerView

    private fun initData() {
        // Reads the same key that launch() writes into the arguments bundle.
        mDeviceId = arguments?.getString(Constants.INTENT_KEY_DEVICE_ID).toString()
        mViewModel?.queryConnectSubject(mDeviceId, mStartInx, mSize)
    }

    override fun isDarkMode(): Boolean {
        return true
    }


    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_activity_select_link_subject_event
    }

    /**
     * Views are looked up before initEvent() attaches listeners to them, and the adapter is set
     * before observe() can deliver data into mShowItems.
     */
    override fun initData(bundle: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        rvItems = requireView().findViewById(R.id.rv_items)
        titleBar = requireView().findViewById(R.id.title_bar)

        var vb = SubjectEventItemViewBinder(requireActivity(), true)
        vb.setSbjItemClickListener(object : SubjectEventItemViewBinder.OnSubjectItemClickListener {
            override fun onItemClick(subjectEntity: SubjectEntity, position: Int) {
                // Type 666 marks the synthetic guard entry built in filterSecuityGuardEvent; only
                // that entry carries the collected events.
                if (subjectEntity.subjectType == 666) {
                    subjectEntity.tempEvents = tempEventEntity.toJson()
                }
                ConnectEventFragment.launch(this@ConnectSubjectFragment, subjectEntity, mDeviceId)
            }
        })
        mShowItems = Items()
        mAdapter = BaseMultiTypeAdapter(mShowItems)
        mAdapter.register(SubjectEntity::class.java, vb)
        mAdapter.register(TitleBarBean::class.java, CommonRvSpaceBeanViewBinder())
        rvItems.layoutManager = LinearLayoutManager(requireActivity())
        rvItems.adapter = mAdapter
        initEvent()
        initData()
        observe()
    }

    /**
     * Moves subjects of type 5 into [tempEventEntity] and shows them as a single
     * security-guard entry (type 666) followed by a spacer item.
     */
    private fun filterSecuityGuardEvent(
        subjects: List<SubjectEntity>,
        finalResult: MutableList<SubjectEntity>
    ) {
        // Later pages skip filtering, so any type-5 subjects on them are shown as ordinary items.
        if (allreadyAdd) {
            return
        }
        var exist = false
        var guardMainTitleBar = SubjectEntity()
        var guardSubTitleBar = TitleBarBean.builder().setShowLoading(true)
            .setShowUp(true)
            .setTitleMarginTop(resources.getDimensionPixelOffset(R.dimen.px9))
            .setBgColor(resources.getColor(R.color.lm_camera_color_f8f8f8)).build()

        guardMainTitleBar.subjectType = 666
        guardMainTitleBar.subjectName = getString(R.string.security_guard_title)

        // Loops over the unmodified input while removing from the separate finalResult copy, so
        // the list being iterated is never changed.
        for (sub in subjects) {
            if (sub.subjectType == 5) {
                var defaultSensivitityEvent = EventEntity()
                defaultSensivitityEvent.eventName = sub.subjectName
                defaultSensivitityEvent.linkEventType = sub.subjectType
                defaultSensivitityEvent.selectedState = 0
                defaultSensivitityEvent.eventDefinitionId = sub.subjectId
                defaultSensivitityEvent.tempSubjectModel =
                    sub.subjectModel
                tempEventEntity.add(defaultSensivitityEvent)
                finalResult.remove(sub)
                exist = true
            }
        }
        // The guard entry and spacer are added only when at least one type-5 subject was found.
        // Because they are added before observe() appends finalResult, they appear ahead of that
        // page's other subjects.
        if (exist) {
            mShowItems.add(guardMainTitleBar)
            mShowItems.add(guardSubTitleBar)
        }
        allreadyAdd = true
    }


    private fun initEvent() {
        titleBar.setOnLeftClickListener {
            pop()
        }
        rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Paging runs only once scrolling stops and the list holds more than one item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mShowItems.size > 1) {
                    if ((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        == recyclerView.layoutManager!!.itemCount - 1
                    ) {
                        // For example, if the last visible position equals itemCount - 1 while
                        // mStartInx is 100, the next request asks for 100 items starting at 200.
                        mStartInx += mSize
                        mViewModel?.queryConnectSubject(mDeviceId, mStartInx, mSize)
                    }
                }
            }
        })
    }

    fun observe() {
        mViewModel?.mSubjectLiveData?.observe(this) { subjects ->
            if (subjects.isEmpty()) {
                return@observe
            }
            // A mutable copy lets the filter drop type-5 subjects while still reading the original
            // list.
            val finalResult = subjects.toMutableList()
            filterSecuityGuardEvent(subjects, finalResult)
            mShowItems.addAll(finalResult)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun launch(fragment: BaseSupportFragment, deviceId: String) {
            val targetFragment = ConnectSubjectFragment()
            val bundle = Bundle()
            bundle.putString(Constants.INTENT_KEY_DEVICE_ID, deviceId)
            targetFragment.arguments = bundle
            fragment.startForResult(targetFragment, Constants.REQUEST_START_ACTIVITY)
        }

    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // When the child page returns RESULT_OK, any data it sent is forwarded to this page's
        // caller, and this page is popped so both pages close.
        if (requestCode == Constants.REQUEST_START_ACTIVITY && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                setFragmentResult(Activity.RESULT_OK, data)
            }
            supportDelegate.pop()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        // Only "device_i_am" events with a non-empty did are handled, and only the first
        // SubjectEntity whose subjectId equals that did is marked as matched.
        if ("device_i_am" == event.attr && !TextUtils.isEmpty(event.did)) {
            var position = -1
            for (idx in mShowItems.indices) {
                val item = mShowItems[idx]
                if (item is SubjectEntity) {
                    if (event.did == item.subjectId) {
                        position = idx
                        item.isMatchedDevice = true
                        break;
                    }
                }
            }
            if (position != -1) {
                val manager = rvItems.layoutManager as LinearLayoutManager
                // The row is placed a quarter of the screen height below the top; on a
                // 2000-pixel-tall screen, that is 500 pixels.
                manager.scrollToPositionWithOffset(
                    position,
                    DensityUtils.getScreenHeight(requireActivity()) / 4
                )
                // Redraws only the matched row so that it shows its new isMatchedDevice state.
                mAdapter.notifyItemChanged(position)
            }
        }
    }

}
