/*
 * Lets the user choose up to six of the home's scenes to link to one device's scene panel, and
 * save that choice. bindViewModel first loads the device's current linked scenes from the
 * activity-scoped ScenePanelViewModel. Once they arrive, refreshData asks IFTTTViewModel for the
 * home's scenes. updateUI merges each page of scenes into sceneEntityList, flags the linked ones
 * and rebuilds mShowItems from scratch. Checkbox clicks add or remove entries in relatedEntityList
 * and record them in updateEntityList, which turns on the Save button; saveScene pads the list to
 * six slots and sends it.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProviders
import cloud.ellazo.SceneApi
import bus.EventDispatcher
import org.greenrobot.eventbus.Subscribe
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.ISupportPosition
import com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog.IFTTTViewModel
import com.drabevan.sdk.rm.extra.prefab.scenepanel.view.RelatedSceneBlockListViewBinder
import com.drabevan.sdk.rm.extra.prefab.scenepanel.view.RelatedSceneEmptyEntity
import com.drabevan.sdk.rm.extra.prefab.scenepanel.view.RelatedSceneEmptyViewBinder
import com.drabevan.sdk.rm.extra.prefab.scenepanel.view.SceneEmptyEntity
import com.drabevan.sdk.rm.extra.prefab.scenepanel.view.SceneEmptyViewBinder
import com.drabevan.sdk.rm.extra.prefab.scenepanel.view.SceneListViewBinder
import com.drabevan.sdk.rm.extra.prefab.scenepanel.view.SceneRelatedCallback
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.base.BasePresenter
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.lifehelper.LifeHelperListFragment
import com.evririo.melnovik.common.ui.recycleritem.CenterTextItemBean
import com.evririo.melnovik.common.ui.recycleritem.CenterTextItemBeanBinder
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicewidgets.scenepanel.SceneRelatedBean
import app.titlebar.TitleBarItem
import logging.Logger
import org.greenrobot.eventbus.ThreadMode
import schedulers.AppSchedulers
import me.yokeyword.fragmentation.ISupportActivity

class RelatedSceneFragment : LifeHelperListFragment<BasePresenter<*>>() {

    /**
     * Every home scene loaded so far, in load order; a later page replaces an entry with the same
     * sceneId in place, and enable is 1 for linked scenes.
     */
    private val sceneEntityList: MutableList<SceneEntity> = mutableListOf()
    private lateinit var mViewModel: IFTTTViewModel
    private lateinit var scenePanelViewModel: ScenePanelViewModel
    /**
     * Holds only the occupied slots: on load, entries with configValue 2 are removed, and
     * adjustList pads the list back to six slots on save.
     */
    private var relatedEntityList: MutableList<SceneRelatedBean> = mutableListOf() // 关联的场景
    /**
     * Pending changes keyed by slot number (configId); while it is non-empty, Save is enabled and
     * leaving asks for confirmation.
     */
    private var updateEntityList: MutableMap<Int, SceneRelatedBean> = mutableMapOf()
    /**
     * Read once, when the fragment is constructed; if it is null or empty, refreshData loads
     * nothing.
     */
    private val homePositionId: String? = (positionApi() as ISupportPosition?)?.currentHomeId?.value
    private var deviceEntity: BaseDeviceEntity? = null
    private var maxRelatedCount: Int = 6 // 最多关联数量
    /**
     * Set to false when a load-more page comes back empty, after which scroll2TheBottom requests
     * nothing more.
     */
    private var hasNextData = true // 是否可以继续加载更多
    private var mNoSaveDialog: CommonAlertDialog? = null

    /**
     * Looks up the position service by its ARouter route; the field initializer casts the result
     * with a nullable cast, so a non-null result of another type would throw ClassCastException.
     */
    private fun positionApi(): Any? {
        return ARouter.getInstance().build("/position/PositionSupportService").navigation()
    }

    /**
     * Builds slots 1..6 as placeholder beans whose last argument is 2, then overwrites them in
     * order with the given beans and renumbers each bean's configId in place; for two linked
     * scenes, slots 1 and 2 hold them and 3..6 stay placeholders, while a seventh bean would throw
     * IndexOutOfBoundsException at temp[6].
     */
    private fun adjustList(list: List<SceneRelatedBean>): List<SceneRelatedBean> {
        val temp = mutableListOf<SceneRelatedBean>()
        for (index in 0 until 6) {
            temp.add(SceneRelatedBean(index + 1, null, null, null, null, null, null, 2))
        }
        for ((index, value) in list.withIndex()) {
            value.configId = index + 1
            temp[index] = value
        }
        return temp
    }

    /**
     * Does nothing once detached or finishing; the home scene list is only requested from the
     * related-list observer, so the linked scenes are known before updateUI marks them.
     */
    private fun bindViewModel() {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        mViewModel = IFTTTViewModel()
        // The home's scenes, asked for by refreshData, are listed once their first page arrives.
        mViewModel.getSceneList().observe(this, {
            if (it.status == 1) {
                updateUI(sceneList = it.data)
            }
        })
        // Scoped to the activity, so the device and linked-scene data come from the activity's
        // instance rather than from this fragment.
        scenePanelViewModel = ViewModelProviders.of(requireActivity()).get(ScenePanelViewModel::class.java)
        mTitleBar.showLoading()
        scenePanelViewModel.relatedSceneList.observe(this, {
            when (it.status) {
                // 成功
                1 -> {
                    val data = it.data
                    if (data != null) {
                        // 去掉空位
                        data.removeAll {
                            it.configValue == 2
                        }
                        // After this line relatedEntityList is the same list object the LiveData
                        // value holds, so adding or removing entries here also changes what
                        // updateUI's marking loop reads.
                        relatedEntityList = data
                        refreshData()
                        // Uses whatever page of home scenes is already cached; the reload just
                        // requested arrives later through the scene-list observer.
                        val list = mViewModel.getSceneList().value?.data
                        mTitleBar.showSuccess()
                        updateUI(sceneList = list)
                    }
                }
                // 失败
                2 -> {
                    mTitleBar.showFailWithRetryAnimated(it.message, null)
                }
                else -> {
                }
            }
        })
        // Read only once, here; when it is null, sceneInfo gets a null did and saveScene returns
        // without sending.
        deviceEntity = scenePanelViewModel.baseDeviceEntity.value
        scenePanelViewModel.sceneInfo(deviceEntity?.did)
    }

    private fun refreshData() {
        if (!homePositionId.isNullOrEmpty()) {
            mViewModel.loadSceneList(homePositionId)
        }
    }

    @SuppressLint("AutoDispose")
    private fun saveScene() {
        val deviceEntity = deviceEntity ?: return
        // Sends the six-slot padded layout; doFinally restores the Save label after both success
        // and error, and on success the cached related list is cleared and CommonFailFragment is
        // opened with true.
        SceneApi.setPanelConfig(deviceEntity.did, adjustList(relatedEntityList))
                .onTerminateDetach()
                .observeOn(AppSchedulers.mainThread())
                .doFinally {
                    mTitleBar.resetRightLoading()
                    mTitleBar.setTextViewRight(getString(R.string.common_save))
                }
                .subscribe({
                    scenePanelViewModel.relatedSceneList.value?.data?.clear()
                    start(CommonFailFragment.getInstance(true))
                }, ::handleCommonRxHttpError).let {
                    disposables.add(it)
                }
    }

    /**
     * Merges the page by sceneId (new scenes are appended, known ones replaced), then rebuilds the
     * whole list: header with the linked block or an empty card, the "all scenes" header, then
     * either the scenes and a "link new" row between spacers, or an empty entity.
     */
    private fun updateUI(sceneList: List<SceneEntity>? = null) {
        if (!sceneList.isNullOrEmpty()) {
            for (item in sceneList) {
                val index = sceneEntityList.indexOfFirst {
                    it.sceneId == item.sceneId
                }
                if (index < 0) {
                    sceneEntityList.add(item)
                } else {
                    sceneEntityList[index] = item
                }
            }
            // Sets enable to 1 on each loaded scene whose sceneId matches a linked entry's
            // subjectId; it never sets a flag to 0, and it only runs when a non-empty page was
            // passed.
            for (item in scenePanelViewModel.relatedSceneList.value?.data ?: mutableListOf()) {
                for (cItem in sceneEntityList) {
                    if (item.subjectId == cItem.sceneId) {
                        cItem.enable = 1
                    }
                }
            }
        }
        mTitleBar.tvRight.isEnabled = updateEntityList.isNotEmpty()
        mShowItems.clear()
        if (relatedEntityList.isEmpty()) {
            mShowItems.add(TitleBarItem(false, true, resources.getDimensionPixelOffset(R.dimen.px58), getString(R.string.device_panel_scene_related_tips2)))
            mShowItems.add(RelatedSceneEmptyEntity(getString(R.string.device_panel_related_scene_empty_title), getString(R.string.device_panel_scene_related_empty_content)))
        } else {
            mShowItems.add(TitleBarItem(false, true, resources.getDimensionPixelOffset(R.dimen.px58), getString(R.string.device_panel_scene_related_tips)))
            mShowItems.add(RelatedSceneBlockListViewBinder.SceneRelatedBlock(relatedEntityList))
        }
        val isEmpty = sceneEntityList.isEmpty()
        mShowItems.add(TitleBarItem(false, isEmpty, getString(R.string.device_panel_scene_all)))
        if (!isEmpty) {
            mShowItems.addAll(sceneEntityList)
            mShowItems.add(TitleBarItem(true, true))
            mShowItems.add(CenterTextItemBean(resources.getColor(R.color.color_primary), getString(R.string.device_panel_scene_relate_new)))
            mShowItems.add(TitleBarItem(true, true))
        } else {
            mShowItems.add(SceneEmptyEntity())
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     *  绑定Titlebar
     */
    fun configTitleBar(titleBar: TitleBar) {
        titleBar.setTextCenter(getString(R.string.device_panel_scene_related))
        titleBar.setTextViewRight(getString(R.string.common_save))
        // Maps the enabled state to the primary colour and the disabled state to grey, so toggling
        // tvRight.isEnabled elsewhere also recolours Save.
        val rightColors = ColorStateList(arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
        ), intArrayOf(
                resources.getColor(R.color.color_primary),
                resources.getColor(R.color.color_666666)))
        titleBar.tvRight.setTextColor(rightColors)
        // initView passes mTitleBar in, so this disables the same Save button that titleBar
        // configures.
        mTitleBar.tvRight.isEnabled = false
        titleBar.setOnLeftClickListener {
            // With unsaved changes a confirm dialog is shown, and only its Exit button goes back.
            if (updateEntityList.isNotEmpty()) {
                mNoSaveDialog = CommonAlertDialog.Builder(activity)
                        .setTitle(getString(R.string.other_common_modify_quit_tips))
                        .setLeftButton(getString(R.string.common_cancel)) {
                            mNoSaveDialog?.dismiss()
                        }
                        .setRightButton(getString(R.string.common_exit)) {
                            mNoSaveDialog?.dismiss()
                            onBackPressedSupport()
                        }
                        .create()
                mNoSaveDialog?.show()
            } else {
                onBackPressedSupport()
            }
        }
        titleBar.setOnRightClickListener {
            // saveScene subscribes asynchronously, so its doFinally reset runs after this loading
            // state is shown.
            saveScene()
            titleBar.showRightLoading()
        }
    }

    /**
     * Main-thread bus subscriber, registered in initView and unregistered in onDetach; for type
     * 103 it drops the scene from both lists without rebuilding, so the change shows on the next
     * updateUI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSceneChangeEvent(listItem: SceneListItem) {
        // 场景被删除
        if (listItem.type == 103) {
            sceneEntityList.removeAll {
                it.sceneId == listItem.sceneId
            }
            relatedEntityList.removeAll {
                it.subjectId == listItem.sceneId
            }
        }
    }

    @SuppressLint("AutoDispose")
    override fun scroll2TheBottom() {
        super.scroll2TheBottom()
        if (!hasNextData) {
            return
        }
        mViewModel.loadMoreScenes(homePositionId, sceneEntityList.size, IFTTTViewModel.PAGE_SIZE)
                .onTerminateDetach()
                .observeOn(AppSchedulers.mainThread())
                .subscribe({
                    when (it.status) {
                        // 成功
                        1 -> {
                            if (it.data.second.isEmpty()) {
                                hasNextData = false
                                return@subscribe
                            }
                            val index = it.data.first
                            if (index == null || index != sceneEntityList.size % IFTTTViewModel.PAGE_SIZE) {
                                updateUI(sceneList = it.data.second)
                            }
                        }
                        // 失败
                        2 -> {
                            showToast(it.message)
                        }
                        else -> {
                        }
                    }
                }, ::handleCommonRxHttpError).let {
                    disposables.add(it)
                }
    }

    override fun initData() {
        super.initData()
        // Cleared before loading so Save starts out disabled.
        updateEntityList.clear()
        bindViewModel()
    }

    override fun initView(view: View) {
        super.initView(view)
        // Avoids registering twice when the view is created again.
        if (!EventDispatcher.getDefault().isRegistered(this)) {
            EventDispatcher.getDefault().register(this)
        }
        configTitleBar(mTitleBar)
        // Pull-to-refresh is turned off; data comes only from the view models and from scrolling
        // to the bottom.
        mSwipeRefreshLayout.isEnabled = false
        // Registers binders for the item classes that updateUI adds, wiring the block's delete and
        // reorder callbacks to the listeners below.
        mAdapter.register(RelatedSceneBlockListViewBinder.SceneRelatedBlock::class.java, RelatedSceneBlockListViewBinder(onInfoItemClickListener, onDeleteClickListener, onUpdateCallback))
        mAdapter.register(RelatedSceneEmptyEntity::class.java, RelatedSceneEmptyViewBinder())
        mAdapter.register(SceneEntity::class.java, SceneListViewBinder(onSceneRightClickListener, onSceneItemClickListener))
        mAdapter.register(CenterTextItemBean::class.java, CenterTextItemBeanBinder {  })
        mAdapter.register(SceneEmptyEntity::class.java, SceneEmptyViewBinder {  })
    }

    /**
     * Renumbers the beans 1..n by position and records any whose configId changed, then records
     * placeholders for slots n+1..6; with four beans, slots 5 and 6 are always recorded, so Save
     * becomes enabled.
     */
    val onUpdateCallback = object : SceneRelatedCallback {
        override fun update(infos: MutableList<SceneRelatedBean>) {
            for ((index, item) in infos.withIndex()) {
                if (item.configId == null || item.configId != index + 1) {
                    item.configId = index + 1
                    updateEntityList[index + 1] = item
                }
            }
            for (index in 0 until (6 - infos.size)) {
                updateEntityList[infos.size + (index + 1)] = SceneRelatedBean(infos.size + (index + 1), null, null, null, null, null, null, 2)
            }
            mTitleBar.tvRight.isEnabled = !updateEntityList.isEmpty()
        }

    }

    /**
     * Clears the matching scene's enable flag and rebuilds the list, leaving relatedEntityList and
     * updateEntityList as they are.
     */
    val onDeleteClickListener = View.OnClickListener {
        val data = it?.tag
        when (data) {
            is SceneRelatedBean -> {
                for (item in sceneEntityList) {
                    if (item.sceneId == data.subjectId) {
                        item.enable = 0
                    }
                }
                updateUI()
            }
            else -> {
            }
        }
        Logger.log("删除", data)
    }

    val onInfoItemClickListener = View.OnClickListener {
        val data = it?.tag
        when (data) {
            is SceneRelatedBean -> {

            }
            else -> {
            }
        }
    }

    val onSceneItemClickListener = View.OnClickListener {
        val data = it?.tag
        when (data) {
            is SceneEntity -> {

            }
            else -> {
            }
        }
    }

    val onSceneRightClickListener = View.OnClickListener {
        // At or above maxRelatedCount the click is rejected before the tag is read: the box is
        // unchecked, a toast is shown and the list is rebuilt from the stored flags.
        if (relatedEntityList.size >= maxRelatedCount) {
            if (it is CheckBox) {
                it.isChecked = false
            }
            showToast(getString(R.string.device_panel_scene_related_max_size))
            updateUI()
            return@OnClickListener
        }
        val data = it?.tag
        when (data) {
            is SceneEntity -> {
                // Ignores a tag that is not among the loaded scenes, as compared by indexOf.
                if (sceneEntityList.indexOf(data) < 0) {
                    return@OnClickListener
                }
                // Toggles between 0 and 1; when adding with three scenes already linked, the new
                // bean gets configId 4 and is stored under key 4.
                data.enable = (data.enable + 1) % 2
                if (data.enable == 1) {
                    val index = relatedEntityList.size + 1
                    val item = SceneRelatedBean(
                            index,
                            data.iconId,
                            null,
                            data.name,
                            null,
                            null,
                            data.sceneId,
                            1)
                    updateEntityList[item.configId ?: 0] = item
                    relatedEntityList.add(item)
                } else {
                    // When removing, only the first linked bean with that subjectId is dropped,
                    // along with its slot key.
                    val itData = relatedEntityList.firstOrNull() {
                        data.sceneId == it.subjectId
                    }
                    itData?.let {
                        updateEntityList.remove(it.configId)
                        relatedEntityList.remove(it)
                    }
                }
                updateUI()
            }
            else -> {
            }
        }
    }

    /**
     * Hands back navigation to the host, preferring the fragmentation library's support handling
     * over Activity.onBackPressed; it always reports the event as handled.
     */
    override fun onBackPressedSupport(): Boolean {
        if (context != null && context is ISupportActivity) {
            (context as ISupportActivity).onBackPressedSupport()
        } else if (context != null && context is Activity) {
            (context as Activity).onBackPressed()
        }
        return true
    }

    /**
     * Clears the loaded scenes and stops receiving bus events.
     */
    override fun onDetach() {
        super.onDetach()
        sceneEntityList.clear()
        EventDispatcher.getDefault().unregister(this)
    }

    companion object {
        /**
         * Returns a new instance with no arguments; the device comes from the activity's
         * ScenePanelViewModel.
         */
        fun getInstance(): RelatedSceneFragment {
            return RelatedSceneFragment()
        }
    }

}
