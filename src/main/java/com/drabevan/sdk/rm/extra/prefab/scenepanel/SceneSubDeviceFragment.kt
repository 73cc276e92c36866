/*
 * Lets the user choose which sub-device a scene panel device is associated with, or clear that
 * association. initView takes the device from the activity-scoped ScenePanelViewModel (or parses
 * jumpPageObjStr), reads the type list from the arguments and asks the ViewModel for the related
 * scene list. When that list arrives, initViewModel takes the current subDid from it and
 * refreshData fetches the candidate devices, which updateUI shows after a leading "not associated"
 * row. A click builds a new SceneRelatedBean from the first related entry and sends it through
 * SceneApi. showItemLoading then polls the scene list until the change shows up, and isLoading
 * blocks further saves while it runs.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drabevan.external.utils.DialogUtils
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.common.ui.lifehelper.BaseSingleLifeHelperListFragment
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicepage.scenepanel.SceneRelateSubDeviceBean
import com.evririo.melnovik.device.devicewidgets.scenepanel.SceneRelatedBean
import com.evririo.melnovik.device.repository.DeviceModelUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.titlebar.TitleBarItem
import ui.picker.SingleChoiceDialog
import io.reactivex.Flowable
import cloud.ellazo.CloudApi
import cloud.ellazo.SceneApi
import schedulers.AppSchedulers
import org.greenrobot.eventbus.EventBus
import model.SceneEvent
import result.ApiResult
import java.util.concurrent.TimeUnit

class SceneSubDeviceFragment : BaseSingleLifeHelperListFragment() {
    /**
     * did of the panel device, taken from the resolved BaseDeviceEntity in initView; it is sent
     * with every cloud call.
     */
    var did: String? = null
    private var deviceIDs: String? = null
    private var configIDs: String? = null
    /**
     * subjectId of the currently associated sub-device; updateUI selects the row whose did equals
     * it, or the first row when it is null or empty.
     */
    var subDid: String? = null
    var dialog: SingleChoiceDialog? = null
    private lateinit var scenePanelViewModel: ScenePanelViewModel
    /**
     * Rows currently shown. Index 0 is always the "not associated" row with no data, so row i (i >
     * 0) holds the SceneRelateSubDeviceBean at position i - 1 of the list passed to updateUI.
     */
    private val mutableList: MutableList<RecycleItemBean> = mutableListOf()
    private var updateEntityList: MutableMap<Int, SceneRelatedBean> = mutableMapOf()
    override fun configTitleBar(titleBar: TitleBar) {

    }

    /**
     * Rows carrying a SceneRelateSubDeviceBean select that device; any other row (the leading "not
     * associated" one) saves null, which clears the association. indexOf returns -1 if viewBean is
     * not one of the shown rows, and saveSubDevice then does nothing.
     */
    override fun onItemClickListener(v: View, action: String, viewBean: RecycleActionBean) {
        viewBean.data.let {
            if (it is SceneRelateSubDeviceBean) {
                // Devices for which isVrvModel is true first need a resource chosen in a dialog
                // before saving.
                if (DeviceModelUtils.isVrvModel(it.model)) {
                    showVRFSubDeviceDialog(it, mutableList.indexOf(viewBean))
                } else {
                    saveSubDevice(mutableList.indexOf(viewBean), it)
                }
            } else {
                saveSubDevice(mutableList.indexOf(viewBean), null)
            }
        }

    }


    override fun onItemRightClickListener(v: View, action: String, viewBean: RecycleActionBean) {
    }

    override fun openRefresh(): Boolean {
        return false
    }

    override fun initView(view: View) {
        super.initView(view)
        // The ViewModel is scoped to the activity, so its baseDeviceEntity and relatedSceneList
        // are shared with other fragments of the same activity.
        scenePanelViewModel = ViewModelProviders.of(activity!!).get(ScenePanelViewModel::class.java)
        var device = if (scenePanelViewModel.baseDeviceEntity.value != null) {
            scenePanelViewModel.baseDeviceEntity.value
        } else {
            jumpPageObjStr?.let { JSON.parseObject(it, BaseDeviceEntity::class.java) }
        }

        // The BUNDLE_CONFIGIDS ("dataKey") argument is only used below to pick the title text.
        deviceIDs = arguments?.getString(SceneSubDeviceFragment.BUNDLE_CONFIGIDS)
        configIDs = arguments?.getString(NEXT_PAGE_CONFIG_IDS)
        val ids = arguments?.getString(NEXT_PAGE_TYPES)
        did = device?.did
        // A missing types argument, or one that parses to null, yields an empty list; refreshData
        // then sends "" as the type.
        var list = if (ids != null) JSON.parseArray(
            ids,
            String::class.java
        ) ?: mutableListOf() else mutableListOf()
        this.ids = list

        // Starts the load whose result arrives through relatedSceneList, which initViewModel
        // observes.
        scenePanelViewModel.sceneDeviceInfoPro(did, types = this.ids)
        when (deviceIDs) {
            "device:1" -> {
                mTitleBar.setTextCenter(getString(R.string.device_associate_ht))
            }
            "device:3" -> {
                mTitleBar.setTextCenter(getString(R.string.device_bind_ac))
            }
            else -> {
                mTitleBar.setTextCenter(getString(R.string.device_associated))
            }
        }
    }

    override fun onBackPressedSupport(): Boolean {


        return super.onBackPressedSupport()
    }

    override fun createHeaderSpaceBean(): TitleBarItem {
        val titleBarItem = TitleBarItem(true, true)
        return titleBarItem
    }

    override fun createFooterSpaceBean(): TitleBarItem {
        val titleBarItem = TitleBarItem(true, true)
        return titleBarItem
    }

    var ids: MutableList<String> = mutableListOf()
    var sceneRelateBeanList: ArrayList<SceneRelatedBean> = arrayListOf()

    /**
     * Builds the request from a copy of the first related entry. With no device it sets state 2
     * and an empty pid, which clears the association. With a device it sets state 1, the device
     * did as pid, and the device's name, model, position and resource. Both branches set subjectId
     * to null. Returns null when no related entries were loaded, and saveSubDevice then sends
     * nothing.
     */
    private fun getSendData(data: SceneRelateSubDeviceBean?): SceneRelatedBean? {
        var sceneReBean: SceneRelatedBean? = null
        if (sceneRelateBeanList.isNotEmpty()) {
            if (data == null) {
                sceneReBean = sceneRelateBeanList[0].copy(
                    state = 2,
                    pid = "",
                    subjectId = null
                )
            } else {
                sceneReBean = sceneRelateBeanList[0].copy(
                    state = 1,
                    pid = data.did,
                    subjectId = null,
                    subDevName = data.deviceName,
                    subjectModel = data.model,
                    subDevPosition = data.positionName,
                    subResourceId = data.resourceId
                )
            }
        }
        return sceneReBean
    }

    var isLoading = false

    override fun initData() {
        super.initData()
        initViewModel()
    }


    private fun initViewModel() {
        mTitleBar.showLoading()
        // Status 1 is success and 2 is failure; any other status leaves the title bar's loading
        // state shown.
        scenePanelViewModel.relatedSceneList.observe(this, Observer {
            when (it.status) {
                1 -> {

                    mTitleBar.dismissState()
                    val relatedSceneList = it.data as MutableList<SceneRelatedBean>?
                    if (relatedSceneList != null) {
                        // The full list is copied before the filter below, because removeAll runs
                        // on the same list object that the LiveData value holds.
                        sceneRelateBeanList.clear()
                        sceneRelateBeanList.addAll(relatedSceneList)
                        // keep only the entries in state 2
                        relatedSceneList.removeAll {
                            it.state != 2
                        }
                        // With no state-2 entry, subDid becomes null and updateUI selects the "not
                        // associated" row.
                        val findFirst = relatedSceneList.firstOrNull()
                        subDid = findFirst?.subjectId
                        refreshData()

                    }
                }
                2 -> {
                    mTitleBar.showFailWithRetryAnimated(it.errorMsg, null)
                }
            }
        })
    }

    private var dataList: ArrayList<SceneRelateSubDeviceBean> = arrayListOf()


    /**
     * Fetches the candidate sub-devices as a JSON string for the panel did and the first type. An
     * empty string maps to an empty list and anything else is parsed by Gson. Results are handled
     * on the main thread. On error, the retry action calls refreshData again.
     */
    private fun refreshData() {
        val disposable =
            CloudApi.observeDeviceSubscribeType(
                this.did,
                this.ids.firstOrNull() ?: ""
            ).onTerminateDetach().map {
                if (it.isEmpty()) {
                    return@map arrayListOf<SceneRelateSubDeviceBean>()
                }
                val listType = object : TypeToken<List<SceneRelateSubDeviceBean?>?>() {}.type
                Gson().fromJson<List<SceneRelateSubDeviceBean>>(it, listType)

            }
                .observeOn(AppSchedulers.mainThread()).subscribe({
                    mTitleBar.dismissState()
                    dataList.clear()
                    if (it != null) {
                        dataList.addAll(it)
                    }
                    updateUI(it)
                }, {
                    val searchError = it?.message ?: ""
                    mTitleBar.showFailWithRetryAnimated(searchError) {
                        refreshData()
                    }
                })
        disposables.add(disposable)
    }

    /**
     * type and subjectId are compared case-sensitively. Because String?.equals treats two nulls as
     * equal, the null subjectId set by getSendData matches entries whose subjectId is null.
     * Example: new bean type "a", subjectId null, configValue 3; a server entry with type "a",
     * subjectId null, configValue 3 and state 2 returns true.
     */
    fun compareEqual(sceneRelatedBean: SceneRelatedBean, newSceneReBean: SceneRelatedBean?): Boolean {
        return newSceneReBean != null
                && sceneRelatedBean.type.equals(newSceneReBean.type, false)
                && sceneRelatedBean.subjectId.equals(newSceneReBean.subjectId, false)
                && sceneRelatedBean.configValue == newSceneReBean.configValue
                && sceneRelatedBean.state == 2
    }


    /**
     * Clears every selection, puts the clicked row into a loading state and sets isLoading so
     * saveSubDevice ignores clicks until the poll ends.
     */
    private fun showItemLoading(index: Int, newSceneReBean: SceneRelatedBean) {
        mutableList.forEach {
            it.setSelected(false)
        }
        val recycleItemBean = mutableList.getOrNull(index)
        if (recycleItemBean == null) {
            return
        }
        isLoading = true
        recycleItemBean.setSelected(false)
        recycleItemBean.setLoadingState(true)
        notifyDataSetChanged()
        var isStop = false
        // poll the scene list until the saved association shows up
        val disposable =
            Flowable.interval(
                0, 2, TimeUnit.SECONDS
            ).take(5)
                .flatMap {
                    scenePanelViewModel.sceneDeviceInfoProSingle(did, ids)
                        .toFlowable()

                }
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
                .subscribe({
                    // Once a match has stopped the poll, later responses only reset the row if it
                    // is still loading.
                    if (isStop) {
                        if (recycleItemBean.isLoadingState()) {
                            recycleItemBean.setLoadingState(false)
                            recycleItemBean.setSelected(subDid == did)
                            notifyDataSetChanged()
                            isLoading = false
                        }
                    } else {
                        // On the first matching entry, this block records the subjectId, posts
                        // SceneEvent(101) and leaves the page.
                        for (sceneRelatedBean in it) {
                            if (compareEqual(sceneRelatedBean, newSceneReBean)) {
                                isStop = true
                                subDid = newSceneReBean.subjectId
                                EventBus.getDefault().post(SceneEvent(101))
                                isLoading = false
                                activity?.onBackPressed()
                                break
                            }
                        }
                    }
                }, {
                    if (isStop) {
                        if (recycleItemBean.isLoadingState()) {
                            recycleItemBean.setLoadingState(false)
                            recycleItemBean.setSelected(subDid == did)
                            notifyDataSetChanged()
                            isLoading = false
                        }
                    } else {
                        // The first error stops matching, reports the error and takes the row out
                        // of its loading state.
                        isStop = true
                        handleDeviceControlHttpError(it)
                        recycleItemBean.setSelected(subDid == did)
                        recycleItemBean.setLoadingState(false)
                        isLoading = false
                        notifyDataSetChanged()
                    }

                }, {
                    // Runs after all five polls finish, whether or not a match was found. It
                    // clears any loading state left on the row, then reloads the device list.
                    if (recycleItemBean.isLoadingState()) {
                        recycleItemBean.setLoadingState(false)
                        recycleItemBean.setSelected(subDid == did)
                        notifyDataSetChanged()
                        isLoading = false
                    }
                    refreshData()
                })
        disposables.add(disposable)
    }

    private fun getIndex(recycleItemBean: RecycleItemBean): Int {
        val indexOf = sceneRelateBeanList.indexOf(recycleItemBean.data)
        return indexOf
    }

    /**
     * Does nothing for index -1 or while a poll is running. On success it clears the list held by
     * relatedSceneList in place, sets subDid from the sent bean, which is null, and starts
     * polling. On failure the error is reported and the rows keep their state.
     */
    private fun saveSubDevice(index: Int, bean: SceneRelateSubDeviceBean?) {
        if (index != -1 && !isLoading) {
            var newSceneReBean = getSendData(bean)
            newSceneReBean ?: return
            val disposable =
                SceneApi.setPanelTypeConfig(did, newSceneReBean)
                    .onTerminateDetach()
                    .observeOn(AppSchedulers.mainThread())
                    .subscribe({
                        val apiResult =
                            scenePanelViewModel.relatedSceneList.value
                        (apiResult?.data as MutableList<SceneRelatedBean>?)?.clear()
                        subDid = newSceneReBean.subjectId
                        showItemLoading(index, newSceneReBean)
                    }, {
                        handleCommonRxHttpError(it)
                    })
            disposables.add(disposable)
        }
    }

    /**
     * Any dialog already shown is dismissed before a new one is built. Picking a choice dismisses
     * the dialog and passes the non-null choice to function.
     */
    private fun showSupportDeviceDialog(
        list: List<SingleChoiceDialog.Choice>,
        function: (c: SingleChoiceDialog.Choice) -> Unit
    ) {
        dialog?.dismiss()
        dialog = SingleChoiceDialog.Builder(context)
            .setTitle(getString(R.string.device_choose_device))
            .setChoices(list)
            .setNoDataText(getString(R.string.device_no_available_device))
            .setListener {
                dialog?.dismiss()
                function(it!!)
            }
            .build()
        DialogUtils.INSTANCE.showDialog(
            dialog!!,
            this,
            true,
            5
        )
        dialog?.show()
    }

    /**
     * Pre-checks the resource currently stored for this device, found through the related entry
     * whose subjectId equals the device did. Each entry of the room list becomes a choice. Picking
     * one writes its value into bean.resourceId and saves. With the default index of -1, that save
     * does nothing.
     */
    private fun showVRFSubDeviceDialog(bean: SceneRelateSubDeviceBean, index: Int = -1) {
        val find = sceneRelateBeanList.firstOrNull {
            it.subjectId == bean.did
        }
        val resourceId = find?.resourceId
        scenePanelViewModel.queryRoomAirCondList(bean.did!!)
            .observe(this, Observer<ApiResult<List<StateBean>>> {
                val list = it.data?.map {
                    SingleChoiceDialog.Choice(it.name, it.resourceId, it.resourceId == resourceId)
                }
                list?.let {
                    showSupportDeviceDialog(it, function = {
                        bean.resourceId = it.value
                        saveSubDevice(index, bean)
                    })
                }

            })
    }


    /**
     * An empty or null list only shows a notice and leaves the previous rows in place. Example:
     * subDid "d2" with devices d1 and d2 gives rows [not associated, d1, d2 (selected)], and only
     * the last row has no bottom line.
     */
    private fun updateUI(it: List<SceneRelateSubDeviceBean>?) {
        if (it.isNullOrEmpty()) {
            mAdapter.showTextNotice(getString(R.string.device_no_available_device), "", null)
            return
        }
        mutableList.clear()

        val recycleItemBean = RecycleItemBean()
        recycleItemBean.setLeftMainInfo(getString(R.string.device_ac_not_associate))
        recycleItemBean.setViewType(102)
        recycleItemBean.setSelected(subDid.isNullOrEmpty())
        recycleItemBean.setShowBottomLine(true)
        mutableList.add(recycleItemBean)
        it.forEach {
            val recycleItemBean = RecycleItemBean()
            recycleItemBean.setLeftMainInfo(it.deviceName)
            recycleItemBean.setViewType(102)
            recycleItemBean.data = it
            recycleItemBean.setSelected(subDid == it.did)
            recycleItemBean.setLeftSubInfo(it.positionName)
            recycleItemBean.setShowBottomLine(true)
            mutableList.add(recycleItemBean)
        }

        mutableList.last().setShowBottomLine(false)
        showItemsReady(mutableList)

    }

    companion object {


        /**
         * Argument keys read in initView: the title selector, the config ids and the JSON array of
         * types.
         */
        const val BUNDLE_CONFIGIDS = "dataKey"
        const val NEXT_PAGE_CONFIG_IDS = "configIds"
        const val NEXT_PAGE_TYPES = "types"

        /**
         * The bundle is used as the fragment's arguments, so it should carry the keys above.
         */
        fun instance(bundle: Bundle): SceneSubDeviceFragment {
            val fragment = SceneSubDeviceFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
