/*
 * Lists the options of one event for a chosen subject and hands the tapped one back to the page
 * that opened it. initData reads the camera id, event and subject from the arguments newInstance
 * writes, then starts two independent loads: the camera's connected events through the view model
 * and the option list through the repository. Each load stores its answer in a field and calls
 * show, which rebuilds every row from both fields, so the list comes out right whichever answer
 * arrives last.
 */
package com.drabevan.module.camera.addevent.fragment

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.addevent.bean.EventDetailItemBean
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.FaceEventBean
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.addevent.viewbinder.ParamsProvider
import com.drabevan.module.camera.addevent.viewmodel.ConnectEventViewModel
import com.drabevan.module.camera.model.repository.ConnectEventRepository
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.evririo.melnovik.ifttt.automationeditpage.TriggerParams
import com.uber.autodispose.AutoDispose

/**
 * The options of an event that takes one (which face, which car, which radar range): the cloud's
 * list for the event's first param. A tapped option comes back, like an event picked on
 * [com.drabevan.module.camera.addevent.activity.ConnectEventFragment], as the event (its param
 * set to the option) and the subject; an option a connected event of the camera already uses is
 * greyed and only tells so.
 */
class FaceListPage : BaseFragment() {

    /**
     * Set in initData before anything reads it; a missing argument gives an empty id, and a
     * missing event or subject an empty entity.
     */
    private lateinit var did: String
    private lateinit var event: EventEntity
    private lateinit var subject: SubjectEntity
    /**
     * The latest answers of the two loads; both start empty, so show can run before either arrives
     * and then lists nothing.
     */
    private var details: List<EventDetailItemBean> = emptyList()
    private var connected: List<ConnectEventEntity> = emptyList()

    private val mViewModel by viewModels<ConnectEventViewModel>()

    private val mAdapter = object : BaseProviderMultiAdapter<Any>() {
        init {
            addItemProvider(ParamsProvider())
        }

        // Every row is given type 1, so all rows go to the single provider added above.
        override fun getItemType(data: List<Any>, position: Int) = 1
    }

    override fun getResLayoutId(): Int = R.layout.lm_camera_activity_select_link_subject_event

    override fun isDarkMode(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        did = arguments?.getString(Constants.INTENT_KEY_DEVICE_ID) ?: ""
        event = arguments?.getParcelable(Constants.INTENT_KEY_CONNECT_EVENT_ENTITY) ?: EventEntity()
        subject = arguments?.getParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_ENTITY) ?: SubjectEntity()

        val titleBar = requireView().findViewById<TitleBar>(R.id.title_bar)
        titleBar.tvCenter.text = event.eventName ?: ""
        titleBar.setOnLeftClickListener { pop() }

        val rvItems = requireView().findViewById<RecyclerView>(R.id.rv_items)
        rvItems.layoutManager = LinearLayoutManager(requireActivity())
        rvItems.adapter = mAdapter
        // Rows are only ever built by show, so each item is a FaceEventBean and the cast holds.
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.data[position] as FaceEventBean
            if (bean.isSelected) {
                Toast.makeText(requireActivity(), R.string.device_camera_event_exist, Toast.LENGTH_SHORT).show()
            } else {
                select(bean.detail)
            }
        }

        // Each new list of connected events replaces the last one and redraws, so greying follows
        // the view model's latest answer.
        mViewModel.mConnectEventLiveData.observe(this) {
            connected = it
            show()
        }
        mViewModel.querySubjectEvent(did)
        // Asks for the options of the event's first param, using the camera's own id when the
        // subject has none; a missing param id, model or definition id is sent as an empty string.
        // An answer other than SUCCESS leaves details as they were, while a SUCCESS with null data
        // clears the list.
        ConnectEventRepository()
            .queryEventDetailList(subject.subjectId ?: did, event.params?.firstOrNull()?.paramId ?: "",
                subject.subjectModel ?: "", event.eventDefinitionId ?: "")
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<List<EventDetailItemBean>>>(mScopeProvider))
            .subscribe {
                if (it.status == ApiResponseWithJava.Status.SUCCESS) {
                    details = it.data ?: emptyList()
                    show()
                }
            }
    }

    private fun show() {
        // A row is greyed when some connected event has the same eventDefinitionId and any param
        // whose value equals the option's value; only these two are compared. For example, a
        // connected event of definition E with a param of value 3 greys the option of value 3
        // under E, but not the option of value 4.
        mAdapter.setList(details.map { detail ->
            FaceEventBean(detail, isSelected = connected.any { connect ->
                connect.eventDefinitionId == event.eventDefinitionId && connect.params.any { it.value == detail.value }
            })
        })
    }

    private fun select(detail: EventDetailItemBean) {
        // Starts from the event's first param when it has one (through update), otherwise only
        // takes the option's key as paramId; value and paramName always come from the option.
        val param = TriggerParams().apply {
            event.params?.firstOrNull()?.let { update(it) } ?: run { paramId = detail.key }
            value = detail.value
            paramName = detail.name
        }
        // The copy keeps only this one param, so any further params the event carried are not
        // handed back.
        val picked = event.copy(params = listOf(param))
        setFragmentResult(RESULT_OK, bundleOf(
            Constants.INTENT_KEY_CONNECT_EVENT_ENTITY to picked,
            Constants.INTENT_KEY_CONNECT_SUBJECT_ENTITY to subject
        ))
        pop()
    }

    companion object {
        @JvmStatic
        fun newInstance(did: String, eventEntity: EventEntity, subjectEntity: SubjectEntity) = FaceListPage().apply {
            // These keys must match the ones initData reads; the event and subject go in as
            // parcelables.
            arguments = bundleOf(
                Constants.INTENT_KEY_DEVICE_ID to did,
                Constants.INTENT_KEY_CONNECT_EVENT_ENTITY to eventEntity,
                Constants.INTENT_KEY_CONNECT_SUBJECT_ENTITY to subjectEntity
            )
        }
    }
}
