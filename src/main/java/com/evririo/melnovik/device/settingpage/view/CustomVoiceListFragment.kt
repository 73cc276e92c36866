/*
 * Shows a device's custom text-to-speech voice files in a slide-to-delete list, loaded from the
 * cloud API under the "tts" file type, and lets the user add, edit, delete or re-import entries.
 * initView reads the did and title arguments and wires the adapter, then onViewCreated runs the
 * first query. mVoiceList keeps every parsed bean, while mShowItems holds row beans only for those
 * whose dataState is not 1, and the adapter draws mShowItems. Every cloud call observes on the
 * main thread and is bound to ON_DESTROY. After the create screen returns OK, or a re-import
 * request succeeds, a one-second timer re-queries the list for about sixteen seconds.
 */
package com.evririo.melnovik.device.settingpage.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import cloud.ellazo.DeviceCloudApi
import io.reactivex.android.schedulers.AndroidSchedulers
import com.alibaba.fastjson.JSON
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.lifehelper.LifeHelperListFragment2
import com.evririo.melnovik.common.ui.lifehelper.LifeHelperListAdapter
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean as LifeHelperItemViewBean
import com.evririo.melnovik.common.ui.simplelist.CommonItemDecoration
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.settingpage.view.bean.VoiceBean
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import me.drakeet.multitype.Items
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import java.util.concurrent.TimeUnit

class CustomVoiceListFragment :
        BaseFragment() {

    companion object {
        /**
         * The add button refuses once mVoiceList holds this many beans, and that count includes
         * hidden dataState 1 entries.
         */
        const val MAX_VOICE_COUNT = 20

        /**
         * initView reads both values back from the arguments, turning a missing one into an empty
         * string.
         */
        fun getInstance(did: String, title: String?): CustomVoiceListFragment {
            return CustomVoiceListFragment().apply {
                this.arguments = Bundle().apply {
                    putString("did", did)
                    putString("title", title)
                }
            }
        }

        /**
         * onFragmentResult reacts only when this code comes back together with RESULT_OK.
         */
        const val CODE_CREATE_VOICE = 100
    }

    private var mDid = ""
    private var mTitle = ""

    lateinit var mTitleBar: TitleBar
    lateinit var mRecycleView: SlideRecyclerView

    lateinit var mAdapter: BaseMultiTypeAdapter
    lateinit var lifeHelperSlideViewBinder: LifeHelperListAdapter
    /**
     * The adapter is built on this list in initView, and the code only clears and refills it in
     * place before calling updateListView.
     */
    var mShowItems = Items()
    /**
     * deleteVoice finds the row to remove by this list's position for the bean.
     */
    private val mVoiceList = mutableListOf<VoiceBean>()
    var deleteTipDialog: CommonAlertDialog? = null
    /**
     * Kept so that starting a new poll can dispose the previous one.
     */
    var intervalQueryTask: Disposable? = null

    override fun getResLayoutId(): Int {
        return R.layout.common_slide_list_layout
    }

    /**
     * A row tap opens the editor prefilled with the bean. Failed imports (sendState 3) are ignored
     * here because their retry goes through the right-text listener.
     */
    var onItemClickListener = View.OnClickListener {
        if (it.tag is LifeHelperItemViewBean) {
            val tag = it.tag as LifeHelperItemViewBean
            val bean = tag.data as VoiceBean
            if (bean.sendState == 3) {
                return@OnClickListener
            }
            jump2CreateVoice(tag.data as VoiceBean)
        }
    }


    var slideItemClickListener = object : LifeHelperListFragment2.OnSlideItemClickListener {
        override fun onMenuClick(view: View) {
            if (view.tag is LifeHelperItemViewBean) {
                val tag = view.tag as LifeHelperItemViewBean
                // The dialog is kept in a field so both button lambdas can dismiss it. Delete runs
                // only after the user confirms.
                deleteTipDialog = CommonAlertDialog.Builder(context)
                        .setTitle(getString(R.string.device_delete_event_tips))
                        .setLeftButton(getString(R.string.common_cancel)) {
                            deleteTipDialog?.dismiss()
                        }
                        .setRightButton(getString(R.string.doorlock_delete)) {
                            deleteTipDialog?.dismiss()
                            deleteVoice(tag.data as VoiceBean)
                        }
                        .create()
                deleteTipDialog?.show()
            }
        }

    }

    /**
     * Must run before any query, because updateListView uses mAdapter.
     */
    fun initView(view: View) {
        mTitleBar = view.findViewById(R.id.title_bar)
        mRecycleView = view.findViewById(R.id.list)
        arguments?.run {
            mDid = getString("did") ?: ""
            mTitle = getString("title") ?: ""
        }
        mTitleBar.run {
            setTextCenter(mTitle)
            setImageViewRight(R.drawable.title_bar_add_gray)
            setOnRightClickListener {
                // For example, with 20 beans stored, tapping add shows a toast instead of opening
                // the editor.
                if (mVoiceList.size >= MAX_VOICE_COUNT) {
                    showToast(getString(R.string.device_setup_voice_6))
                } else {
                    jump2CreateVoice()
                }
            }
        }
        mAdapter = BaseMultiTypeAdapter(mShowItems)
        mRecycleView.run {
            layoutManager = LinearLayoutManager(this@CustomVoiceListFragment.context)
            setBackgroundColor(this@CustomVoiceListFragment.resources.getColor(R.color.white))
            addItemDecoration(CommonItemDecoration(this@CustomVoiceListFragment.context, true))
            lifeHelperSlideViewBinder = LifeHelperListAdapter(onItemClickListener)
            lifeHelperSlideViewBinder.setSlideItemClickListener(slideItemClickListener)
            // voice2ViewBean makes the right text clickable only for sendState 3 rows, so this
            // path re-requests the download for failed imports.
            lifeHelperSlideViewBinder.setRightClickListener { view: View ->
                if (view.tag is LifeHelperItemViewBean) {
                    val tag = view.tag as LifeHelperItemViewBean
                    val bean = tag.data as VoiceBean
                    reloadCustomFile(bean)
                }
            }
            mAdapter.register(LifeHelperItemViewBean::class.java, lifeHelperSlideViewBinder)
            adapter = mAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // Passing true shows the loading dialog for the first load, while the polling passes false
        // to refresh silently.
        queryVoiceList(true)
    }

    /**
     * A null bean opens the create mode. The result returns through onFragmentResult under
     * CODE_CREATE_VOICE.
     */
    fun jump2CreateVoice(bean: VoiceBean? = null) {
        CustomVoiceCreateFragment.getInstance(mDid, bean).apply {
            this@CustomVoiceListFragment.startForResult(this, CODE_CREATE_VOICE)
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (requestCode == CODE_CREATE_VOICE && resultCode == Activity.RESULT_OK) {
            intervalQueryList()
        }
    }

    private fun intervalQueryList() {
        // Disposing an earlier poll keeps only one timer ticking at a time.
        intervalQueryTask?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        // The ticks are 0, 1, 2 and so on, the first one second after subscribing.
        intervalQueryTask = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
                )).subscribe {
                    // Closes the loading dialog that reloadCustomFile leaves open when its request
                    // succeeds.
                    dismissDialog()
                    // Ticks 0, 5, 10 and 15 query, which gives four silent reloads.
                    if (it.toInt() % 5 == 0) {
                        queryVoiceList(false)
                    }
                    // Tick 16 disposes the timer, so the last query is the one at tick 15.
                    if (it > 15) {
                        intervalQueryTask?.dispose()
                    }

                }
    }

    fun queryVoiceList(showLoading: Boolean) {
        if (showLoading) {
            showLoadingDialog()
        }
        // Asks for the device's "tts" file list as a JSON array string.
        DeviceCloudApi.observeFileInfo(mDid, "tts")
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
                ).subscribe({
                    dismissDialog()
                    // A null or blank reply leaves both lists as they were and only refreshes the
                    // view.
                    if (it != null && it.isNotBlank()) {
                        mShowItems.clear()
                        mVoiceList.clear()
                        val parseArray = JSON.parseArray(it, VoiceBean::class.java)
                        mVoiceList.addAll(parseArray)
                        mVoiceList.forEach {
                            // Beans with dataState 1 stay in mVoiceList, so they still count
                            // toward MAX_VOICE_COUNT, but they get no row.
                            if (it.dataState == 1) {
                                return@forEach
                            }
                            mShowItems.add(voice2ViewBean(it))
                        }
                        updateListView()
                    } else {
                        updateListView()
                    }
                }, {
                    // On error the previous rows stay and the message is shown as a toast.
                    dismissDialog()
                    showToast(it.message)
                    updateListView()
                })
    }

    /**
     * Only the bean's fileId is sent. The lists change only after the server confirms.
     */
    fun deleteVoice(voiceBean: VoiceBean) {
        showLoadingDialog()
        DeviceCloudApi.observeDeleteFiles(listOf(voiceBean.fileId), "tts")
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
                )
                .subscribe({
                    dismissDialog()
                    // This must run before removing from mVoiceList, because indexOf would then
                    // return -1.
                    mShowItems.remove(mShowItems[mVoiceList.indexOf(voiceBean)])
                    mVoiceList.remove(voiceBean)
                    updateListView()
                }, {
                    dismissDialog()
                    showToast(it.message)
                    updateListView()
                })
    }

    /**
     * Asks the cloud to download the file to the device again. On success the dialog stays open
     * until the first poll tick, and on failure it closes right away.
     */
    fun reloadCustomFile(bean: VoiceBean) {
        showLoadingDialog()
        DeviceCloudApi.observeDownloadFiles(mDid, listOf(bean.fileId), "tts")
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
                )
                .subscribe({
                    intervalQueryList()
                }, {
                    dismissDialog()
                    showToast(it.message)
                })
    }

    fun updateListView() {
        // An empty list, for example after deleting the last row, shows a blank page whose action
        // opens the create screen.
        if (mShowItems.isEmpty()) {
            mAdapter.showCodeNoticeWithAction(
                    getString(R.string.device_setup_voice_2),
                    R.drawable.default_blankpage2,
                    getString(R.string.device_setup_voice_3),
            ) {
                jump2CreateVoice()
            }
        } else {
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    // sendState 2: available, 3: import failed, otherwise still importing
    private fun voice2ViewBean(voiceBean: VoiceBean): LifeHelperItemViewBean {
        // Row look follows sendState. Available rows get an arrow, dark text, tapping and the
        // slide menu. Failed rows get faded text, no ripple, a blue retry label and the slide menu
        // for deleting. Rows still importing get a grey status label, no tapping and no slide
        // menu, so they cannot be deleted yet.
        return LifeHelperItemViewBean.RecycleItemBuilder().build().apply {
            setLeftMainInfo(voiceBean.fileName)
            setShowRightArrowImage(voiceBean.sendState == 2)
            when {
                voiceBean.sendState == 2 -> {
                    setRightTvString("")
                    setMainViewClickable(true)
                    setRightTextViewClickable(false)
                    setShowSlideMenu(true)
                    isDisableRippleBg = false
                    setLeftMainInfoColor(app.resources.getColor(R.color.color_333333))
                }
                voiceBean.sendState == 3 -> {
                    setRightTvString(getString(R.string.device_set_bell_import_again))
                    setMainViewClickable(true)
                    setRightTextViewClickable(true)
                    setShowSlideMenu(true)
                    isDisableRippleBg = true
                    setLeftMainInfoColor(app.resources.getColor(R.color.color_4c333333))
                    rightTvTextColorId = R.color.white
                }
                else -> {
                    setRightTvString(getString(R.string.device_setup_voice_5))
                    setMainViewClickable(false)
                    setRightTextViewClickable(false)
                    setShowSlideMenu(false)
                    isDisableRippleBg = false
                    setLeftMainInfoColor(app.resources.getColor(R.color.color_4c333333))
                    rightTvTextColorId = R.color.color_999999
                }
            }
            // Only failed rows get the button background, and all other rows get -1.
            rightTvBgDrawableId = if (voiceBean.sendState == 3) R.drawable.pure_blue_corner_15_solide_selector_2 else -1
            // The listeners cast tag.data back to VoiceBean, so every row must carry its bean
            // here.
            data = voiceBean
        }
    }
}
