/*
 * Shows the thread entities held by the shared activity view model, lets the user select some, and
 * deletes them after a confirmation dialog. Clicks on list rows change the adapter's selection.
 * The top-right button opens the first dialog, which calls viewModel.deleteThread with the
 * selected extPanIds. The reply comes back through deleteThreadLiveData. On ErrorWithAction a
 * second dialog retries with an extra true argument. On success the selected rows and the matching
 * app thread infos are removed. initAdapter must run before updateDeleteBtn or any observer
 * callback, because both use the lateinit adapter.
 */
package com.drabevan.moudle.access.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.utils.log.Logs
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.entity.EmptySpaceBean
import com.drabevan.moudle.access.model.entity.ThreadInfoEntity
import com.drabevan.moudle.access.ui.adapter.AccessThreadAndControllerAdapter
import com.drabevan.moudle.access.ui.adapter.ThreadControllerClickListener
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.AccessCommissionInfoViewModel
import com.drabevan.moudle.access.viewmodel.DeleteThreadState
import kotlinx.android.synthetic.main.access_fragment_choose_thread.*

@Route(path = "/access/deleteThreadPage")
class AccessDeleteThreadListFragment : AccessBaseFragment() {

    override var pageId: String = "/access/deleteThreadPage"
    // Built on first use and kept, so later deletes reuse the same dialog and listener.
    private var secondaryConfirmationDialog: SecondaryConfirmationDialog? = null
    private var doubleDeleteConfirmationDialog: SecondaryConfirmationDialog? = null

    private val did by lazy {
        arguments?.getString("key_device_id").orEmpty()
    }

    private val ssid by lazy {
        arguments?.getString("key_wifi_ssid")
    }

    private val viewModel by activityViewModels<AccessCommissionInfoViewModel>()

    private lateinit var adapter: AccessThreadAndControllerAdapter

    override fun getResLayoutId(): Int {
        return R.layout.access_fragment_choose_thread
    }

    private fun initAdapter() {
        // The adapter's selectedThreads set drives both the delete button state and the extPanIds
        // sent to the view model.
        adapter = AccessThreadAndControllerAdapter(
            object : ThreadControllerClickListener {
                override fun onControllerInfoClick(view: View) {
                    // Rows whose tag is not a ThreadInfoEntity, such as spacer rows, are ignored.
                    if (view.tag is ThreadInfoEntity) {
                        val threadInfoEntity = view.tag as ThreadInfoEntity
                        adapter.updateSelectedThread(threadInfoEntity)
                        updateDeleteBtn()
                    }
                }

                override fun onSetPrimaryClick(view: View) {
                }

                override fun onControllerSearchClick(view: View) {
                }
            }
        )
        listView?.adapter = adapter
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        viewModel.emptyThreadEntitiesLiveData.observe(this) {
            updateUIInternal(it)
        }
        viewModel.deleteThreadLiveData.observe(this) {
            // Null is the reset value written in onDestroyView. Because LiveData hands its last
            // value to a new observer, this skips replaying a previous delete result when the view
            // is recreated.
            if (it == null) return@observe
            dismissDialog()
            when (it) {
                is DeleteThreadState.Success -> {
                    // Spacer rows are kept. Only selected entity rows leave the adapter.
                    adapter.data.removeIf { item -> item is ThreadInfoEntity && item.ifSelected }
                    val list = viewModel.emptyThreadEntitiesLiveData.value?.toMutableList()
                    list?.removeIf { item -> item.ifSelected }
                    // Network names must be read before selectedThreads is cleared below. For
                    // example, if "A" is selected and the stored infos are A and B, only B
                    // remains.
                    val deleteNetworkIds = adapter.selectedThreads.map {  item -> item.networkName }.toSet()
                    val detailValue = viewModel.detailsAndThreadInfoLiveData.value
                    val appThreadInfos = detailValue?.second
                    val newAppThreadInfos = appThreadInfos?.filter { appInfo -> !deleteNetworkIds.contains(appInfo.networkName) }
                    // If the details value was null, this stores Pair(null, emptyList()).
                    viewModel.detailsAndThreadInfoLiveData.value = Pair(detailValue?.first, newAppThreadInfos.orEmpty())
                    adapter.selectedThreads.clear()
                    adapter.notifyDataSetChanged()
                    updateDeleteBtn()
                    setFragmentResult(Activity.RESULT_OK, null)
                    // Only spacer rows may remain at this point, so the check looks for entity
                    // rows rather than an empty list.
                    if (adapter.data.none { item -> item is ThreadInfoEntity }) {
                        showEmptyLayout(true)
                    }
                }
                is DeleteThreadState.ErrorWithAction -> {
                    // Another confirmation is needed; that dialog repeats the delete with the
                    // extra flag set.
                    showDoubleDeleteDialog()
                }
                is DeleteThreadState.Error -> Unit
            }
        }
    }

    private fun showDeleteDialog() {
        // Dismisses any showing instance before it is shown again under the same tag.
        secondaryConfirmationDialog?.dismiss()
        if (secondaryConfirmationDialog == null) {
            secondaryConfirmationDialog = SecondaryConfirmationDialog().
            setTitle(getApp().getString(com.drabevan.moudle.access.R.string.y7kTppPQhj810)).setGravity(Gravity.CENTER).setUIType(1000)
                .setCanceledOnTouchOutside(false).setConfirmClickListener(getApp().getString(R.string.device_control_delete_btn),
                    object : OnClickListener {
                        override fun onClick(dialog: DialogFragment, content: String?) {
                            dialog.dismissAllowingStateLoss()
                            showLoadingDialog()
                            // Without a homeId the dialog closes and the loading dialog shows, but
                            // no request is sent.
                            homeId?.let {
                                viewModel.deleteThread(
                                    it,
                                    adapter.selectedThreads.mapNotNull { item -> item.extPanId }.toTypedArray()

                                )
                            }
                        }
                    })
        }
        secondaryConfirmationDialog?.show(childFragmentManager, "deleteDialog")
    }

    private fun showDoubleDeleteDialog() {
        // Same lifecycle as the first dialog, but its confirm call passes true as a third argument
        // to deleteThread.
        doubleDeleteConfirmationDialog?.dismiss()
        if (doubleDeleteConfirmationDialog == null) {
            doubleDeleteConfirmationDialog = SecondaryConfirmationDialog().
            setTitle(getApp().getString(com.drabevan.moudle.access.R.string.mi07GyREwN825)).setGravity(Gravity.CENTER).setUIType(1000)
                .setCanceledOnTouchOutside(false).setConfirmClickListener(getApp().getString(R.string.device_control_delete_btn),
                    object : OnClickListener {
                        override fun onClick(dialog: DialogFragment, content: String?) {
                            dialog.dismissAllowingStateLoss()
                            showLoadingDialog()
                            homeId?.let {
                                viewModel.deleteThread(
                                    it,
                                    adapter.selectedThreads.mapNotNull { item -> item.extPanId }.toTypedArray()
,
                                    true
                                )
                            }
                        }
                    })
        }
        doubleDeleteConfirmationDialog?.show(childFragmentManager, "doubleDeleteDialog")
    }

    // The delete button is visible only while there is content to act on.
    private fun showEmptyLayout(show: Boolean) {
        if (show) {
            layout_empty?.visibility = View.VISIBLE
            layout_content?.visibility = View.GONE
            tv_right?.visibility = View.GONE
        } else {
            layout_empty?.visibility = View.GONE
            layout_content?.visibility = View.VISIBLE
            tv_right?.visibility = View.VISIBLE
        }
    }

    private fun updateDeleteBtn(){
      // A disabled button is also dimmed to 30% alpha, so an empty selection cannot start a
      // delete.
      if (!adapter.selectedThreads.isNullOrEmpty()) {
          tv_right.isEnabled = true
          tv_right.alpha = 1f
      } else {
          tv_right.isEnabled = false
          tv_right.alpha = 0.3f
      }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first, because updateDeleteBtn at the end reads the adapter.
        initAdapter()
        swipe_refresh_layout.isEnabled = false
        public_toolbar_title.text = getString(R.string.mFQ6EBapdc805)
        // Hidden until showEmptyLayout(false) runs for a non-empty list.
        tv_right?.visibility = View.GONE
        tv_right?.text = getString(R.string.device_control_delete_btn)
        tv_right?.setTextColor(requireContext().getColor(R.color.access_color_ff4036))
        tv_right?.clickWithFilter {
            Logs.e("thread size:${adapter.selectedThreads.size}")
            // Checked again here, so a click with nothing selected opens no dialog.
            if (!adapter.selectedThreads.isNullOrEmpty()) {
                showDeleteDialog()
            }
        }
        updateDeleteBtn()
    }

    override fun onDestroyView() {
        // toMutableList copies only the list; the entity objects are shared, so this clears their
        // ifSelected flags in the stored value. The mapped result is discarded.
        viewModel.emptyThreadEntitiesLiveData.value?.toMutableList()?.map {
            it.ifSelected = false
        }
        viewModel.deleteThreadLiveData.value = null
        super.onDestroyView()
    }

    // Rebuilds every row from the given list. A null or empty list shows the empty layout and
    // leaves the adapter data unchanged.
    private fun updateUIInternal(threadInfos: List<ThreadInfoEntity>?) {
        // 请求成功，就隐藏loading
        dismissDialog()
        if (threadInfos.isNullOrEmpty()) {
            showEmptyLayout(true)
        } else {
            showEmptyLayout(false)
            // Rows are a header spacer, then each entity followed by a spacer. Two entities give
            // five rows: header, e1, spacer, e2, spacer.
            val data: MutableList<Any> = mutableListOf()
            data.add(
                EmptySpaceBean(
                    title = getString(com.drabevan.moudle.access.R.string.zuPTsSCaiT678),
                    marginTop = resources.getDimension(R.dimen.px12).toInt()
                )
            )
            // One spacer instance is reused after every entity.
            val emptyThreadInfoBean = EmptySpaceBean(
                height = resources.getDimension(R.dimen.px12).toInt()
            )
            threadInfos.forEach {
                data.add(it)
                data.add(emptyThreadInfoBean)
            }
            // Clearing first replaces the rows instead of appending to them.
            adapter.data.clear()
            adapter.addData(data)
            listView?.adapter?.notifyDataSetChanged()
        }
    }

    override fun onBackPressedSupport(): Boolean {
        return super.onBackPressedSupport()
    }
}
