/*
 * A full-screen dialog that shows filter choices in named groups and adapts to the user's package
 * tier. The tier comes from PackageType.from, fed by the shared view model's VAS open status and
 * cloud storage status, and it is worked out again each time it is needed. For Normal, Basic and
 * Pro, a subscribe header appears and select-all is hidden. For Plus, select-all is shown and
 * confirm returns the adapter's selected choices to onConfirm. Callers register callbacks and call
 * setupList; setupList touches the lateinit binding, so it must run after onCreateView.
 */
package com.drabevan.module.camera.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.AlbumTimelineViewModel
import com.drabevan.module.camera.melnovik.album.playback.PackageType
import com.drabevan.module.camera.databinding.LmCameraFilterAiDialogFragmentBinding
import com.drabevan.module.camera.ui.adapter.FilterAiChoiceAdapter
import com.drabevan.module.camera.ui.adapter.FilterAiGroup
import com.drabevan.module.camera.ui.adapter.FilterChoice
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.JumpToPageUtil
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import org.jetbrains.anko.sdk27.coroutines.onClick

class FilterAIDialogFragment : BaseDialogFragment() {

    /**
     * The view comes from the binding inflated in onCreateView, not from a layout resource id.
     */
    override fun getResLayout(): Int = 0

    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    // The view model is shared with the root fragment of this dialog's hierarchy
    private val albumViewModel by viewModels<AlbumTimelineViewModel>({
        CameraUtils2.getRootFragment(this)
    })

    private lateinit var binding: LmCameraFilterAiDialogFragmentBinding

    /**
     * This is created without synchronization, because every use shown runs on the main thread: in
     * view callbacks or in lifecycleScope, which dispatches on Main.
     */
    private val filterAdapter by lazy(LazyThreadSafetyMode.NONE) { FilterAiChoiceAdapter() }

    /**
     * The callbacks live only in fields and are not saved state, so after recreation they are null
     * and the safe-call invokes below do nothing.
     */
    private var onCancel: (() -> Unit)? = null
    private var onConfirm: ((List<FilterChoice>) -> Unit)? = null

    fun onCancel(block: () -> Unit) {
        onCancel = block
    }

    fun onConfirm(block: (List<FilterChoice>) -> Unit) {
        onConfirm = block
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LmCameraFilterAiDialogFragmentBinding.inflate(layoutInflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvItems.adapter = filterAdapter
        binding.rvItems.layoutManager = LinearLayoutManager(requireContext())

        // The tier is resolved in a lifecycle-bound coroutine, so this work is cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            val type = PackageType.from(
                albumViewModel.queryVasHomeOpenStatus(),
                albumViewModel.cloudStorageServiceStatus
            )
            when (type) {
                is PackageType.Normal,
                is PackageType.Basic,
                is PackageType.Pro    -> updateNormalUI()
                is PackageType.Plus   -> updatePlusUI()
            }
            // Basic and Pro share the update label, while Normal and Plus each get their own text.
            binding.btnConfirm.text = when (type) {
                is PackageType.Normal -> getString(R.string.d1bzTwxAOx700)
                is PackageType.Basic  -> getString(R.string.common_go_update)
                is PackageType.Pro    -> getString(R.string.common_go_update)
                is PackageType.Plus   -> getString(R.string.app_camera_playback_pop_btn_save_and_return)
            }
        }
        binding.tvSelectAll.setOnClickListener { selectAll() }
        binding.btnCancel.setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }
        // Anko's onClick runs this block in a coroutine. The tier is queried again on every click,
        // so a status change since the dialog opened is respected. For Plus the dialog is not
        // dismissed here.
        binding.btnConfirm.onClick {
            val type = PackageType.from(
                albumViewModel.queryVasHomeOpenStatus(),
                albumViewModel.cloudStorageServiceStatus
            )
            when (type) {
                is PackageType.Normal,
                is PackageType.Basic,
                is PackageType.Pro    -> subscribe()
                is PackageType.Plus   -> onConfirm?.invoke(filterAdapter.getSelectedChoices())
            }
        }
        // The window is resized just before the first draw, when the dialog's window is known to
        // exist.
        binding.root.doOnPreDraw {
            dialog?.window?.setLayout(getWidth(), getHeight())
        }
    }

    /**
     * Cloud choices all go under the camera-event group name, and AI choices go under their tag's
     * group name. A mutableMapOf keeps insertion order, so [Cloud a, Ai b(group "X"), Cloud c]
     * becomes [camera:[a,c], X:[b]]. An AI group whose name matches the camera string merges with
     * the cloud group. An empty list gives no groups.
     */
    fun setupList(list: List<FilterChoice>) {
        val groupMap = mutableMapOf<String, MutableList<FilterChoice>>()
        val cameraName = getString(R.string.camera_advanced_event_camera_evvent)
        for (choice in list) {
            when(choice){
                is FilterChoice.CloudChoice -> groupMap.getOrPut(cameraName) { mutableListOf() }.add(choice)
                is FilterChoice.AiChoice    -> {
                    val groupName = choice.tag.groupName
                    groupMap.getOrPut(groupName) { mutableListOf() }.add(choice)
                }
            }
        }
        filterAdapter.setList(groupMap.map { FilterAiGroup(it.key, it.value) })
        updateSelectAllText()
        // The label is set once for the initial state, then refreshed on every later selection
        // change.
        filterAdapter.onSelectionChanged = {
            updateSelectAllText()
        }
    }

    private fun updateSelectAllText() {
        updateSelectAllText(filterAdapter.areAllEnabledSelected())
    }

    /**
     * The label shows the action the tap will perform: select-all while not everything is
     * selected, deselect-all once it is.
     */
    private fun updateSelectAllText(allSelected: Boolean) {
        binding.tvSelectAll.text = when(allSelected) {
            false -> getString(R.string.app_camera_playback_filter_select_all)
            true  -> getString(R.string.app_camera_related_events_diselect_all)
        }
    }

    /**
     * The header's subscribe button shares the confirm path, and its texts are filled in only
     * after the tier resolves. Plus maps to empty texts, though only updateNormalUI adds this
     * header.
     */
    private fun addHeaderView(adapter: FilterAiChoiceAdapter) {
        val header = layoutInflater.inflate(R.layout.lm_camera_filter_ai_header, binding.rvItems, false)

        val btnSubscribe = header.findViewById<TextView>(R.id.btn_subscribe)
        btnSubscribe.setOnClickListener { subscribe() }

        val tvDesc = header.findViewById<TextView>(R.id.tv_desc)

        adapter.addHeaderView(header)

        lifecycleScope.launch {
            val type = PackageType.from(
                albumViewModel.queryVasHomeOpenStatus(),
                albumViewModel.cloudStorageServiceStatus
            )
            tvDesc.text = when(type) {
                is PackageType.Normal -> getString(R.string.bc35BVQ2le697)
                is PackageType.Basic,
                is PackageType.Pro    -> getString(R.string.cF1il608cy692)
                is PackageType.Plus   -> ""
            }
            btnSubscribe.text = when(type) {
                is PackageType.Normal -> getString(R.string.d1bzTwxAOx700)
                is PackageType.Basic,
                is PackageType.Pro    -> getString(R.string.bc35BVQ2le697_plus)
                is PackageType.Plus   -> ""
            }
        }
    }

    /**
     * This toggles the selection. If every enabled choice was selected, all are cleared; otherwise
     * all are selected. The label then follows the new value without asking the adapter again.
     */
    private fun selectAll() {
        val wasAllSelected = filterAdapter.areAllEnabledSelected()
        filterAdapter.setAllSelected(!wasAllSelected)
        updateSelectAllText(!wasAllSelected)
    }

    /**
     * This leaves through the pay page without invoking onCancel.
     */
    private fun subscribe() {
        JumpToPageUtil.jumpToStoragePayPage()
        dismiss()
    }

    private fun updatePlusUI() {
        binding.tvTitle.text = getString(R.string.aTmmdAk7Y8687)
        binding.tvSelectAll.isVisible = true
        // Removing any existing header keeps the Plus layout header-free even if a normal header
        // was added earlier.
        filterAdapter.removeAllHeaderView()
    }

    private fun updateNormalUI() {
        binding.tvTitle.text = getString(R.string.q6uIYT4Hjc678)
        binding.tvSelectAll.isVisible = false
        // Clearing first stops repeated tier updates from stacking several headers.
        filterAdapter.removeAllHeaderView()
        addHeaderView(filterAdapter)
    }

}
