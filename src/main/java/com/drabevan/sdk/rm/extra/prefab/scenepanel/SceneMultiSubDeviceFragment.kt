/*
 * Lets the user bind a device, or one model of a device, to each slot of a scene panel. It shows
 * those slots in a list and keeps the server in step with each choice. initView reads the
 * arguments and the activity-scoped ScenePanelViewModel and asks it to load the slots; initData
 * then observes relatedSceneList and copies each success into sceneRelateBeanList, which the
 * RecyclerView renders. Tapping a row fetches the supported devices for that row's entry in ids,
 * expands them per model and offers them in a SingleChoiceDialog. The chosen entry is checked for
 * duplicates and saved through SceneApi, then the slot is polled until the server reports the new
 * binding. A row index is used both into sceneRelateBeanList and into ids, so the two lists are
 * treated as parallel.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import cloud.ellazo.CloudApi
import cloud.ellazo.SceneApi
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.drabevan.external.utils.DialogUtils
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicewidgets.scenepanel.SceneRelatedBean
import model.SceneEvent
import io.reactivex.Flowable
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import ui.picker.SingleChoiceDialog
import schedulers.AppSchedulers
import app.titlebar.TitleBarItem
import java.util.concurrent.TimeUnit

class SceneMultiSubDeviceFragment : BaseFragment<MvpPresenter<*>>() {
    /**
     * Type identifiers parsed from the NEXT_PAGE_TYPES JSON array; one entry per row for the
     * device query, and passed whole to the view model loads.
     */
    var ids: List<String> = listOf()

    private var deviceIDs: String? = null
    private var types: String? = null
    private var did: String? = null

    private var mTitleBar: TitleBar? = null
    var dialog: SingleChoiceDialog? = null
    private lateinit var scenePanelViewModel: ScenePanelViewModel
    private val updateEntityList: MutableMap<Int, SceneRelatedBean> = mutableMapOf()

    /**
     * Current binding per slot; replaced wholesale on each successful load, and changed per index
     * by updateSceneRelateList and the isLoading flag.
     */
    var sceneRelateBeanList: ArrayList<SceneRelatedBean> = arrayListOf()

    private var mRecyclerView: RecyclerView? = null
    private val mItem = Items()
    private val mAdapter = MultiTypeAdapter(mItem)
    private var typeHeader = ""

    //判断两个设备是否是相等的
    private fun compareEqual(sceneBean: SceneRelatedBean, entity: SceneRelatedBean): Boolean {
        // Matches only when type, subjectId and configValue agree and the server-side bean has
        // state 2; otherwise polling keeps waiting.
        if (sceneBean.type != entity.type || sceneBean.subjectId != entity.subjectId || sceneBean.configValue != entity.configValue) {
            return false
        }
        return sceneBean.state == 2
    }

    private fun containsDevice(sceneBean: SceneRelatedBean): Boolean {
        //不关联设备时不检查
        if (sceneBean.configValue == 2) {
            return false
        }

        //判断关联的配置
        return sceneRelateBeanList.any {
            // Any slot, including the one being edited, with the same subjectId and state 2 counts
            // as a duplicate. When the candidate has a mainResourceId, that must match too, so two
            // models of one device can sit in different slots.
            var result = it.subjectId == sceneBean.subjectId && it.state == 2
            if (sceneBean.mainResourceId.isNullOrEmpty().not() && result) {
                result = it.mainResourceId == sceneBean.mainResourceId
            }
            result
        }
    }

    private fun getAddList(): List<SceneRelatedItem> {
        // Each item keeps its position so the row click can map back to the slot and to ids.
        return sceneRelateBeanList.mapIndexed { index, sceneRelatedBean ->
            SceneRelatedItem(index, sceneRelatedBean)
        }
    }

    private fun getChoiceList(index: Int, data: List<SceneRelateSubDeviceBean>?): List<SingleChoiceDialog.Choice> {
        val list = arrayListOf<SingleChoiceDialog.Choice>()
        if (data != null) {
            // "Not associate" starts preselected and is cleared once a device with the slot's
            // subjectId is found with state 2. E.g. slot subjectId "A", state 2: the entry for "A"
            // is selected and isReset becomes false. With models, only the entry whose
            // mainResourceId matches stays selected.
            var isReset = true
            val currentBean = sceneRelateBeanList.getOrNull(index)
            data.forEach { bean ->
                var isSelect = bean.did == currentBean?.subjectId && currentBean != null
                if (isSelect && currentBean != null) {
                    isSelect = currentBean.state == 2
                    isReset = !isSelect
                }
                if (isSelect && !currentBean?.mainResourceId.isNullOrEmpty()) {
                    isSelect = currentBean?.mainResourceId == bean.mainResourceId
                }
                list.add(
                        SingleChoiceDialog.Choice(
                                bean.deviceName,
                                JSON.toJSONString(bean),
                                bean.positionName,
                                isSelect
                        )
                )
            }
            // The "not associate" choice is added only when there is at least one device, so an
            // empty result leaves the dialog showing its no-data text.
            if (list.isNotEmpty()) {
                list.add(0, SingleChoiceDialog.Choice(
                        getString(R.string.device_ac_not_associate),
                        null,
                        null,
                        isReset
                ))
            }
        }
        return list
    }

    private fun initViewModel() {
        mTitleBar?.showLoading()
        // Status 1 is treated as loaded and 2 as failed with retry; any other status leaves the
        // title bar loading.
        scenePanelViewModel.relatedSceneList.observe(viewLifecycleOwner) {
            when (it.status) {
                1 -> {
                    mTitleBar?.showSuccess()
                    val list = it.data
                    if (list != null) {
                        sceneRelateBeanList.clear()
                        sceneRelateBeanList.addAll(list)
                        updateUI(getAddList())
                    }
                }
                2 -> {
                    mTitleBar?.showFailWithRetryAnimated(it.message, null)
                }
            }
        }
    }

    fun createFooterSpaceBean(): TitleBarItem {
        return TitleBarItem(true, true)
    }

    fun createHeaderSpaceBean(): TitleBarItem {
        return TitleBarItem(true, true)
    }

    fun updateSceneRelateList(index: Int, bean: SceneRelatedBean) {
        // Out-of-range indexes are silently ignored.
        if (index < sceneRelateBeanList.size && index >= 0) {
            sceneRelateBeanList[index] = bean
        }
    }

    /**
     * A null sub-device means unbind: the slot's bean is copied with an empty subjectId and
     * configValue 2. Otherwise the device and model fields are copied in with configValue 1.
     * Returns null for an index outside the list.
     */
    private fun getSendData(index: Int, bean: SceneRelateSubDeviceBean?): SceneRelatedBean? {
        if (index in 0 until sceneRelateBeanList.size) {
            //说明是不关联设备
            if (bean == null) {
                return sceneRelateBeanList[index].copy(
                        null,
                        subjectId = "",
                        configValue = 2
                )
            }
            return sceneRelateBeanList[index].copy(
                    null,
                    subjectId = bean.did,
                    name = bean.deviceName,
                    model = bean.model,
                    modelResourceId = bean.modelResourceId,
                    modelValue = bean.modelValue,
                    mainResourceId = bean.mainResourceId,
                    positionName = bean.positionName,
                    configValue = 1
            ).apply {
                // deviceState is overwritten only when the sub-device supplies a state; otherwise
                // the slot's value is kept.
                bean.state?.let {
                    deviceState = it
                }
            }
        }
        return null
    }

    //查询支持配置的设备
    @SuppressLint("AutoDispose")
    private fun querySupportDevice(index: Int) {
        if (ids.size > index && index >= 0) {
            var subscribe = CloudApi.observeDeviceSubscribeType(did, ids[index])
                    .onTerminateDetach()
                    .map {
                        // An empty response string gives an empty list instead of being parsed.
                        if (it.isEmpty()) {
                            return@map arrayListOf<SceneRelateSubDeviceBean>()
                        }
                        return@map JSON.parseArray(it, SceneRelateSubDeviceBean::class.java)
                    }
                    .observeOn(AppSchedulers.mainThread())
                    .subscribe({ item ->
                        val data = arrayListOf<SceneRelateSubDeviceBean>()
                        // A device with a non-empty models array becomes one entry per model, each
                        // a copy carrying that model's ids. E.g. device "Panel" with models "L1"
                        // and "L2" yields "Panel-L1" and "Panel-L2"; null or empty models yield
                        // the device once.
                        item.forEach { subDeviceBean ->
                            var models = subDeviceBean.models
                            if (models != null) {
                                if (models.size == 0) {
                                    data.add(subDeviceBean)
                                } else {
                                    for (i in 0 until models.size) {
                                        var jsonObject = models.getJSONObject(i)
                                        val deviceBean = subDeviceBean.copy()
                                        deviceBean.mainResourceId = jsonObject.getString("mainResourceId")
                                        deviceBean.modelResourceId = jsonObject.getString("modelResourceId")
                                        deviceBean.modelValue = jsonObject.getString("modelValue")
                                        deviceBean.deviceName = subDeviceBean.deviceName + "-" + jsonObject.getString("name");
                                        data.add(deviceBean)
                                    }
                                }
                            } else {
                                data.add(subDeviceBean)
                            }
                        }
                        showSupportDeviceDialog(index, data)
                    }, {
                        handleCommonRxHttpError(it)
                    })
            disposables.add(subscribe)
        }
    }

    //保存设备
    @SuppressLint("AutoDispose")
    private fun saveSubDevice(index: Int, dialog: SingleChoiceDialog?, bean: SceneRelatedBean?) {
        // A null bean, which getSendData returns for a bad index, just closes the dialog.
        if (bean == null) {
            dialog?.dismiss()
        } else {
            // The duplicate check runs before any request and returns with the dialog still open,
            // so the user can pick again.
            if (containsDevice(bean)) {
                activity?.apply {
                    Toast.makeText(this, getString(R.string.device_already_relate_device), Toast.LENGTH_SHORT).show()
                }
                return
            }
            var subscribe = SceneApi.setPanelTypeConfig(did, bean)
                    .onTerminateDetach()
                    .observeOn(AppSchedulers.mainThread())
                    .subscribe({
                        // On success it broadcasts SceneEvent(101) on the default EventBus, closes
                        // the dialog and starts polling the slot.
                        org.greenrobot.eventbus.EventBus.getDefault().post(SceneEvent(101))
                        dialog?.dismiss()
                        showItemLoading(index, bean)
                    }, {
                        handleCommonRxHttpError(it)
                    })

            disposables.add(subscribe)
        }
    }

    //显示配置列表
    private fun showSupportDeviceDialog(index: Int, bean: List<SceneRelateSubDeviceBean>) {
        // Only one chooser is kept open; the field is replaced by the new dialog.
        dialog?.dismiss()
        dialog = SingleChoiceDialog.Builder(context).setTitle(getString(R.string.device_choose_device)).setChoices(getChoiceList(index, bean)).setNoDataText(getString(R.string.device_no_available_device)).setListener {
            val data: Any? = it?.value
            // The choice value is the JSON written by getChoiceList, parsed back with Gson. The
            // "not associate" choice has a null value and so takes the unbind path.
            val sendData = getSendData(index, if (data != null) {
                Gson().fromJson(data.toString(), SceneRelateSubDeviceBean::class.java)
            } else null)
            saveSubDevice(index, dialog, sendData)
        }.build()
        DialogUtils.INSTANCE.showDialog(dialog!!, this, true, 5)
        dialog?.show()
    }

    @SuppressLint("AutoDispose")
    private fun showItemLoading(index: Int, bean: SceneRelatedBean) {
        // Marks the slot as loading at once, then polls until the server shows the saved binding.
        val currentBean = sceneRelateBeanList.getOrNull(index)
        if (currentBean != null) {
            currentBean.isLoading = true
            updateUI(getAddList())
            //启动定时器轮询，获取最新的数据
            var isStop = false;
            // Ticks at 0, 2, 4, 6 and 8 seconds, five in all. Each tick reloads every slot for ids
            // through sceneDeviceInfoProSingle.
            val data = Flowable.interval(0, 2, TimeUnit.SECONDS).limit(5).flatMap {
                return@flatMap scenePanelViewModel.sceneDeviceInfoProSingle(did, ids).toFlowable()
            }
            val subscribe = data.subscribe({ result ->
                if (isStop) {
                    if (currentBean.isLoading) {
                        currentBean.isLoading = false
                        updateUI(getAddList())
                    }
                } else {
                    for (sceneBean in result) {
                        // The first server bean that equals the saved one replaces the slot's
                        // entry and stops further matching.
                        if (compareEqual(sceneBean, bean)) {
                            isStop = true
                            updateSceneRelateList(index, sceneBean)
                            updateUI(getAddList())
                            break;
                        }
                    }
                }
            }, {
                // An error before any match is reported and ends loading; an error after a match
                // only clears the flag.
                if (isStop) {
                    if (currentBean.isLoading) {
                        currentBean.isLoading = false
                        updateUI(getAddList())
                    }
                } else {
                    isStop = true
                    handleDeviceControlHttpError(it)
                    currentBean.isLoading = false
                    updateUI(getAddList())
                }
            }, {
                // Runs after the fifth tick if the captured bean is still flagged. For an unbind,
                // which has a blank subjectId, the locally built bean is written into the slot so
                // the row reflects it.
                if (currentBean.isLoading) {
                    currentBean.isLoading = false
                    if (bean.subjectId.isNullOrBlank()) {
                        updateSceneRelateList(index, bean)
                    }
                    updateUI(getAddList())
                }
            })
            disposables.add(subscribe)
        }
    }

    private fun updateUI(data: List<SceneRelatedItem>) {
        // An empty list leaves the previous rows on screen instead of clearing them.
        if (data.isEmpty()) {
            return
        }
        mItem.clear()
        mItem.addAll(data)
        mAdapter.notifyDataSetChanged()
    }

    fun initData() {
        initViewModel()
    }

    fun initView(view: View) {
        mTitleBar = view.findViewById(R.id.title_bar)
        //列表初始化
        mRecyclerView = view.findViewById(R.id.recyclerview_add)
        mRecyclerView?.adapter = mAdapter
        // The row view's tag carries its SceneRelatedItem, whose index selects both the slot and
        // the type in ids.
        mAdapter.register(SceneRelatedItem::class.java, SceneRelateAddBinder {
            val tag = it.tag
            if (tag is SceneRelatedItem) {
                querySupportDevice(tag.index)
            }
        })

        // The view model is scoped to the activity and shared with its other fragments; activity!!
        // throws if the fragment is detached. The device entity falls back to parsing
        // jumpPageObjStr.
        scenePanelViewModel = ViewModelProviders.of(activity!!).get(ScenePanelViewModel::class.java)
        // 获取存储在viewmodel中的did
        val bean = scenePanelViewModel.baseDeviceEntity.value
                ?: jumpPageObjStr?.let { JSON.parseObject(it, BaseDeviceEntity::class.java) }
        //接收上个Fragment的传过来的数据
        deviceIDs = arguments?.getString(BUNDLE_CONFIGIDS)
        types = arguments?.getString(NEXT_PAGE_TYPES)
        did = bean?.did
        // A missing or unparsable types argument leaves ids empty, so no row can open the chooser.
        ids = types?.let {
            JSON.parseArray(it, String::class.java) ?: arrayListOf()
        } ?: arrayListOf()


        // Only "device:4" and "device:9" start a load. Any other value sets a generic title, and
        // the list stays empty while the title bar keeps showing loading.
        if (deviceIDs == "device:4") {
            mTitleBar?.setTextCenter(getString(R.string.device_bind_light)) //设置标题
            typeHeader = "light"
            scenePanelViewModel.sceneDeviceInfoPro(did, ids)
        } else if (deviceIDs == "device:9") {
            mTitleBar?.setTextCenter(getString(R.string.device_bind_curtain)) //设置标题
            typeHeader = "curtain"
            scenePanelViewModel.sceneDeviceInfoPro(did, ids)
        } else {
            mTitleBar?.setTextCenter(getString(R.string.device_associated)) //设置标题
        }
    }

    override fun onBackPressedSupport(): Boolean {
        return super.onBackPressedSupport()
    }

    /**
     * initView must run first because initData observes scenePanelViewModel, a lateinit set there.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.scene_relate_multi_layout, container, false)
        initView(view)
        initData()
        return view
    }

    companion object {
        /**
         * Argument keys: BUNDLE_CONFIGIDS holds the device kind string, NEXT_PAGE_TYPES the JSON
         * array of type ids.
         */
        const val BUNDLE_CONFIGIDS = "dataKey"
        const val NEXT_PAGE_TYPES = "types"

        fun instance(bundle: Bundle): SceneMultiSubDeviceFragment {
            val fragment = SceneMultiSubDeviceFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        // The view model outlives this view, so the list inside its current LiveData value is
        // cleared before the view is torn down.
        val data = scenePanelViewModel.relatedSceneList.value
        if (data != null) {
            data.data?.clear()
        }
        super.onDestroyView()
    }

}
