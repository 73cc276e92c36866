/*
 * Shows a refreshable list of room labels for the parent tag in pTagId, and assigns a tapped label
 * to the room in roomId. ARouter fills both fields in onCreate, before the title, the adapter and
 * the observers read them. The view model is scoped to the activity. initObserver subscribes to
 * whichever label stream matches pTagId, and it redraws the list when the setLabel result
 * succeeds. Any other pTagId gets no title, no header and no list observer.
 */
package com.drabevan.module.position.ui.fragment.room

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.color
import com.drabevan.external.base.ui.fragment.BaseFragmentRvWithRefresh
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.LabelResult
import com.drabevan.module.position.ui.adpater.LabelsAdapter
import com.drabevan.module.position.viewmodel.LabelsViewModel
import org.jetbrains.anko.dimen
import org.jetbrains.anko.textColor

/**
 * 房间标签相关
 * 包括预设区域，自定义区域，房间类型
 */
@Route(path = "/position/LabelsFragment")
class LabelsFragment : BaseFragmentRvWithRefresh() {

    /**
     * Tag ids compared with pTagId to choose the title, the header text, the observed stream and
     * the tag passed to setLabel.
     */
    companion object {
        const val TAG_ROOM_AREA = "101.2"
        const val TAG_ROOM_TYPE = "101.1"
    }

    @Autowired(name = "roomId")
    @JvmField
    var roomId: String = ""

    /**
     * 父标签id
     */
    @Autowired(name = "pTagId")
    @JvmField
    var pTagId: String = ""

    /**
     * Scoped to the activity, so fragments in the same activity share its label lists and setLabel
     * result.
     */
    private val labelsVM by activityViewModels<LabelsViewModel>()

    /**
     * The adapter receives pTagId when it is first created, so it must not be touched before
     * inject runs in onCreate. NONE skips locking, so first use should stay on one thread.
     */
    private val labelsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        LabelsAdapter(pTagId, object : LabelsAdapter.LabelsAdapterListener {
            override fun onEdit(labelResult: LabelResult) {
            }

            // Only the two known tags call setLabel; a label picked under any other pTagId is
            // ignored.
            override fun onSelected(labelResult: LabelResult) {
                if (pTagId == TAG_ROOM_AREA) {
                    labelsVM.setLabel(labelResult, TAG_ROOM_AREA, roomId)
                } else if (pTagId == TAG_ROOM_TYPE) {
                    labelsVM.setLabel(labelResult, TAG_ROOM_TYPE, roomId)
                }
            }
        })
    }

    override fun getResLayoutId(): Int = R.layout.position_labels_fragment

    override fun getViewModel(): BaseRefreshViewModel = labelsVM

    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> = labelsAdapter

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so roomId and pTagId hold the routed values before the title
        // choice below or any later lazy access reads them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        when (pTagId) {
            TAG_ROOM_TYPE -> setTitle(R.string.home_room_type_set)
            TAG_ROOM_AREA -> setTitle(R.string.home_room_area_set)
        }
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        val headerTv = TextView(_mActivity).apply {
            textColor = app.color(R.color.position_color_676767)
            textSize = 12f
            setPadding(0, app.dimen(R.dimen.px20), app.dimen(R.dimen.px16), app.dimen(R.dimen.px12))
        }
        when (pTagId) {
            TAG_ROOM_AREA -> {
                headerTv.text = app.getString(R.string.home_room_area_set_hint)
                labelsAdapter.setHeaderView(headerTv)
                // Each emission marks the page as loaded and replaces the whole list with it.data.
                labelsVM.regionLabel.observe(viewLifecycleOwner) {
                    showSuccess()
                    labelsAdapter.setList(it.data)
                }
            }

            TAG_ROOM_TYPE -> {
                headerTv.text = app.getString(R.string.home_room_type_set_hint)
                labelsAdapter.setHeaderView(headerTv)
                labelsVM.roomLabel.observe(viewLifecycleOwner) {
                    showSuccess()
                    labelsAdapter.setList(it.data)
                }
            }
        }
        // On success this only redraws the current rows so the adapter can show the new selection;
        // the error lambda ignores both of its arguments.
        handleResultWithDialog(
            labelsVM.setLabelResult,
            success = {
                labelsAdapter.notifyDataSetChanged()
            },
            { _, _ -> },
        )
    }

}
