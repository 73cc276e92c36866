/*
 * Shows the events that can be linked to one subject and hands the chosen event back to the caller
 * as a fragment result. initData reads the subject and device id from the arguments and fills one
 * shared Items list. The events come from the subject's embedded tempEvents when subjectType is
 * 666, and otherwise from the view model query, whose LiveData appends to that list. A click does
 * one of three things: it opens FaceListPage, opens a nested instance of this page, or sets the
 * result directly. Results from the first two return through onFragmentResult, which forwards them
 * upward and pops, so a chain of pages unwinds with a single result.
 */
package com.drabevan.module.camera.addevent.activity

import android.app.Activity.RESULT_OK
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.json.toList
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.addevent.fragment.FaceListPage
import com.drabevan.module.camera.addevent.viewbinder.SubjectEventItemViewBinder
import com.drabevan.module.camera.addevent.viewmodel.ConnectEventViewModel
import com.drabevan.module.camera.ui.adapter.BaseMultiTypeAdapter
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.external.utils.CommonUtils
import me.drakeet.multitype.Items

/**
 * @comment 关联功能联动列表页
 */
class ConnectEventFragment : BaseFragment(),AndroidExtensions by AndroidExtensionsImpl(){

    private lateinit var rvItems: RecyclerView
    private lateinit var titleBar: TitleBar
    private var mSubjectEntity: SubjectEntity? = null
    private var mConnectEventEntity: ConnectEventEntity? = null
    private lateinit var mAdapter: BaseMultiTypeAdapter
    private lateinit var mShowItems: Items

    /**
     * Scoped to this fragment, so each page instance, including a nested one, gets its own view
     * model and its own query.
     */
    private val mViewModel: ConnectEventViewModel by lazy {
        ViewModelProviders.of(this)[ConnectEventViewModel::class.java]
    }


    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_activity_select_link_subject_event
    }

    override fun initData(savedInstanceState: Bundle?) {
        rvItems = requireView().findViewById(R.id.rv_items)
        titleBar = requireView().findViewById(R.id.title_bar)

        mConnectEventEntity = arguments?.getParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_EVENT)
        // Must run after titleBar is found above, because it attaches the back listener to it.
        initEvent()

        val binder = SubjectEventItemViewBinder(requireActivity(), false).apply {
            setEventItemClickListener(object : SubjectEventItemViewBinder.OnEventItemClickListener {
                override fun onItemClick(eventEntity: EventEntity, position: Int) {
                    // The trigger or action id is derived from eventDefinitionId, with null
                    // treated as an empty string; these three ids route to the face list page.
                    when(CommonUtils.getCommonTriggerOrActionId(eventEntity.eventDefinitionId ?: "")) {
                        "detect_face_event", "detect_car_event",
                        "dynamicForRadarRangeV2" -> {
                            val deviceId = arguments?.getString(Constants.INTENT_KEY_DEVICE_ID) ?: ""
                            // Falls back to an empty SubjectEntity so the next page always
                            // receives a non-null subject.
                            val fragment = FaceListPage.newInstance(deviceId, eventEntity, mSubjectEntity ?: SubjectEntity())
                            startForResult(fragment,Constants.REQUEST_START_ACTIVITY)
                        }
                        else -> {
                            // For a subject of type 666, the event is wrapped as a subject of type
                            // 777 and a new instance of this page is pushed. Because 777 is not
                            // 666, that page loads its events through the view model query instead
                            // of from tempEvents.
                            if (mSubjectEntity?.subjectType == 666) {
                                val fakeEntity = SubjectEntity().apply {
                                    this.subjectName = eventEntity.eventName
                                    this.subjectId = eventEntity.eventDefinitionId
                                    this.subjectType = 777
                                    this.subjectModel = eventEntity.tempSubjectModel
                                    this.iconId = R.drawable.lm_camera_event_security_guard
                                }

                                launch(this@ConnectEventFragment, fakeEntity, arguments?.getString(Constants.INTENT_KEY_DEVICE_ID)!!)
                            } else {
                                // Any other subject returns the clicked event together with its
                                // subject to the caller straight away.
                                val bundle = Bundle().apply {
                                    putParcelable(Constants.INTENT_KEY_CONNECT_EVENT_ENTITY, eventEntity)
                                    putParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_ENTITY, mSubjectEntity)
                                }
                                setFragmentResult(RESULT_OK, bundle)
                                pop()
                            }
                        }
                    }

                }
            })
        }

        mShowItems = Items()
        mAdapter = BaseMultiTypeAdapter(mShowItems)
        mAdapter.register(EventEntity::class.java, binder)
        rvItems.layoutManager = LinearLayoutManager(requireActivity())
        rvItems.adapter = mAdapter

        // This is read after the click listener is built, but the listener reads the field only at
        // click time, so it sees this value.
        mSubjectEntity = arguments?.getParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_ENTITY)

        titleBar.tvCenter.text = mSubjectEntity?.subjectName ?: ""

        // Each emitted list is appended to the shown items; when the LiveData itself is null, no
        // observer is attached.
        mViewModel.mEventLiveData?.observe(this, Observer {
            mShowItems.addAll(it)
            mAdapter.notifyDataSetChanged()
        })

        if (mSubjectEntity?.subjectType == 666) {
            // tempEvents is parsed as a JSON list of EventEntity, and the view model is not
            // queried for this subject type.
            val tempEvents: List<EventEntity>? = mSubjectEntity?.tempEvents?.toList(EventEntity::class.java)
            mShowItems.addAll(tempEvents!!)
            mAdapter.notifyDataSetChanged()
        } else {
            arguments?.apply {
                // If the arguments hold no device id, no query is made and the list stays empty.
                getString(Constants.INTENT_KEY_DEVICE_ID)?.let { deviceId ->
                    val type = when(mSubjectEntity?.subjectModel) {
                        "lumi.camera.gwpagl01", "lumi.camera.gwpgl1" -> 1
                        else -> 0
                    }

                    // type is 1 when the subject model is either of the two listed models and 0
                    // otherwise, for example 0 when subjectModel is null.
                    mViewModel.queryConnectEvent(deviceId,mSubjectEntity?.subjectId,type)
                }
            }
        }
    }

    private fun initEvent() {
        titleBar.setOnLeftClickListener {
            pop()
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only a successful result for this page's own request code is handled; a successful
        // result without data still pops this page, but sets no result.
        if(requestCode == Constants.REQUEST_START_ACTIVITY && resultCode == RESULT_OK){
            data?.let {
                setFragmentResult(RESULT_OK, it)
            }
            supportDelegate.pop()
        }
    }

    companion object {
        /**
         * Entry point: packs the subject and device id into arguments and starts the page for a
         * result with the same request code that onFragmentResult checks, which lets nested
         * instances pass results up the chain.
         */
        @JvmStatic
        fun launch(fragment: BaseSupportFragment, subjectEntity: SubjectEntity, deviceId: String) {
            val eventFragment = ConnectEventFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_ENTITY, subjectEntity)
                    putString(Constants.INTENT_KEY_DEVICE_ID, deviceId)
                }
            }
            fragment.startForResult(eventFragment, Constants.REQUEST_START_ACTIVITY)
        }
    }
}
