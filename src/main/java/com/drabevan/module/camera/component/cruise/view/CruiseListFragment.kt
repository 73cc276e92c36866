/*
 * Shows a camera's cruise points as a list with slide menus, plus add, open, rename and delete
 * actions, backed by a ModeViewModel scoped to the root fragment. initData reads did and model
 * from the arguments, sets up the view model, observes its cruise-list LiveData to rebuild the
 * rows, and starts the first query. Pull-to-refresh repeats that query. Row taps and slide-menu
 * actions take the CruiseEntity from the item bean stored in the view's tag, then open
 * CruiseEditFragment or call the view model's delete or rename request, with errors shown as
 * toasts.
 */
package com.drabevan.module.camera.component.cruise.view

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.drabevan.commonui.cell.CellActionItem as LifeHelperItemViewBean
import com.drabevan.module.camera.ui.adapter.EmptyStateInfo
import com.drabevan.commonui.dialog.EditConfirmationDialog
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.base.ui.simplelist.LifeHelperListWithSlideMenuFragment
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.ModeViewModel
import schedulers.AppSchedulers
import autodispose.AutoDisposeHelper

/**
 * 巡航点列表
 */
class CruiseListFragment : LifeHelperListWithSlideMenuFragment() {

    // Shared with the root fragment so the cruise edit pages see the same data
    private val modeViewModel: ModeViewModel by viewModels(
        ownerProducer = { CameraUtils2.getRootFragment(this) },
    )

    /**
     * initView runs before initData, which writes to the title bar, mShowItems and mAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    override fun initData() {
        super.initData()
        // Without arguments nothing further is set up: no title, observer, add button or query. A
        // did or model that is missing or not a String becomes an empty string.
        val args = arguments ?: return
        val did: String = (args["did"] as? String).orEmpty()
        val model: String = (args["model"] as? String).orEmpty()
        mTitleBar.setTextCenter(getString(R.string.camera_cruise_list_title))
        modeViewModel.initViewModel(did, model)
        // The observer is bound to the view lifecycle, so it stops with the view and is registered
        // again when the view is recreated. Each emission replaces all rows.
        modeViewModel.currentCruiseListLiveData.observe(
            viewLifecycleOwner
        ) { list: List<CruiseEntity> ->
            mShowItems.clear()
            val tempRecycleActionBeans: MutableList<LifeHelperItemViewBean> = ArrayList()
            if (list.isNotEmpty()) {
                for (bean in list) {
                    // Only entries with type 1 become rows. A non-empty list with no type 1 entry
                    // still leads to the empty state.
                    if (bean.type == 1) {
                        val cellActionItem = LifeHelperItemViewBean()
                        cellActionItem.isEnabled = (true)
                        cellActionItem.title = (bean.name)
                        cellActionItem.data = (bean)
                        cellActionItem.isExpanded = (true)
                        cellActionItem.isLoading = (true)
                        tempRecycleActionBeans.add(cellActionItem)
                    }
                }
            }
            // On empty, the adapter shows the no-data tip instead of being notified. mShowItems
            // has already been cleared at this point.
            if (tempRecycleActionBeans.isEmpty()) {
                showEmpty()
            } else {
                mShowItems.addAll(tempRecycleActionBeans)
                mAdapter.notifyDataSetChanged()
            }
        }
        mTitleBar.ivRight.visibility = View.VISIBLE
        mTitleBar.tvRight.visibility = View.GONE
        mTitleBar.ivRight.setImageResource(R.drawable.lm_camera_panel_add)
        mTitleBar.ivRight.setOnClickListener { add: View? -> showAddPage() }
        // This is the first fetch. Rows change only through the LiveData observer above, never
        // from this subscription's result.
        queryData()
    }

    override fun showEmpty() {
        mAdapter.showTipsState(EmptyStateInfo.TYPE_NO_DATA, getString(R.string.device_info_sensor_motion_no_info),
            "", 0, null)
    }

    /**
     * Used for the first load and for pull-to-refresh. The result is handled on the main thread,
     * and the subscription is disposed through mScopeProvider. A successful result only clears the
     * refresh indicator. Errors clear it and toast the ApiException errMsg, or otherwise the
     * throwable message.
     */
    private fun queryData() {
        modeViewModel.queryCruiseList()
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider))
            .subscribe({
                if (it.isSuccess) {
                    mSwipeRefreshLayout.isRefreshing = false
                }
            }, {
                mSwipeRefreshLayout.isRefreshing = false
                if (it is ApiException) {
                    CommonUtils.showInfoByToast(it.errMsg)
                } else {
                    CommonUtils.showInfoByToast(it.message)
                }
            })
    }

    private fun showAddPage() {
        // The cap counts every entity in the LiveData list, including those hidden because their
        // type is not 1, and a null list counts as 0. For example, 6 entries of which 2 are type 1
        // show two rows yet block adding.
        if ((modeViewModel.currentCruiseListLiveData.value?.size ?: 0) >= 6) {
            CommonUtils.showInfoByToast(getString(R.string.camera_cruse_item_count_limit))
            return
        }
        start(CruiseEditFragment.newInstanceForCreate())
    }

    override fun onItemClickListener(v: View) {
        super.onItemClickListener(v)
        // The clicked view's tag holds the row's item bean. Its data is cast to CruiseEntity and
        // the edit page opens by that entity's id. A row with null data does nothing.
        val entity = v.tag
        if (entity is LifeHelperItemViewBean) {
            entity.data?.let { data ->
                val bean = data as CruiseEntity
                start(CruiseEditFragment.newInstance(bean.id))
            }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // List contents update through the LiveData observer, not through this call.
        queryData()
    }

    override fun onSlideDeleteClick(v: View) {
        super.onSlideDeleteClick(v)
        // The delete request is sent only after confirmation. On confirm, the dialog is dismissed
        // and the slide menu closed before the request runs, so a failure shows up only as a
        // toast. The entity is read again from the view's tag at confirm time.
        val tag = v.tag
        if (tag is LifeHelperItemViewBean) {
            val entity = tag.data as CruiseEntity
            val confirmationDialog = SecondaryConfirmationDialog()
                .setContentInfo(getString(R.string.device_delete_event_tips))
                .setConfirmClickListener(listener = object : OnClickListener {
                    override fun onClick(mDialog: DialogFragment, secondEdit: String?) {
                        mDialog.dismiss()
                        mRecycleView.closeMenu()
                        val tag = v.tag as LifeHelperItemViewBean
                        val entity = tag.data as CruiseEntity
                        val delete = modeViewModel.deleteCruiseList(entity.id)
                        delete.`as`(AutoDisposeHelper.autoDisposable(mScopeProvider))
                            .subscribe({ result: ApiResponseWithJava<String> ->
                                if (!result.isSuccess) {
                                    if (!result.isLoading) {
                                        CommonUtils.showInfoByToast(result.message)
                                    }
                                }
                            }) { throwable: Throwable ->
                                if (throwable is ApiException) {
                                    CommonUtils.showInfoByToast(throwable.errMsg)
                                } else {
                                    CommonUtils.showInfoByToast(throwable.message)
                                }
                            }
                    }
                })
            // Both dialogs are adapted with bottom gravity and shown under childFragmentManager
            // with their own tags.
            DialogUtils.INSTANCE.compatPadDialog(confirmationDialog, this, DialogUtils.CompatDialogBuilder()
                .gravity(Gravity.BOTTOM))
            confirmationDialog.show(childFragmentManager, "deleteDialog")
        }
    }

    override fun onSlideRenameItemClick(view: View) {
        super.onSlideRenameItemClick(view)
        val tag = view.tag
        if (tag is LifeHelperItemViewBean) {
            val entity = tag.data as CruiseEntity
            val confirmationDialog = EditConfirmationDialog()
                .setContentInfo(getString(R.string.common_change_name))
                .setEditContent(entity.name)
                .setConfirmClickListener(getString(R.string.common_confirm_ok),
                    object : OnClickListener {
                        override fun onClick(mDialog: DialogFragment, secondEdit: String?) {
                            // Checks run in order: empty, then the FormatUtils format check, then
                            // a 40-character cap. Each failure toasts and returns with the dialog
                            // still open. For example, a 41-character name that passes the format
                            // check is rejected by the length check.
                            if (TextUtils.isEmpty(secondEdit)) {
                                CommonUtils.showInfoByToast(getString(R.string.other_name_can_not_null))
                                return
                            } else if (!FormatUtils.isPosDevServiceFormatValid(
                                    secondEdit
                                )) {
                                CommonUtils.showInfoByToast(getString(R.string.device_dialog_limit_character))
                                return
                            } else {
                                val name = secondEdit
                                if (name != null) {
                                    if (name.length > 40) {
                                        CommonUtils.showInfoByToast(getString(R.string.camera_name_too_long))
                                        return
                                    }
                                }
                            }
                            // Rename sends a new CruiseEntity filled by deepCopy from the row's
                            // entity, with only the name changed. The row's own entity is not
                            // modified here.
                            val newEntity = CruiseEntity()
                            newEntity.deepCopy(entity)

                            newEntity.name = secondEdit ?: ""

                            modeViewModel.renameCruise(newEntity)
                                .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider))
                                .subscribe({ result ->
                                    if (result.isSuccess) {
                                        mRecycleView.closeMenu()
                                        mDialog.dismiss()
                                    } else {
                                        // Results that are still loading are ignored rather than
                                        // toasted.
                                        if (!result.isLoading) {
                                            CommonUtils.showInfoByToast(result.message)
                                        }
                                    }
                                }) { throwable: Throwable ->
                                    if (throwable is ApiException) {
                                        CommonUtils.showInfoByToast(throwable.errMsg)
                                    } else {
                                        CommonUtils.showInfoByToast(throwable.message)
                                    }
                                }
                        }
                    })
            DialogUtils.INSTANCE.compatPadDialog(confirmationDialog, this, DialogUtils.CompatDialogBuilder()
                .gravity(Gravity.BOTTOM))
            confirmationDialog.show(childFragmentManager, "slideRenameDialog")
        }
    }

    override fun isDarkMode(): Boolean = true

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): CruiseListFragment {
            val fragment = CruiseListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
