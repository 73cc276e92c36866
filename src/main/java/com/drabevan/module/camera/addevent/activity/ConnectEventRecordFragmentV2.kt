/*
 * Shows and manages the list of linked camera events for one device, and restricts editing for
 * users whose cloud storage status marks them as free. initData(bundle) binds the views, builds
 * the two clickable pay hints and the list adapter, then calls initEvent, observe and the private
 * initData, and finally applies the free-user styling. The private initData reads the device id
 * and model and fires the view model queries, while observe turns each LiveData result into list,
 * empty-view and button visibility updates. The flags cloudServiceIsOpen and
 * isNeedCheckCloudServiceStatus are shared by every visibility method through isFreeUser().
 * mEventIsUpdate collects edits made here or in the edit page, and onDestroy returns it as a
 * fragment result and posts it on LiveEventBus.
 */
package com.drabevan.module.camera.addevent.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraConfig
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.code.ErrorCode
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.addevent.bean.DeleteEventEntity
import com.drabevan.module.camera.addevent.bean.LinkState
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.addevent.bean.UpdateEventEntity
import com.drabevan.module.camera.addevent.viewbinder.LinkEventRdItemViewBinderV2
import com.drabevan.module.camera.addevent.viewmodel.ConnectEventViewModel
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.ui.adapter.BaseMultiTypeAdapter
import com.drabevan.module.camera.ui.dialog.EventRenameEdittextDialog
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.module.camera.ui.dialog.SecondaryConfirmationDialog
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.camera.utils.JumpToPageUtil
import analytics.EventStatistics
import me.drakeet.multitype.Items
import me.yokeyword.fragmentation.ISupportFragment

/**
 * ConnectEventRecordFragment V2
 *
 * If it is a free user, sliding on the list is disabled.
 */
class ConnectEventRecordFragmentV2 : BaseFragment() {

    /**
     * Lateinit and assigned only in the private initData(); the click handlers and the guide
     * preference key read it, so they must not run before that call.
     */
    private lateinit var mDeviceId: String
    /**
     * Page size passed to queryConnectSubject together with mStartInx; neither value is changed
     * anywhere in this class, so only the first page of 30 is requested.
     */
    private var mSize = 30
    private var mStartInx = 0
    /**
     * Set to true after a successful update or delete. It is overwritten from the edit page's
     * result, and onDestroy reports it upward.
     */
    private var mEventIsUpdate = false
    /**
     * Lazily creates a ConnectEventViewModel scoped to this fragment, so it survives configuration
     * changes together with the fragment.
     */
    private val mViewModelDelegate = viewModels<ConnectEventViewModel>()
    private val mViewModel: ConnectEventViewModel
        get() = mViewModelDelegate.value

    private var mModel: String? = null

    /**
     * Latest subject list from mSubjectLiveData. The add button refuses to open the editor only
     * when this is non-null and empty; a null value (not loaded yet) lets the click through.
     */
    private var mSubjectList: List<SubjectEntity>? = null
    /**
     * Backing list of the multitype adapter; the add-count limit and the button visibility checks
     * read its size.
     */
    private lateinit var mShowItems: Items
    private lateinit var mAdapter: BaseMultiTypeAdapter

    var mDeleteDialog: SecondaryConfirmationDialog? = null
    var renameDialog: EventRenameEdittextDialog? = null

    private var disableView: View? = null
    private lateinit var btnAddEvent: Button
    private var tvPayHint: TextView? = null
    private var mEmptyView: View? = null
    private var mGuidePayEmptyView: View? = null
    private var mHasPayEmptyView: View? = null

    /**
     * Rebuilt on every delete confirmation and handed to the view model.
     */
    private lateinit var mDelEntity: DeleteEventEntity

    private lateinit var rvItems: SlideRecyclerView
    private lateinit var fabAddEvent: ImageButton
    private lateinit var titleBar: TitleBar

    /**
     *  Whether to check the cloud service status
     *  true: need check
     *  false: do not need check, mainly used by some product lists: G2H_PRO,G3,G4,etc.
     * */
    var isNeedCheckCloudServiceStatus = true

    // Set from the cloud storage service's closed status; true marks a free user
    var cloudServiceIsOpen = false

    //  Whether the event definition in the current page has been modified. If modified, it is passed to the upper page

    override fun getResLayoutId(): Int {
        // Layout that must contain rv_items, tv_pay_hint, fab_add_event, title_bar and the three
        // empty views looked up in initData(bundle).
        return R.layout.lm_camera_activity_query_link_event_record_v2
    }

    private fun initData() {
        // Both values come from the fragment arguments; the queries below depend on mDeviceId
        // being set first.
        mDeviceId = arguments?.getString(Constants.INTENT_KEY_DEVICE_ID).toString()
        mModel = arguments?.getString(Constants.INTENT_KEY_DEVICE_MODEL).toString()

        // Fires three requests in order: the cloud status (feeds isFreeUser), the subject list
        // (feeds the add-button check) and the first page of linked events.
        mViewModel.run {
            queryCloudStorageServiceOpenStatus(mDeviceId)
            querySubjectEvent(mDeviceId)
            queryConnectSubject(mDeviceId, mStartInx, mSize)
        }
        mModel?.let {
            // The guide page opens automatically only for the listed models and only while the
            // per-device preference is still true.
            if ((CameraConfig.isG5Camera(it) ||
                        CameraPageConfigEntity.isG350(it) ||
                        CameraPageConfigEntity.isG3(it) ||
                        CameraPageConfigEntity.isG100(it) ||
                        CameraConfig.isG4ProCamera(it) ||
                        CameraConfig.isG400Camera(it)) &&
                connectEventGuideEnable
            ) {
                (ARouter.getInstance().build("/lm_camera/AssociateEventGuideFragment")
                    .withString("did", mDeviceId)
                    .navigation() as ISupportFragment?)?.let { fragment ->
                    start(fragment)
                }
                // Writing false to the preference keeps the guide from opening on later visits to
                // this device.
                connectEventGuideEnable = false
            }
            //  G3 G4 G2H_PRO g4 does not need to check the cloud storage service status
            if (CameraPageConfigEntity.isG3(it) ||
                CameraConfig.isG2HProCamera(it) ||
                CameraConfig.isG4Camera(it)
            ) {
                // For these models isFreeUser() always returns false, so the list stays enabled
                // whatever the cloud status reports.
                isNeedCheckCloudServiceStatus = false
            }
        }

    }

    override fun initData(bundle: Bundle?) {
        // All views are looked up from requireView(), so this runs only after the fragment's view
        // exists.
        rvItems = requireView().findViewById(R.id.rv_items)
        tvPayHint = requireView().findViewById(R.id.tv_pay_hint)
        fabAddEvent = requireView().findViewById(R.id.fab_add_event)
        titleBar = requireView().findViewById(R.id.title_bar)
        // The second right title button opens the same guide page as the automatic launch, with no
        // preference check.
        titleBar.setOnSecondRightClickListener {
            (ARouter.getInstance().build("/lm_camera/AssociateEventGuideFragment")
                .withString("did", mDeviceId)
                .navigation() as ISupportFragment?)?.let { fragment ->
                start(fragment)
            }
        }


        mEmptyView = requireView().findViewById(R.id.empty_view)
        mHasPayEmptyView = requireView().findViewById(R.id.iv_empty_view_for_has_pay)
        mGuidePayEmptyView =
            requireView().findViewById(R.id.iv_empty_view_for_need_pay)

        // Builds the hint text1 + text2 with only the text2 part clickable. For example, text1 of
        // 10 chars and text2 of 5 chars make a 15-char string with both spans covering indices 10
        // until 15.
        mGuidePayEmptyView?.findViewById<TextView>(R.id.tv_empty_hit)?.apply {
            val text1 = getString(R.string.app_camera_setting_asscoated_event_unpaid_text1)
            val text2 = getString(R.string.app_camera_setting_asscoated_event_unpaid_learn_more)
            val payHint = text1 + text2
            val spannableString = SpannableString(payHint)

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    (ARouter.getInstance().build("/lm_camera/AssociateEventGuideFragment")
                        .withString("did", mDeviceId)
                        .navigation() as ISupportFragment?)?.let { fragment ->
                        start(fragment)
                    }
                }

                // Sets the link color and clears the shadow on every draw. highlightColor resolves
                // to the enclosing TextView from apply, so the press highlight becomes
                // transparent.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#4660FF")
                    highlightColor = Color.TRANSPARENT
                    ds.clearShadowLayer()
                }
            }
            spannableString.setSpan(
                clickableSpan,
                text1.length,
                payHint.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The foreground span repeats the same color over the same range, so the color holds
            // even when the clickable span's draw state is not applied.
            val foregroundColorSpan =
                ForegroundColorSpan(Color.parseColor("#4660FF"))

            spannableString.setSpan(
                foregroundColorSpan,
                text1.length,
                payHint.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Without LinkMovementMethod the TextView does not deliver touches to
            // ClickableSpan.onClick.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableString
        }

        tvPayHint?.apply {
            val text1 = getString(R.string.app_camera_setting_asscoated_event_unpaid_hint)
            val text2 = getString(R.string.app_camera_setting_asscoated_event_unpaid_subscribe)
            // A space separates the two parts, so the link starts one character later. For
            // example, text1 of 10 chars places the span from 11 to the end and leaves the space
            // unlinked.
            val payHint = "$text1 $text2"
            val spannableString = SpannableString(payHint)
            val offsetLength = text1.length + 1
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Opens the storage purchase page; onResume re-queries the cloud status when
                    // the user comes back.
                    JumpToPageUtil.jumpToStoragePayPage()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#4660FF")
                    highlightColor = Color.TRANSPARENT
                    ds.clearShadowLayer()
                }
            }
            spannableString.setSpan(
                clickableSpan,
                offsetLength,
                payHint.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val foregroundColorSpan =
                ForegroundColorSpan(Color.parseColor("#4660FF"))

            spannableString.setSpan(
                foregroundColorSpan,
                offsetLength,
                payHint.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            movementMethod = LinkMovementMethod.getInstance()
            text = spannableString
        }

        //SlideRecyclerView
        val itemViewBinder =
            LinkEventRdItemViewBinderV2(requireActivity(), object : LinkEventRdItemViewBinderV2.OnSlideItemClickListener {
                override fun onItemClick(entity: ConnectEventEntity, position: Int) {
                    // Free users cannot open the editor; the list is also dimmed for them by
                    // updateDisableView.
                    if (isFreeUser()) return
                    mModel?.let { model ->
                        EditConnectEventFragmentV2.launch(
                            this@ConnectEventRecordFragmentV2,
                            mDeviceId,
                            model,
                            true,
                            entity
                        )
                    }
                }

                override fun onSwitchClick(entity: ConnectEventEntity, position: Int) {
                    if (isFreeUser()) return
                    //Switch needing to change
                    val state = if (entity.linkState == LinkState.LINKED.state) {
                        LinkState.UNLINKED.state
                    } else {
                        LinkState.LINKED.state
                    }
                    // Copies every field of the row unchanged except the new state and this
                    // fragment's device id. The list is not touched locally; the mUpdateLiveData
                    // observer reacts to the result.
                    val updateEntity = UpdateEventEntity(
                        entity.color,
                        entity.eventDefinitionId,
                        entity.eventId,
                        state,
                        mDeviceId,
                        entity.subjectId,
                        entity.subjectModel,
                        entity.linkEventType,
                        entity.params,
                        entity.position,
                        entity.eventName
                    )

                    mViewModel.updateConnectEvent(updateEntity)
                }

                override fun onRename(entity: ConnectEventEntity, position: Int) {
                    // Closes the open slide menu before the dialog appears, so the row does not
                    // stay swiped.
                    rvItems.closeMenu()
                    showRenameDialog(entity)
                }

                override fun onDelete(entity: ConnectEventEntity, position: Int) {
                    rvItems.closeMenu()
                    showDeleteDialog(entity)
                }
            })


        // The adapter wraps mShowItems directly, so later clear/addAll calls on that list change
        // what the adapter shows once it is notified.
        mShowItems = Items()
        mAdapter = BaseMultiTypeAdapter(mShowItems)
        mAdapter.register(ConnectEventEntity::class.java, itemViewBinder)

        rvItems.layoutManager = LinearLayoutManager(requireContext())
        rvItems.adapter = mAdapter

        // Observers are attached before the private initData fires the queries. The last two calls
        // apply the defaults (cloudServiceIsOpen false) until the status arrives.
        initEvent()
        observe()
        initData()
        updateDisableView()
        updateEmptyView()

    }

    private fun initEvent() {
        titleBar.setOnLeftClickListener {
            activity?.onBackPressed()
        }
        // The right title icon deletes with a null entity, which builds the request without
        // linkEventIds.
        titleBar.ivRight.apply {
            setOnClickListener {
                showDeleteDialog(null)
            }
        }
        fabAddEvent.run {
            setOnClickListener {
                if (mSubjectList?.isEmpty() == true) {
                    Toast.makeText(activity, R.string.device_camera_no_connect_event, Toast.LENGTH_SHORT)
                        .show()
                    return@setOnClickListener
                }
                // Caps the number of linked events at Constants.MAX_CONNECT_EVENT_COUNT, counted
                // from the rows currently shown.
                if (mShowItems.size >= Constants.MAX_CONNECT_EVENT_COUNT) {
                    Toast.makeText(activity, R.string.device_count_limit, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                EventStatistics.trackAddClick()
                // Opens the editor without an entity, unlike the row click, which passes true and
                // the clicked entity.
                mModel?.let { model ->
                    EditConnectEventFragmentV2.launch(
                        this@ConnectEventRecordFragmentV2,
                        mDeviceId,
                        model
                    )
                }
            }
        }
    }

    /**
     * Hides the list and shows the empty container. Its two buttons are rewired on every call: the
     * unpaid one opens the purchase page, and the paid one opens the editor.
     */
    private fun showEmptyView() {
        setViewGone()
        mEmptyView?.visibility = View.VISIBLE

        mGuidePayEmptyView!!.findViewById<Button>(R.id.btn_add_event).setOnClickListener {
            JumpToPageUtil.jumpToStoragePayPage()
        }

        // Which of the two empty views is visible is decided separately by updateEmptyView.
        btnAddEvent = mHasPayEmptyView!!.findViewById(R.id.btn_add_event)
        btnAddEvent.setOnClickListener {
            EventStatistics.trackAddClick()
            mModel?.let { model ->
                EditConnectEventFragmentV2.launch(
                    this@ConnectEventRecordFragmentV2,
                    mDeviceId,
                    model
                )
            }
        }

    }

    @SuppressLint("RestrictedApi")
    private fun setViewGone() {
        rvItems.visibility = View.GONE
    }

    @SuppressLint("RestrictedApi")
    private fun setViewVisible() {
        // The reverse of showEmptyView: the list becomes visible and the empty container is
        // hidden.
        rvItems.visibility = View.VISIBLE
        mEmptyView?.visibility = View.GONE
    }

    private fun showDeleteDialog(eventEntity: ConnectEventEntity?) {
        // Dismisses a dialog that is still attached, so repeated taps do not stack confirmation
        // dialogs.
        if (mDeleteDialog?.isAdded == true) {
            mDeleteDialog?.dismiss()
        }
        // The title differs between the delete-all case (null entity) and the single-event case.
        val title =
            if (eventEntity == null) resources.getString(R.string.device_camera_delete_tips_2) else resources.getString(
                R.string.device_delete_event_tips
            )
        mDeleteDialog = SecondaryConfirmationDialog().setTitle(title)
            .setContentInfo(getString(R.string.app_camera_pop_playback_delete_flie_text))
            .setCancelClickListener(getString(R.string.common_cancel), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, clickText: String?) {
                    mDeleteDialog?.dismiss()
                }
            }).setConfirmClickListener(
                getString(R.string.doorlock_delete), object : OnClickListener {

                    override fun onClick(dialog: DialogFragment, clickText: String?) {
                        // Uses dismissAllowingStateLoss so the dismissal does not throw if state
                        // was already saved.
                        mDeleteDialog?.dismissAllowingStateLoss()

                        // The ids stay null for the delete-all case. For a single row, the list
                        // holds just that row's eventId. The outcome arrives through
                        // mDeleteLiveData.
                        mDelEntity = DeleteEventEntity(null, mDeviceId)
                        if (eventEntity != null) {
                            mDelEntity.linkEventIds = arrayListOf(eventEntity.eventId)
                        }

                        mViewModel.deleteConnectEvent(mDelEntity)
                    }
                })
        mDeleteDialog?.apply {
            // Applies the shared pad-compatible layout with bottom gravity before showing the
            // dialog in the child fragment manager.
            DialogUtils.INSTANCE.compatPadDialog(
                this,
                this@ConnectEventRecordFragmentV2,
                DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
            )
            show(childFragmentManager, null)
        }
    }

    private fun showErrorInfo(errorCode: Int, errorMessage: String?) {
        // Nothing is shown once the host activity is gone or finishing.
        if (activity == null || activity!!.isFinishing) {
            return
        }
        // Empty messages and code 108 are silent. Otherwise the message is followed by the
        // formatted wrapped code, for example code -1 becomes "1010-1" before
        // ErrorCode.formatCode.
        if (!TextUtils.isEmpty(errorMessage) && errorCode != 108) {
            AppUtils.makeText(
                context,
                String.format(errorMessage + "%s", ErrorCode.formatCode(wrapCode(errorCode, "1010")))
            )
        }
    }

    fun wrapCode(errorCode: Int, type: String): String {
        // Plain string concatenation with the type first: wrapCode(5, "1010") returns "10105".
        return type + errorCode
    }

    /**
     * Only validates the text and reports the problem through showErrorInfo with code -1; the
     * actual rename request is made by the caller.
     */
    private fun renameEvent(entity: ConnectEventEntity, rename: String?): Boolean {
        if (TextUtils.isEmpty(rename)) {
            showErrorInfo(-1, getString(R.string.other_name_can_not_null))
            return false
        }
        if (!FormatUtils.isPosDevServiceFormatValid(rename)) {
            showErrorInfo(-1, getString(R.string.accessory_dialog_limit_character_fios))
            return false
        }

        return true
    }

    private fun showRenameDialog(entity: ConnectEventEntity) {
        val leftText: String = getString(R.string.common_cancel)
        val centerText: String = getString(R.string.common_confirm_ok)
        // The callback's Boolean tells the dialog whether the input was accepted. On true it sends
        // the rename and dismisses; on false it returns without dismissing.
        renameDialog = EventRenameEdittextDialog(
            leftText,
            centerText,
            getString(R.string.security_common_name),
            entity.eventName
        ) { rename ->
            if (renameEvent(entity, rename)) {
                rename?.let {
                    mViewModel.renameConnectEvent(entity, mDeviceId, it)
                }
                renameDialog?.dismissAllowingStateLoss()
                true
            } else {
                false
            }
        }
        renameDialog?.show(childFragmentManager, "event_rename")
    }

    private fun updateAddBtnVisibility() {
        // The add button shows only for a non-free user who already has rows; with no rows, the
        // paid empty view's button takes its place.
        fabAddEvent.visibility = if (isFreeUser()) {
            View.GONE
        } else if (mShowItems.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

    }

    private fun updateDeleteVisibility() {
        titleBar.ivRight.run {
            // Uses the same rule as the add button, so the delete-all icon never shows for free
            // users or an empty list.
            visibility = if (isFreeUser()) {
                View.GONE
            } else if (mShowItems.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Dims the list and disables sliding for free users
     */
    private fun updateDisableView() {
        // The free state is recomputed each time the cloud status arrives. Sliding, and with it
        // the rename and delete menus, is switched off, and the pay hint is shown.
        if (isFreeUser()) {
            rvItems.setSlideEnable(false)
            rvItems.alpha = (0.4F)
            tvPayHint?.visibility = View.VISIBLE
        } else {
            rvItems.setSlideEnable(true)
            tvPayHint?.visibility = View.GONE
            rvItems.alpha = (1F)
        }
    }

    private fun updateEmptyView() {
        // Only the paid empty view is toggled here; the unpaid one keeps its layout visibility.
        mHasPayEmptyView?.visibility = if (isFreeUser()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     *  listener
     */
    fun observe() {

        // Each result replaces the whole list. An empty result switches to the empty view without
        // notifying the adapter, because the list is hidden.
        mViewModel.mConnectEventLiveData?.observe(this) {
            // Event list page loading is successful
            EventStatistics.trackLoadingResult("\u6210\u529f", "")
            // Update UI
            mShowItems.clear()

            if (it.isEmpty()) {
                //Display empty view
                showEmptyView()
            } else {
                mShowItems.addAll(it)
                mAdapter.notifyDataSetChanged()
                setViewVisible()
            }
            // Both buttons depend on the new item count, so they are refreshed after every list
            // result.
            updateAddBtnVisibility()
            updateDeleteVisibility()
        }

        mViewModel.apply {
            cloudStorageServiceOpenStatusLiveData.observe(this@ConnectEventRecordFragmentV2) {
                // A status marked closed makes cloudServiceIsOpen true, which isFreeUser treats as
                // a free user. A null status yields false. All four views that depend on
                // isFreeUser are then refreshed.
                cloudServiceIsOpen = it?.isClosed == true
                updateEmptyView()
                updateDisableView()
                updateAddBtnVisibility()
                updateDeleteVisibility()
            }
        }
        //Last event list
        mViewModel.mSubjectLiveData?.observe(this) {
            // Stored for the add button's empty check.
            mSubjectList = it
        }

        //editing event
        mViewModel.mUpdateLiveData?.observe(this) {
            // Request All events again
            mViewModel.querySubjectEvent(mDeviceId)
            // An update result only re-queries the subject list and marks the page as changed; it
            // does not re-run queryConnectSubject.
            mEventIsUpdate = true
        }

        /**
         * Delete
         */
        mViewModel.mDeleteLiveData?.observe(this) {
            // A successful delete re-queries the subjects and marks the page as changed. A failure
            // shows a toast only when it is not a network error.
            if (it.isSuccess) {
                mViewModel.querySubjectEvent(mDeviceId)
                mEventIsUpdate = true
            } else if (!it.isNetworkError) {
                Toast.makeText(
                    requireContext(),
                    R.string.device_camera_delete_failed,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Exception info of the event list query
        mViewModel.mErrorLiveData?.observe(this) {

            // The event list page failed to load
            EventStatistics.trackLoadingResult(
                "\u5931\u8d25",
                it
            )

            // The list is hidden only when nothing was loaded before, so earlier results stay
            // visible after a failed refresh.
            if (mShowItems.isEmpty()) {
                setViewGone()
            }
        }

    }

    override fun onDestroy() {
        // The update flag is always returned as RESULT_OK, whether it is true or false.
        val data = Bundle()
        data.putBoolean(Constants.INTENT_KEY_EVENT_IS_UPDATE, mEventIsUpdate)
        setFragmentResult(ISupportFragment.RESULT_OK, data)

        //  Sending notification to renew through LiveEventBus Refresh event definition
        if (mEventIsUpdate) {
            // Callers listening on the "ConnectEvent" channel are notified only when something
            // changed.
            LiveEventBus.get("ConnectEvent", Boolean::class.java).post(true)
        }
        super.onDestroy()
    }

    /**
     * low-level user
     */
    fun isFreeUser(): Boolean {
        // Returns cloudServiceIsOpen for models that check the cloud status, and always false for
        // the models excluded in the private initData.
        return if (isNeedCheckCloudServiceStatus) {
            cloudServiceIsOpen
        } else {
            false
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        // Handles only the editor's request code with RESULT_OK. The items are cleared and the
        // subjects re-queried.
        if (requestCode == Constants.REQUEST_START_ACTIVITY && resultCode == ISupportFragment.RESULT_OK) {
            //need to update
            mShowItems.clear()

            mViewModel.querySubjectEvent(mDeviceId)
            // Overwrites rather than ORs the flag, so an editor result of false resets an earlier
            // true from this page.
            mEventIsUpdate = data?.getBoolean(Constants.INTENT_KEY_EVENT_IS_UPDATE, false) ?: false
        }
        super.onFragmentResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // obtain the cloud storage service status
        mViewModel.queryCloudStorageServiceOpenStatus(mDeviceId)
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * Persisted per device in the "camera_device_sp" store under mDeviceId plus a suffix,
     * defaulting to true. It reads mDeviceId, so it is valid only after the private initData has
     * set it.
     */
    private var connectEventGuideEnable: Boolean
        get() = Prefer.getBoolean(
            mDeviceId + "_connect_event_guide_need_show",
            true,
            "camera_device_sp"
        )
        set(data) {
            Prefer.putBoolean(
                mDeviceId + "_connect_event_guide_need_show",
                data,
                "camera_device_sp"
            )
        }
}
