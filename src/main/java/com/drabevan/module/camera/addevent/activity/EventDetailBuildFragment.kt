/*
 * Hosts one detail page for an event and its subject inside this fragment's container. launch()
 * packs the device id, the event, the subject and a view type into the arguments, and initData()
 * reads them back under the same keys. Only TYPE_COMMON_FACE_DETECT loads content, which is
 * FaceListPage. Back press pops this fragment.
 */
package com.drabevan.module.camera.addevent.activity

import android.os.Bundle
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.addevent.fragment.FaceListPage

class EventDetailBuildFragment : BaseFragment() {

    override fun getResLayoutId(): Int = R.layout.lm_camera_layout_action_more_detail_build

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun initData(bundle: Bundle?) {
        // Missing arguments fall back to an empty did or to new empty entities, so FaceListPage
        // always receives non-null values.
        val did = arguments?.getString("did") ?: ""
        val entity = arguments?.getParcelable<EventEntity>("data")
        val subjectEntity = arguments?.getParcelable<SubjectEntity>("subjectEntity")
        // When the bundle has no "viewType", the face-detect type is used.
        val viewType = arguments?.getInt("viewType", TYPE_COMMON_FACE_DETECT)

        // Any other view type leaves the container empty.
        if (viewType == TYPE_COMMON_FACE_DETECT) {
            showCommonTriggerDetailItemPage(did, entity ?: EventEntity(), subjectEntity ?: SubjectEntity())
        }
    }

    private fun showCommonTriggerDetailItemPage(did: String, data: EventEntity, subjectData: SubjectEntity) {
        loadRootFragment(R.id.ll_container, FaceListPage.newInstance(did, data, subjectData))
    }

    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }

    companion object {

        /**
         * Passed by callers as viewType and compared in initData() to choose the page to show.
         */
        const val TYPE_COMMON_FACE_DETECT = 10012

        @JvmStatic
        fun launch(fragment: BaseSupportFragment, did: String, eventEntity: EventEntity, subjectEntity: SubjectEntity, viewType: Int) {
            val targetFragment = EventDetailBuildFragment()
            val bundle = Bundle().apply {
                putString("did", did)
                putParcelable("data", eventEntity)
                putParcelable("subjectEntity", subjectEntity)
                putInt("viewType", viewType)
            }
            targetFragment.arguments = bundle
            // Opened for a result with Constants.REQUEST_START_ACTIVITY, the same request code
            // that ConnectSubjectFragment checks in onFragmentResult.
            fragment.startForResult(targetFragment, Constants.REQUEST_START_ACTIVITY)
        }

    }
}
