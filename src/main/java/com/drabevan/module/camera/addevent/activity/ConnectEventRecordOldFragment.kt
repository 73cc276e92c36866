/*
 * Lists the event links of one camera device and lets the user switch each link on or off, rename
 * it, delete one or all of them, or open an editor to add or change one. View setup binds the
 * views, registers the item binder on a shared item list, wires the click handlers and subscribes
 * to the view model's LiveData before any query is started. Query, delete and update results come
 * back through those observers, which refill the list, swap the list for an empty placeholder, or
 * query the subjects again. A flag that records any change is returned as a fragment result on
 * destroy and, when true, posted on an event bus.
 */
package com.drabevan.module.camera.addevent.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageButton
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
import com.drabevan.module.camera.addevent.viewbinder.LinkEventRdItemViewBinder
import com.drabevan.module.camera.addevent.viewmodel.ConnectEventViewModel
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.ui.adapter.BaseMultiTypeAdapter
import com.drabevan.module.camera.ui.dialog.EventRenameEdittextDialog
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.module.camera.ui.dialog.SecondaryConfirmationDialog
import com.drabevan.module.camera.ui.titlebar.TitleBar
import me.drakeet.multitype.Items
import me.yokeyword.fragmentation.ISupportFragment
import analytics.EventStatistics

class ConnectEventRecordOldFragment : BaseFragment() {

    private lateinit var fabAddEvent: ImageButton
    private lateinit var titleBar: TitleBar
    private lateinit var rvItems: SlideRecyclerView
    private lateinit var btnAddEvent: Button
    private var mEmptyView: View? = null
    private lateinit var mShowItems: Items
    /**
     * Read from the arguments in initData; Kotlin's toString on a null String gives the text
     * "null", so a missing argument becomes that text rather than an error.
     */
    private lateinit var mDeviceId: String
    private lateinit var mAdapter: BaseMultiTypeAdapter
    private val mViewModel by viewModels<ConnectEventViewModel>()
    private lateinit var mDelEntity: DeleteEventEntity
    /**
     * Page size and start index passed to queryConnectSubject; neither is changed in this class,
     * so only the first page of 30 from index 0 is requested.
     */
    private var mSize: Int = 30
    private var mStartInx: Int = 0
    /**
     * Stays null until the subject LiveData first delivers. The add button treats null and empty
     * differently: null lets the user go on, an empty list blocks them with a toast.
     */
    private var mSubjectList: List<SubjectEntity>? = null
    private var mModel: String? = null

    /**
     * Set after a delete, an update or a child result, and reported in onDestroy so the opener can
     * refresh.
     */
    private var mEventIsUpdate: Boolean = false

    /**
     * Kept so that a dialog already showing is dismissed before a new one replaces it, and so the
     * button listeners can close it.
     */
    var mDeleteDialog: SecondaryConfirmationDialog? = null
    var renameDialog: EventRenameEdittextDialog? = null
    /**
     * Runs after observe() in the view setup, so both queries already have observers when their
     * results arrive.
     */
    private fun initData() {
        // 获取并关联设备id
        mDeviceId = arguments?.getString(Constants.INTENT_KEY_DEVICE_ID).toString()
        // Like the device id, this is never null after this line: a missing argument turns into
        // the text "null".
        mModel = arguments?.getString(Constants.INTENT_KEY_DEVICE_MODEL).toString()

        // 触发事件查询
        mViewModel.querySubjectEvent(mDeviceId)
        //查询关联事件
        mViewModel.queryConnectSubject(mDeviceId, mStartInx, mSize)
        // The guide page is offered only for models matched by these three checks.
        if (mModel != null && (CameraConfig.isG5Camera(mModel) || CameraPageConfigEntity.isG100(
                mModel
            ) || CameraPageConfigEntity.isG350(
                mModel
            ))
        ) {
            // The flag is stored per device and defaults to true, so the guide opens at most once
            // per device. It is cleared even when navigation returns no fragment.
            if (getConnectEventGuideEnable()) {
                // 关联事件介绍页
                val f: ISupportFragment? = ARouter.getInstance()
                    .build("/lm_camera/AssociateEventGuideFragment")
                    .withString("did", mDeviceId)
                    .navigation() as ISupportFragment?
                f?.also {
                    start(it)
                }
                setConnectEventGuideEnable(false)
            }
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_activity_query_link_event_record
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * Order matters: the views and the adapter must exist before initEvent wires clicks and
     * observe fills the list, and initData starts the queries last.
     */
    override fun initData(savedInstanceState: Bundle?) {
        rvItems = requireView().findViewById(R.id.rv_items)
        fabAddEvent = requireView().findViewById(R.id.fab_add_event)
        titleBar = requireView().findViewById(R.id.title_bar)

        val binder =
            LinkEventRdItemViewBinder(requireActivity(), object : LinkEventRdItemViewBinder.OnSlideItemClickListener {
                override fun onSwitchClick(entity: ConnectEventEntity, position: Int) {
                    // Flips the link state, so a linked entry becomes unlinked and any other state
                    // becomes linked.
                    val newLinkStatus: Int =
                        if (entity.linkState == LinkState.LINKED.state) LinkState.UNLINKED.state else LinkState.LINKED.state
                    val newEntity = UpdateEventEntity(
                        entity.color,
                        entity.eventDefinitionId,
                        entity.eventId,
                        newLinkStatus,
                        mDeviceId,
                        entity.subjectId,
                        entity.subjectModel,
                        entity.linkEventType,
                        entity.params,
                        "",
                        entity.eventName,
                    )
                    // Its result comes back through mUpdateLiveData, which queries the subjects
                    // again and marks the change.
                    mViewModel.updateConnectEvent(newEntity)

                }

                override fun onItemClick(entity: ConnectEventEntity, position: Int) {
                    EditConnectEventFragment.launch(this@ConnectEventRecordOldFragment, mDeviceId, true, entity)
                }

                override fun onRename(entity: ConnectEventEntity, position: Int) {
                    // Closes the open swipe menu before the dialog appears, so the row does not
                    // stay slid open behind it.
                    rvItems.closeMenu()
                    showRenameDialog(entity)
                }

                override fun onDelete(entity: ConnectEventEntity, position: Int) {
                    rvItems.closeMenu()
                    showDeleteDialog(entity)
                }
            })

        // The adapter reads this list directly; observers change it in place and then notify the
        // adapter.
        mShowItems = Items()
        mAdapter = BaseMultiTypeAdapter(mShowItems)
        mAdapter.register(ConnectEventEntity::class.java, binder)
        rvItems.layoutManager = LinearLayoutManager(requireContext())
        rvItems.adapter = mAdapter

        // 初始化事件，数据
        initEvent()

        // 更新ui
        observe()
        initData()
    }

    /**
     * The key joins the device id with a fixed suffix and lives in the "camera_device_sp" store;
     * true is returned until a value has been written.
     */
    private fun getConnectEventGuideEnable(): Boolean {
        return Prefer.getBoolean(
            mDeviceId + "_connect_event_guide_need_show",
            true,
            "camera_device_sp"
        )
    }

    private fun setConnectEventGuideEnable(enable: Boolean) {
        Prefer.putBoolean(
            mDeviceId + "_connect_event_guide_need_show",
            enable,
            "camera_device_sp"
        )
    }

    private fun initEvent() {
        titleBar.setOnLeftClickListener {
            activity?.onBackPressed()
        }
        // The title bar's right icon passes null, which asks for every event link of the device to
        // be deleted.
        titleBar.ivRight.setOnClickListener {
            showDeleteDialog(null)
        }

        fabAddEvent.setOnClickListener {
            // Blocks adding only when the subjects are known to be empty; a list that has not
            // loaded yet lets the editor open.
            if (mSubjectList != null && mSubjectList!!.isEmpty()) {
                Toast.makeText(activity, R.string.device_camera_no_connect_event, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The limit is checked against the items currently shown, not against a count from the
            // server.
            if (mShowItems.size >= Constants.MAX_CONNECT_EVENT_COUNT) {
                Toast.makeText(activity, R.string.device_count_limit, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            EventStatistics.trackAddClick()
            EditConnectEventFragment.launch(this@ConnectEventRecordOldFragment, mDeviceId)
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setViewGone() {
        rvItems.visibility = View.GONE
        fabAddEvent.visibility = View.GONE
        titleBar.ivRight.visibility = View.GONE
    }

    @SuppressLint("RestrictedApi")
    private fun setViewVisible() {
        rvItems.visibility = View.VISIBLE
        fabAddEvent.visibility = View.VISIBLE
        titleBar.ivRight.visibility = View.VISIBLE
        mEmptyView?.visibility = View.GONE
    }

    /**
     * A null entity means the whole device: it selects the second title and leaves linkEventIds
     * unset in the request.
     */
    private fun showDeleteDialog(eventEntity: ConnectEventEntity?) {
        if (mDeleteDialog?.isAdded == true) {
            mDeleteDialog?.dismiss()
        }

        val title =
            if (eventEntity != null) resources.getString(R.string.device_delete_event_tips) else resources.getString(
                R.string.device_camera_delete_tips_2
            )
        mDeleteDialog = SecondaryConfirmationDialog()
            .setTitle(title)
            .setContentInfo(getString(R.string.app_camera_pop_playback_delete_flie_text))
            .setCancelClickListener(getString(R.string.common_cancel), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, s: String?) {
                    mDeleteDialog?.dismiss()
                }
            })
            .setConfirmClickListener(getString(R.string.doorlock_delete), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, s: String?) {
                    mDeleteDialog?.dismissAllowingStateLoss()
                    // A new request object is built on each confirm; only a single-row delete
                    // fills in the one event id.
                    mDelEntity = DeleteEventEntity(null, mDeviceId)
                    if (eventEntity != null) {
                        mDelEntity.linkEventIds = arrayListOf(eventEntity.eventId)
                    }
                    mViewModel.deleteConnectEvent(mDelEntity)
                }
            })

        // Shows the dialog anchored to the bottom, with the pad layout adjustment applied first.
        mDeleteDialog?.let {
            //pad适配
            DialogUtils.INSTANCE.compatPadDialog(
                it, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
            )
            it.show(childFragmentManager, null)
        }
    }

    /**
     * Every observer is bound to this fragment's lifecycle, so no callback runs after the fragment
     * is destroyed.
     */
    fun observe() {

        mViewModel.mConnectEventLiveData?.let {
            it.observe(this) { datas ->
                EventStatistics.trackLoadingResult("成功", "")
                // An empty result shows the placeholder and returns early, leaving the old items
                // in mShowItems although they are hidden.
                if (datas.isEmpty()) {
                    showEmptyView()
                    return@observe
                }
                // A non-empty result replaces the whole list rather than appending to it, so a
                // page 0 result never duplicates rows.
                mShowItems.clear()
                mShowItems.addAll(datas)
                mAdapter.notifyDataSetChanged()
                setViewVisible()
            }
        }

        mViewModel.mSubjectLiveData?.let {
            it.observe(this) { datas ->
                mSubjectList = datas
            }
        }

        mViewModel.mDeleteLiveData?.let {
            it.observe(this) { it2 ->
                if (it2.isSuccess) {
                    mViewModel.querySubjectEvent(mDeviceId)
                    mEventIsUpdate = true
                } else if (!it2.isNetworkError) {
                    Toast.makeText(requireContext(), R.string.device_camera_delete_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }

        mViewModel.mUpdateLiveData?.let {
            // Any emission counts as a change; the value is not checked for success.
            it.observe(this) {
                mViewModel.querySubjectEvent(mDeviceId)
                mEventIsUpdate = true
            }
        }

        mViewModel.mErrorLiveData?.let {
            it.observe(this) {
                EventStatistics.trackLoadingResult("失败", it)
                // An error hides the list only when nothing has been loaded yet. The empty
                // placeholder is not shown in that case.
                if (mShowItems.isEmpty()) {
                    setViewGone()
                }
            }
        }
    }

    /**
     * The ViewStub can be inflated only once, so the inflated view is cached in mEmptyView and
     * reused on later calls.
     */
    private fun showEmptyView() {
        setViewGone()
        if (mEmptyView == null) {
            mEmptyView = (requireView().findViewById(R.id.view_stub) as ViewStub).inflate()
        }
        mEmptyView?.visibility = View.VISIBLE
        // The button lookup and its click listener are set again each time the placeholder is
        // shown.
        btnAddEvent = mEmptyView!!.findViewById(R.id.btn_add_event)
        btnAddEvent.setOnClickListener {
            EventStatistics.trackAddClick()
            EditConnectEventFragment.launch(this, mDeviceId)
        }
    }

    /**
     * The result bundle is set before super.onDestroy(). The bus post on "ConnectEvent" happens
     * only when something changed.
     */
    override fun onDestroy() {
        val bundle = Bundle().apply {
            putBoolean(Constants.INTENT_KEY_EVENT_IS_UPDATE, mEventIsUpdate)
        }
        setFragmentResult(Activity.RESULT_OK, bundle)
        if (mEventIsUpdate) {
            LiveEventBus.get("ConnectEvent", Boolean::class.java).post(true)
        }
        super.onDestroy()
    }

    /**
     * When the editor returns OK, the list is cleared and the subjects are queried again. The flag
     * takes the child's value, so a false from the child replaces an earlier true.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        if (requestCode == Constants.REQUEST_START_ACTIVITY && resultCode == Activity.RESULT_OK) {
            mShowItems.clear()
            mViewModel.querySubjectEvent(mDeviceId)
            mEventIsUpdate = data?.getBoolean(Constants.INTENT_KEY_EVENT_IS_UPDATE, false) ?: false

        }
        super.onFragmentResult(requestCode, resultCode, data)
    }

    /**
     * Returns true only for a non-empty name that passes the format check; each failure shows its
     * own message and keeps the dialog open.
     */
    private fun renameEvent(entity: ConnectEventEntity, name: String?): Boolean {
        if (TextUtils.isEmpty(name)) {
            showErrorInfo(-1, getString(R.string.other_name_can_not_null))
            return false
        }
        if (!FormatUtils.isPosDevServiceFormatValid(name)) {
            showErrorInfo(-1, getString(R.string.accessory_dialog_limit_character_fios))
            return false
        }
        return true
    }

    /**
     * Shows nothing if the activity is gone or finishing, if the message is empty, or if the code
     * is 108. Otherwise the formatted code is appended to the message.
     */
    private fun showErrorInfo(errorCode: Int, defInfo: String?) {
        val activity = activity
        if (activity != null && !activity.isFinishing && !TextUtils.isEmpty(defInfo)) {
            if (errorCode != 108) {
                AppUtils.makeText(
                    context, String.format(
                        defInfo + "%s", ErrorCode.formatCode(
                            wrapCode(
                                errorCode, "1010"
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * The callback returns true to close the dialog and false to keep it open after a failed
     * check. The rename result is not observed in this class.
     */
    private fun showRenameDialog(entity: ConnectEventEntity) {
        renameDialog = EventRenameEdittextDialog(
            getString(R.string.common_cancel),
            getString(R.string.common_confirm_ok),
            getString(R.string.security_common_name),
            entity.eventName,
        ) { name ->
            if (renameEvent(entity, name)) {
                name?.let {
                    mViewModel.renameConnectEvent(entity, mDeviceId, it)
                }
                renameDialog?.dismissAllowingStateLoss()
                return@EventRenameEdittextDialog true
            }
            false
        }
        renameDialog?.show(childFragmentManager, "event_rename")
    }

    // 错误码前加类型前缀
    fun wrapCode(code: Int, type: String): String {
        return type + code
    }

}
