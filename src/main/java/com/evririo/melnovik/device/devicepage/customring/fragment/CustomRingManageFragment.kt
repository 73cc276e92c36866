/*
 * Lists custom ringtones in one of two modes, picked by the routed jump source. In device-setting
 * mode it shows one device's ringtones: tapping a row tells the device to play it, and deleting
 * removes it from the device. In library mode it shows the user's ringtones from the server:
 * tapping a row downloads the file if needed and plays it locally. Repository Rx streams refill
 * the shared Items list and adapter and switch between empty and content UI, while
 * RingtoneManagerViewModel results come back through observers set in initObserver and often
 * trigger a reload. ARouter injection must run in onCreate before anything reads the mode, and
 * this fragment's own first load starts when the enter animation ends.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.permission.requestAudioPermissions
import com.evririo.melnovik.R
import com.evririo.melnovik.application.helper.rxjava.ApiException2
import com.evririo.melnovik.application.utils.PermissionHelper
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.dialog.EditDialog
import com.evririo.melnovik.device.devicepage.customring.bean.DialogParams
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneDeviceInfo
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo
import com.evririo.melnovik.device.devicepage.customring.binder.RingtoneManagerItemBinder
import com.evririo.melnovik.device.devicepage.customring.model.RingtoneRepository
import com.evririo.melnovik.device.devicepage.customring.provider.ICustomRingtone
import com.evririo.melnovik.device.devicepage.customring.viewmodel.RingtoneManagerViewModel
import com.evririo.melnovik.device.devicepage.customring.viewmodel.RingtoneShareViewModel
import com.evririo.melnovik.device.devicepage.customring.viewmodel.RingtoneViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.uber.autodispose.AutoDispose
import event.RingtoneChangeEvent
import cloud.ellazo.DeviceCloudApi
import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.Items
import me.yokeyword.fragmentation.ISupportFragment
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import kotlin.jvm.JvmField

@Route(path = "/ringtone/CustomRingManageFragment")
class CustomRingManageFragment : BaseFragment() {

    private val TAG = CustomRingManageFragment::class.java.simpleName

    /**
     * The device whose ringtones are managed in device mode. Most calls substitute an empty string
     * when it is null.
     */
    @JvmField
    @Autowired(name = EXTRA_DEVICEID)
    var mDid: String? = null

    @JvmField
    @Autowired(name = EXTRA_HOMEID)
    var mHomeId: String? = null

    /**
     * Selects the mode. Every branch tests only for equality with FROM_DEVICE_SETTING (1), so any
     * other value, including the default FROM_USER_CENTER (2), means library mode.
     */
    @JvmField
    @Autowired(name = EXTRA_JUMP_SOURCE)
    var mJumpSource: Int? = FROM_USER_CENTER

    private val mRingtoneRepository by lazy {
        RingtoneRepository()
    }

    /**
     * Views are looked up lazily on first access from the fragment's current view. Touching them
     * before onViewCreated fails the cast, and once resolved they keep the instance from that
     * first view.
     */
    private val mRefreshLayout by lazy {
        view?.findViewById<View>(R.id.swipe_refresh_layout) as SwipeRefreshLayout
    }

    internal val tvEmptyTitle by lazy {
        view?.findViewById<View>(R.id.empty_title) as TextView
    }

    internal val tvEmptyContent by lazy {
        view?.findViewById<View>(R.id.empty_text) as TextView
    }

    internal val mRecyclerView by lazy {
        view?.findViewById<View>(R.id.recyclerView) as SlideRecyclerView
    }

    /**
     * These ids are the same as the buttons inside the inflated empty layout, but this lookup
     * searches the fragment view. These buttons get their own click handlers in initListener, and
     * in library mode the left button's handler differs from the empty-layout one.
     */
    private val tvBtnLeft by lazy {
        view?.findViewById<View>(R.id.tv_empty_ringtone_left) as TextView
    }

    private val tvBtnRight by lazy {
        view?.findViewById<View>(R.id.tv_empty_ringtone_right) as TextView
    }

    /**
     * The adapter holds this same list. Loads clear and refill it in place before calling
     * notifyDataSetChanged, so it must not be replaced with a new instance.
     */
    private var showItems = Items()

    private var mAdapter: MultiTypeAdapter? = null

    /**
     * Activity-scoped, so its ring-change LiveData and its syncing query are shared with any other
     * fragment of the same activity that uses this view model.
     */
    internal val mRingtoneViewModel: RingtoneViewModel by activityViewModels()

    private val ringtoneShareVM: RingtoneShareViewModel by activityViewModels()


    private var mDeviceNumber = 0

    // 传递给设备指定播放的铃声ID
    var sendId = ""

    /**
     * Fragment-scoped view model. Its result streams are observed in initObserver, and its
     * isHomeRingtoneEmpty is observed from the empty-layout inflate listener.
     */
    private val customRingManagerVM: RingtoneManagerViewModel by viewModels()

    /**
     * Only one rename dialog is kept; showing a new one dismisses the previous one first.
     */
    private var mRenameDialog: EditDialog? = null

    private var mPermissionDialog: CommonAlertDialog? = null

    /**
     * The spinner is cleared again by the subscribe callbacks of whichever load runs. That happens
     * on success, on empty, on error, and on any other non-loading result.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        mRefreshLayout.isRefreshing = true
        loadData()
    }

    /***
     * classify different jump source controller view visible
     * **/
    private fun initView() {
        // The adapter wraps showItems directly. The binder receives the mode flag and the three
        // listeners defined further down.
        mAdapter = MultiTypeAdapter(showItems)
        val isSyncSource = mJumpSource == FROM_DEVICE_SETTING
        mAdapter?.register(
            RingtoneInfo::class.java, RingtoneManagerItemBinder(
                isSyncSource,
                onItemClickListener,
                onStateItemClickListener, onSlideItemClickListener
            )
        )
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = mAdapter
        // Enables swipe menus on rows. Their delete and rename actions arrive in
        // onSlideItemClickListener, and several paths call closeMenu before showing a dialog or
        // navigating.
        mRecyclerView.setSlideEnable(true)
        tvBtnLeft.visibility = View.VISIBLE
        tvBtnRight.visibility = View.VISIBLE
        // Device mode adds a toolbar action. It resolves the provider route and, only if the
        // result implements ICustomRingtone, opens the library with the same device and home ids,
        // using empty strings for nulls.
        if (isSyncSource) {
            setRightTitle(getString(R.string.device_bell_library))
            tvToolbarRight?.setOnClickListener {
                ARouter.getInstance().build("/ringtone/IPosition")
                    .navigation().run {
                        if (this is ICustomRingtone) {
                            goRingtoneManagerByUserCenter(mDid ?: "", mHomeId ?: "")
                        }
                    }
            }
            tvToolbarRight?.visibility = View.VISIBLE
            // Both modes use the same empty layout and differ only in the button labels set here.
            mUiState?.setEmpty(R.layout.empty_import_ringtone)
            tvBtnLeft.text = getString(R.string.device_set_bell_add)
            tvBtnRight.text = getString(R.string.device_set_bell_import)
        } else {
            mUiState?.setEmpty(R.layout.empty_import_ringtone)
            tvBtnLeft.text = getString(R.string.device_import_button)
            tvBtnRight.text = getString(R.string.device_set_bell_add_title)
        }
    }

    private fun initListener() {
        mRefreshLayout.setOnRefreshListener(onRefreshListener)
        // 监听铃声情况变化，然后更新首页铃声其他状态
        mRingtoneViewModel.mRingtoneChangeLiveData.observe(viewLifecycleOwner, {
            Log.i("LOH", "face changed....{$it}")
            loadData()
        })
        // Runs each time the empty layout is inflated and wires that layout's two buttons. The
        // mode decides whether the left button checks device or library add eligibility, and
        // whether the right one opens sync or also checks library eligibility.
        mUiState?.setOnEmptyInflateListener(object : LoadingLayout.OnInflateListener {
            override fun onInflate(view: View?) {
                view ?: return
                val tvEmptyRingtoneBtnLeft = view.findViewById<TextView>(R.id.tv_empty_ringtone_left)?.apply {
                    clickWithFilter {
                        mRingtoneViewModel.apply {
                            if (mJumpSource == FROM_DEVICE_SETTING) {
                                checkEnableAddRingtoneFromDevice()
                            } else {
                                checkEnableAddRingtoneFromUserCenter()
                            }
                        }
                    }
                }

                val tvEmptyRingtoneBtnRight = view.findViewById<TextView>(R.id.tv_empty_ringtone_right)?.apply {
                    clickWithFilter {
                        if (mJumpSource == FROM_DEVICE_SETTING) {
                            goSyncPageFromDevice()
                        } else {
                            checkEnableAddRingtoneFromUserCenter()
                        }
                    }
                }
                // The hasObservers guard stops observers from stacking when the empty layout
                // inflates again. The registered observer keeps the buttons of the inflation that
                // registered it.
                if (!customRingManagerVM.isHomeRingtoneEmpty.hasObservers()) {
                    customRingManagerVM.isHomeRingtoneEmpty
                        .observe(viewLifecycleOwner) { enableRight ->
                            if (enableRight) {
                                tvEmptyRingtoneBtnLeft?.apply {
                                    val params = layoutParams as LinearLayout.LayoutParams
                                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                                    layoutParams = params
                                }

                                tvEmptyRingtoneBtnRight?.visibility = View.GONE
                            } else {
                                tvEmptyRingtoneBtnRight?.visibility = View.VISIBLE
                            }
                        }
                }
            }
        })
        // In library mode this left button opens the sync page directly. The empty-layout left
        // button checks add eligibility instead.
        tvBtnLeft.clickWithFilter {
            if (mJumpSource == FROM_DEVICE_SETTING) {
                checkEnableAddRingtoneFromDevice()
            } else {
                jumpSyncPage()
            }
        }
        tvBtnRight.clickWithFilter {
            if (mJumpSource == FROM_DEVICE_SETTING) {
                goSyncPageFromDevice()
            } else {
                checkEnableAddRingtoneFromUserCenter()
            }
        }
    }

    /**
     * Shows a loading dialog. The queryEnableAddRingtone observer in initObserver dismisses it,
     * whatever code the query returns.
     */
    internal fun checkEnableAddRingtoneFromDevice() {
        showLoadingDialog()
        customRingManagerVM.queryEnableAddRingtoneFromDevice(mDid ?: "")
    }

    internal fun checkEnableAddRingtoneFromUserCenter() {
        showLoadingDialog()
        customRingManagerVM.queryEnableAddRingtoneFromUserCenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before the title choice, because mJumpSource keeps its default until
        // the route extras are injected.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitle(
            if (mJumpSource != FROM_DEVICE_SETTING) R.string.device_bell_library
            else R.string.device_set_bell_custom
        )
    }

    /**
     * Registers on EventBus only once and unregisters in onDestroyView. Views and listeners are
     * wired here, but the list load is left to onEnterAnimationEnd.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUiState?.setLoading(R.layout.common_loading_layout)
        mUiState?.showLoading()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        initListener()
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_custom_ringtone_manager;
    }

    private fun jumpSyncPage() {
        // Closes any open swipe menu before leaving, so the row is not left open when the user
        // returns.
        mRecyclerView.closeMenu()
        goSyncPageInternal()
    }

    private fun goAddCustomRingtoneInternal() {
        // Does nothing when detached. Otherwise the picker opens only from the callback passed to
        // the audio permission request.
        activity?.run {
            requestAudioPermissions({
                goSelectMP3File()
            })
        }
    }

    private var deleteRingtone: RingtoneInfo? = null

    /**
     * Each row carries its RingtoneInfo in the view tag, and repeated fast taps are ignored.
     * Device mode sends a play command with status "1" and keeps the item's sendId for the later
     * stop. Library mode plays a cached copy, downloading it first when absent.
     */
    private val onItemClickListener = View.OnClickListener { view ->
        if (CommonUtils.isDoubleClick(this)) {
            return@OnClickListener
        }
        if (view.tag is RingtoneInfo) {
            if (mJumpSource == FROM_DEVICE_SETTING) {
                val ringtoneInfo = view.tag as RingtoneInfo?
                sendId = ringtoneInfo?.sendId.toString()
                showLoadingDialog()
                sendRingtoneCmd2Device("1", sendId)
            } else {
                (view.tag as RingtoneInfo?)?.let { ringtoneInfo ->
                    showLoadingDialog()
                    // A cache file named after the ringtone serves as the local copy; if it
                    // exists, the download is skipped.
                    val file = File(applicationContext.cacheDir, ringtoneInfo.fileName)
                    if (file.exists()) {
                        playMP3(file)
                    } else {
                        // downloaded file is kept apart until it is moved to the cached ringtone
                        val encryptFile = File(applicationContext.cacheDir, "encrypt_ringtone.mp3")
                        // Removes a temp file left by an earlier download so the new download
                        // starts from nothing.
                        if (encryptFile.exists()) {
                            encryptFile.delete()
                        }
                        // Downloads to the temp name, then renames it to the cached name on the
                        // main thread and plays it. playMP3 is what dismisses the loading dialog.
                        // A download error is only printed.
                        mRingtoneRepository.downloadFile(ringtoneInfo.fileUrl, encryptFile) {
                        }
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .`as`(AutoDispose.autoDisposable(mScopeProvider))
                            .subscribe({
                                if (encryptFile.exists()) {
                                    encryptFile.renameTo(file)
                                }
                                playMP3(file)
                            }, {
                                it.printStackTrace()
                            })
                    }
                }
            }
        }
    }

    private val onStateItemClickListener = object :
        RingtoneManagerItemBinder.OnStateItemClickListener {
        // Waits for the first non-loading result of the device's syncing list. A null list counts
        // as 0. Fewer than MAX_RINGTONE_COUNT (10) opens the add page with the row's name as file
        // name and its URL as path, so 9 entries allow it and 10 show a toast. The loading dialog
        // is dismissed in the subscriber.
        override fun onReimport(position: Int, ringtoneInfo: RingtoneInfo) {
            showLoadingDialog()
            mDid?.let { did ->
                mRingtoneViewModel.querySyncingRingtoneInDevice(did)
                    .filter { !it.isLoading }
                    .map { (it.data?.size ?: 0) < MAX_RINGTONE_COUNT }
                    .subscribe { reimportEnable ->
                        dismissDialog()
                        if (reimportEnable) {
                            start(
                                getAddRingToneFragment(
                                    mapOf(
                                        "_display_name" to ringtoneInfo.fileName,
                                        "_data" to ringtoneInfo.fileUrl
                                    )
                                )
                            )
                        } else {
                            showToast(getString(R.string.device_set_bell_not_import))
                        }
                    }
            }
        }
    }

    private val onSlideItemClickListener = object :
        RingtoneManagerItemBinder.OnSlideItemClickListener {
        // The row is saved so the relation-result observer in initObserver can find it later.
        // Device mode confirms a device-side removal right away. Library mode first asks which
        // devices hold this ringtone.
        override fun onDelete(position: Int, ringtoneInfo: RingtoneInfo) {
            deletePosition = position
            deleteRingtone = ringtoneInfo
            if (mJumpSource == FROM_DEVICE_SETTING) {
                mRecyclerView.closeMenu()
                showDeleteDialog(true, ringtoneInfo)
            } else {
                queryRingtoneRelationDevice(ringtoneInfo)
            }
        }

        // The rename result is observed in initObserver and reloads the list on success.
        override fun onRename(position: Int, ringtoneInfo: RingtoneInfo) {
            showRenameDialog(ringtoneInfo)
            mRecyclerView.closeMenu()
        }
    }

    private var deletePosition: Int = 0


    /**
     * The related devices travel as an object extra and the ringtone as a Serializable. The
     * navigation result is cast to ISupportFragment, so the route must resolve to one.
     */
    private fun jumpRemovePage(
        deviceRelations: List<RingtoneDeviceInfo>,
        ringtoneInfo: RingtoneInfo
    ) {
        mRecyclerView.closeMenu()
        start(
            ARouter.getInstance().build("/ringtone/CustomRingRemoveFragment")
                .withObject("extra_relation_devices", deviceRelations)
                .withSerializable("ring_info", ringtoneInfo)
                .navigation() as ISupportFragment
        )
    }

    private fun goSyncPageInternal() {
        // The sync page receives the opposite source value: device mode passes FROM_USER_CENTER
        // and every other mode passes FROM_DEVICE_SETTING. The home id is passed as is, even if
        // null, while a null device id becomes empty.
        start(
            ARouter.getInstance()
                .build("/ringtone/CustomRingSyncDeviceFragment")
                .withInt("jump_source", if (mJumpSource == FROM_DEVICE_SETTING) FROM_USER_CENTER else FROM_DEVICE_SETTING)
                .withString(EXTRA_HOMEID, mHomeId)
                .withString(EXTRA_DEVICEID, mDid ?: "")
                .navigation() as ISupportFragment
        )
    }

    /**
     * Reads the keys produced by getFileInfoFromContentUri or by the reimport map. A missing
     * duration becomes 0, missing name, path or uri are passed as null, and _size is not
     * forwarded.
     */
    private fun getAddRingToneFragment(map: Map<String, Any?>) =
        ARouter.getInstance().build("/ringtone/CustomRingAddFragment")
            .withString(FILE_NAME, map["_display_name"] as String?)
            .withInt(FILE_DURATION, (map["duration"] as Int?) ?: 0)
            .withString(FILE_PATH, map["_data"] as String?)
            .withParcelable(FILE_URI, map["file_uri"] as Uri?)
            .navigation() as ISupportFragment

    internal fun goSyncPageFromDevice() {
        // A successful result means the device already has syncing ringtones, so an informational
        // dialog is shown instead of navigating. Only an empty result opens the sync page. Loading
        // states show the loading dialog, and any other result just closes it.
        mRingtoneViewModel.querySyncingRingtoneInDevice(mDid ?: "")
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe { res ->
                when {
                    res.isLoading -> showLoadingDialog()
                    res.isSuccess -> {
                        dismissDialog()
                        showWarningDialog(
                            contentInfo = getString(R.string.device_bell_import_pop_text),
                            confirmText = getString(R.string.common_got_it)
                        )
                    }
                    res.isEmpty -> {
                        dismissDialog()
                        goSyncPageInternal()
                    }
                    else -> {
                        dismissDialog()
                    }
                }
            }
    }

    private fun goSelectMP3File() {
        // Restricts the picker to MP3, both through the type and EXTRA_MIME_TYPES, and to openable
        // content. The choice returns to onActivityResult under REQ_SELECT_MP3_CODE.
        val intent = Intent(Intent.ACTION_GET_CONTENT);
        intent.type = "audio/mpeg"
        val mimes = arrayOf("audio/mpeg")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimes)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, REQ_SELECT_MP3_CODE)
    }

    /*************************************
     * data load
     */
    internal fun loadData() {
        // Every refresh path ends here: swipe, shared freshData, activity LiveData, EventBus,
        // removal and rename results, and the enter animation.
        if (mJumpSource == FROM_DEVICE_SETTING) {
            loadDataFromSetting()
        } else {
            loadDataFromHome()
        }
    }

    private fun loadDataFromHome() {
        // Loading emissions are filtered out so only final results reach the UI. Success and empty
        // both replace the list, so an empty result clears stale rows. Any other non-loading
        // result only stops the spinner and keeps the old list.
        mRingtoneRepository.queryUserRingtoneList()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .filter { !it.isLoading }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                mRefreshLayout.isRefreshing = false
                if (it.isSuccess or it.isEmpty) {
                    showItems.clear()
                    showItems.addAll(it.data)
                    mAdapter?.notifyDataSetChanged()
                    showRingtoineLibraryUI(it)
                }
            }, {
                mRefreshLayout.isRefreshing = false
                it.printStackTrace()
                // A failed load passes null, which shows the empty state but leaves the current
                // rows in the list.
                showRingtoineLibraryUI(null)
            })
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    private fun showRingtoineLibraryUI(data: ApiResponseWithJava<List<RingtoneInfo>>?) {
        // Both null, from a failed load, and an empty response show the empty UI. The response or
        // the null is also handed to the view model.
        showEmptyUIFromHome(data == null || data.isEmpty)
        customRingManagerVM.notifyRingtoneInfo(data)
    }

    private fun loadDataFromSetting() {
        // Uses the same filtering as the library load. An empty device list, or a failure, also
        // triggers the home library query in showDeviceRingtoneUI.
        mRingtoneRepository.queryDeviceRingtoneInfo(mDid ?: "")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .filter { !it.isLoading }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                mRefreshLayout.isRefreshing = false
                if (it.isSuccess or it.isEmpty) {
                    showItems.clear()
                    showItems.addAll(it.data)
                    mAdapter?.notifyDataSetChanged()
                    showDeviceRingtoneUI(it.isEmpty)
                }
            }, {
                mRefreshLayout.isRefreshing = false
                it.printStackTrace()
                showDeviceRingtoneUI(true)
            })
    }

    fun getFileInfoFromContentUri(
        uri: Uri?,
        contentResolver: ContentResolver?
    ): Map<String, Any> {
        // Returns an empty map if the uri or resolver is null; otherwise the map always includes
        // file_uri. It reads the first row. A name without ".mp3" anywhere gets it appended, so
        // "bell" becomes "bell.mp3". If reading size, path or duration throws, the error is
        // printed and the keys after it stay unset. The cursor is closed in finally.
        val fileInfo = HashMap<String, Any>()
        uri ?: return fileInfo
        contentResolver ?: return fileInfo
        contentResolver.query(
            uri,
            arrayOf(
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns.DURATION,
                MediaStore.Audio.AudioColumns.SIZE
            ), null, null, null
        )?.apply {
            moveToFirst()
            var ringtoneName = getString(getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))
            if (!ringtoneName.contains(FILE_SUFFIX)) {
                ringtoneName += FILE_SUFFIX
            }
            try {
                fileInfo["_display_name"] = ringtoneName
                fileInfo["_size"] = (getLong(getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)))
                fileInfo["_data"] = (getString(getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)))
                fileInfo["duration"] = getInt(getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                close()
            }
        }
        fileInfo["file_uri"] = uri
        return fileInfo
    }

    /**
     * One player is reused for previews: each prepare releases the previous one, and onDestroy
     * releases the last.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var warningDialog: SecondaryConfirmationDialog? = null

    override fun initObserver(savedInstanceState: Bundle?) {
        // A refresh request from the activity-shared view model shows the spinner and reloads.
        ringtoneShareVM.freshData.observeInFragment(this) {
            mRefreshLayout.isRefreshing = true
            loadData()
        }

        // The removal result observed depends on the mode. Library mode reloads, stops playback
        // and deletes the cache file named by the result. Device mode reloads and shows a success
        // toast.
        if (mJumpSource != FROM_DEVICE_SETTING) {
            this.customRingManagerVM.removeRingtoneFromServerResult
                .handleResultWithDialog {
                    loadData()
                    mediaPlayer?.stop()
                    File(applicationContext.cacheDir, it).delete()
                }
        } else {
            this.customRingManagerVM.removeRingtoneFromDeviceResult
                .handleResultWithDialog {
                    loadData()
                    Toast.makeText(
                        requireActivity(),
                        getApp().getText(R.string.common_request_success),
                        Toast.LENGTH_SHORT
                    ).show()
                }
        }
        // Uses the row saved by onDelete and does nothing if there is none. With related devices,
        // only the first entry's device files go to the remove page. With none, a server-delete
        // confirmation is shown.
        this.customRingManagerVM.queryRingtoneRelationDeviceResult
            .handleResultWithDialog {
                val ringtoneInfo = deleteRingtone
                ringtoneInfo ?: return@handleResultWithDialog
                if (!it.isNullOrEmpty()) {
                    jumpRemovePage(it.first().deviceFileInfos, ringtoneInfo)
                } else {
                    mRecyclerView.closeMenu()
                    showDeleteDialog(false, ringtoneInfo)
                }
            }
        customRingManagerVM.queryEnableAddRingtone.observe(this) {
            dismissDialog()
            // Branches on the code in first. -3 shows the DialogParams in second as a warning. -2
            // toasts second when it is a non-empty String. 0 starts the permission and picker
            // flow. Any other code only closes the loading dialog.
            when (it.first as Int) {
                -3 -> {
                    if (it.second is DialogParams) {
                        val dialogParams = (it.second as DialogParams)
                        showWarningDialog(
                            title = dialogParams.title,
                            contentInfo = dialogParams.content,
                            confirmText = dialogParams.confirmStr,
                            contentGravity = dialogParams.contentGravity
                        )
                    }
                }
                -2 -> {
                    if (it.second is String && !TextUtils.isEmpty(it.second.toString())) {
                        Toast.makeText(requireActivity(), it.second.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
                0 -> {
                    goAddCustomRingtoneInternal()
                }
            }
        }
        // Only a successful rename reloads; failures leave the list as it is.
        customRingManagerVM.renameRingtoneResult.observe(this) { res ->
            if (res.isSuccess) {
                // refresh ringtone data
                loadData()
            }
        }
    }


    internal fun showWarningDialog(
        title: String? = "",
        contentInfo: String,
        confirmText: String,
        contentGravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    ) {
        // Builds a single-button dialog whose button only dismisses it. The dialog is handed to
        // DialogUtils and is also shown directly on the parent fragment manager under
        // "second_confirm".
        warningDialog = SecondaryConfirmationDialog()
            .setTitle(title ?: "")
            .setContentInfo(contentInfo)
            .setContentGravity(contentGravity)
            .setUIType(1002)
            .setConfirmClickListener(confirmText, object : OnClickListener {
                override fun onClick(dialog: DialogFragment, s: String?) {
                    dialog.dismissAllowingStateLoss()
                }
            })
        warningDialog?.let { DialogUtils.INSTANCE.showDialog(it, this, true, 5) }
        warningDialog?.run {
            show(this@CustomRingManageFragment.parentFragmentManager, "second_confirm")
        }
    }

    private fun showRenameDialog(ringtoneInfo: RingtoneInfo) {
        // Dismisses any earlier rename dialog and pre-fills the current name. On confirm it
        // renames only when fileId parses as a Long and the edited name is non-null, so "42"
        // renames and "abc" is skipped. The dialog is dismissed in both cases.
        mRenameDialog?.dismissAllowingStateLoss()
        val renameDialog = EditDialog()
        mRenameDialog = renameDialog
        renameDialog.editName = ringtoneInfo.fileName
        mRenameDialog?.title = getString(R.string.common_change_name)
        mRenameDialog?.editHint = getString(R.string.other_please_input_name)
        mRenameDialog?.setRightClickListener {
            val editName = mRenameDialog?.editName
            ringtoneInfo.fileId.toLongOrNull()?.let { fileId ->
                if (editName != null) {
                    renameRingtone(editName, fileId)
                }
            }
            mRenameDialog?.dismissAllowingStateLoss()
        }
        mRenameDialog?.show(childFragmentManager, "renameDialog")
    }

    private fun showRenameDialogV2() {
    }

    private fun renameRingtone(name: String, fileId: Long) {
        customRingManagerVM.renameRingtone(name, fileId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 111 reopens the picker when storage read permission is now granted. It then
        // returns at the next check, because it is not REQ_SELECT_MP3_CODE.
        if (requestCode == 111) {
            if (PermissionHelper.isReadStoragePermissionGrantedForFragment(this)) {
                goSelectMP3File()
            }
        }
        if (requestCode != REQ_SELECT_MP3_CODE) {
            return
        }
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        try {
            val ringtoneUri = data?.data
            val fileInfo = getFileInfoFromContentUri(ringtoneUri, context?.contentResolver)
            // A missing _size makes this cast throw; the catch below absorbs it and nothing opens.
            // Bytes become MB as a double, so 2,202,010 bytes (about 2.1 MB) exceeds
            // MAX_RINGTONE_SIZE 2, while exactly 2,097,152 bytes passes.
            val fileSize = fileInfo["_size"] as Long
            val mbSize = fileSize / 1024.0 / 1024.0
            if (mbSize > MAX_RINGTONE_SIZE) {
                showToast(getString(R.string.device_set_bell_add_toast2, "$MAX_RINGTONE_SIZE"))
                return
            }
            // The length is counted after removing every ".mp3" occurrence. A 44-character
            // "name.mp3" counts as 40 and passes, while 45 characters counts as 41 and is
            // rejected.
            val fileName = (fileInfo["_display_name"] as String?)?.replace(".mp3", "")
            if (fileName != null && fileName.length > 40) {
                showToast(getString(R.string.device_set_bell_add_toast3))
                return
            }
            // Library mode simply opens the add page. Device mode waits for its result under
            // request 16, which onFragmentResult handles.
            if (mJumpSource != FROM_DEVICE_SETTING) {
                this.start(getAddRingToneFragment(fileInfo))
            } else {
                this.startForResult(getAddRingToneFragment(fileInfo), 16)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The first list load starts here, after the enter animation ends.
        loadData()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // When the add page opened from device mode returns OK, the sync page opens next.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            goSyncPageInternal()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun queryRingtoneRelationDevice(ringtoneInfo: RingtoneInfo) {
        // Only the file id is sent; the answer arrives in queryRingtoneRelationDeviceResult,
        // observed in initObserver.
        customRingManagerVM.queryRingtoneRelationDevice(ringtoneInfo.fileId)
    }

    override fun onDestroy() {
        // Release is wrapped because the player may be in any state, or may never have been
        // prepared.
        kotlin.runCatching {
            mediaPlayer?.release()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Library mode posts RingtoneChangeEvent before this fragment unregisters itself.
        if (mJumpSource != FROM_DEVICE_SETTING) {
            EventBus.getDefault().post(RingtoneChangeEvent());
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyRingtoneChangeEvent(event: RingtoneChangeEvent) {
        // Posted events are handled on the main thread and trigger a reload in the current mode.
        loadData()
    }

    private fun prepareMP3File(mp3File: File, prepareAsync: Boolean, success: ((MediaPlayer) -> Unit)? = null) {
        // Stops and releases any previous player before creating a new one. Async mode registers
        // the prepared listener right after prepareAsync. Sync mode prepares in place and passes
        // the new player to the callback. Any exception, such as an unreadable file, is printed,
        // and nothing plays.
        kotlin.runCatching {
            mediaPlayer?.run {
                if (isPlaying) {
                    stop()
                }
                release()
            }
            MediaPlayer().also { player ->
                mediaPlayer = player
                player.setDataSource(mp3File.absolutePath)
                if (prepareAsync) {
                    player.prepareAsync()
                    player.setOnPreparedListener { success?.invoke(it) }
                } else {
                    player.prepare()
                    success?.run { this(mediaPlayer!!) }
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    internal fun playMP3(mp3File: File) {
        // Closes the loading dialog left by the row tap, then prepares asynchronously and starts
        // playback once prepared.
        dismissDialog()
        prepareMP3File(mp3File, true) {
            it.start()
        }
    }


    // send ringtone to device
    fun sendRingtoneCmd2Device(status: String, sendId: String, volume: String = "50") {
        // Writes three device properties in one call: volume (default "50"), status, and the
        // ringtone index. Status is "1" from a row tap and "0" from onSupportInvisible, which is
        // commented as stopping playback. Both outcomes close the loading dialog, and only
        // ApiException2 errors are toasted.
        val paramsMap = HashMap<String, String>()
        paramsMap.put("music_volume", volume)
        paramsMap.put("music_status", status)
        paramsMap.put("music_index", sendId)
        DeviceCloudApi.changeDevicePropsRx(mDid, paramsMap)
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                dismissDialog()
            }, { throwable ->
                dismissDialog()
                if (throwable is ApiException2) {
                    Toast.makeText(requireActivity(), throwable.message.toString(), Toast.LENGTH_SHORT).show()
                }
            })

    }

    /***
     * delete dialog
     * **/
    private fun showDeleteDialog(isLocal: Boolean, ringtoneInfo: RingtoneInfo) {
          // isLocal picks both the message and the action: true removes the file id from the
          // device, false deletes the ringtone from the server. The dialog goes to DialogUtils and
          // is also shown on the child fragment manager.
          SecondaryConfirmationDialog()
            .setContentInfo(
                if (isLocal) {
                    getString(R.string.device_set_bell_delete_text)
                } else {
                    getString(R.string.device_delete_event_tips)
                }
            )
            .setConfirmClickListener(getString(R.string.doorlock_delete), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, s: String?) {
                    mRecyclerView.closeMenu()
                    dialog.dismissAllowingStateLoss()
                    if (isLocal) {
                        removeDeviceRingtone(ringtoneInfo.fileId)
                    } else {
                        removeRemoteRingtone(ringtoneInfo)
                    }
                }
            }).run {

                  DialogUtils.INSTANCE.showDialog(this, this@CustomRingManageFragment, true, 5)
                show(
                    this@CustomRingManageFragment.childFragmentManager,
                    SecondaryConfirmationDialog::class.java.simpleName
                )
            }
    }

    private fun showEmptyUIFromDevice(data: Boolean) {
        // True shows the empty state with the no-ringtone title and hint; false shows the list
        // content.
        if (data) {
            showEmpty()
            tvEmptyTitle.text = getString(R.string.device_set_bell_null)
            tvEmptyContent.text = getString(R.string.device_set_bell_hint_1)
        } else {
            showSuccess()
        }
    }

    private fun showEmptyUIFromHome(data: Boolean) {
        when {
            data -> {
                showEmpty()
                tvEmptyTitle.text = getString(R.string.device_set_bell_null)
                tvEmptyContent.text = getString(R.string.device_set_bell_hint_1)
            }
            else -> {
                showSuccess()
            }
        }
    }

    /**
     * An empty device list also queries the home library; its result reaches the empty layout's
     * isHomeRingtoneEmpty observer.
     */
    private fun showDeviceRingtoneUI(data: Boolean) {
        showEmptyUIFromDevice(data)
        if (data) {
            customRingManagerVM.queryHomeRingtoneInfo()
        }
    }

    private fun removeDeviceRingtone(fileId: String) {
        // The single file id is wrapped in an array. The result is handled by the device branch in
        // initObserver.
        customRingManagerVM.removeRingtoneFromDevice(mDid ?: "", arrayOf(fileId))
    }

    private fun removeRemoteRingtone(ringtoneInfo: RingtoneInfo) {
        customRingManagerVM.removeRingtoneFromServer(ringtoneInfo)
    }

    override fun onSupportInvisible() {
        // Runs each time the page is hidden. Local preview stops, and a stop command with status
        // "0" goes to the device whenever a sendId has been set by an earlier tap.
        super.onSupportInvisible()
        kotlin.runCatching { mediaPlayer?.stop() }
        // device stop play music
        if (!TextUtils.isEmpty(sendId)) {
            sendRingtoneCmd2Device("0", sendId)
        }
    }

    companion object {
        const val EXTRA_MODEL = "model"
        const val EXTRA_JUMP_SOURCE = "jump_source"
        const val EXTRA_DEVICEID = "device_id"
        const val EXTRA_HOMEID = "homeId"


        /**
         * Jump source values. Only FROM_DEVICE_SETTING is ever compared against directly.
         */
        const val FROM_DEVICE_SETTING = 1
        const val FROM_USER_CENTER = 2

        /**
         * Route extra keys read by the add page, filled in getAddRingToneFragment.
         */
        const val FILE_PATH = "file_path"
        const val FILE_DURATION = "file_duration"
        const val FILE_NAME = "file_name"
        const val FILE_URI = "file_uri"
        const val FILE_SUFFIX = ".mp3"
        const val MAX_RINGTONE_COUNT = 10 // 限制最大铃声数量
        const val MAX_RINGTONE_SIZE = 2 // 设备限制的 mb 大小
        val REQ_SELECT_MP3_CODE = 1
    }
}
