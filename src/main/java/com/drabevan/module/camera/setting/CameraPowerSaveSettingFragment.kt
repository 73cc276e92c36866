/*
 * Lists four power-saving device settings (post-trigger record time, motion sensitivity, detection
 * interval and work mode), opens a picker for each, and writes the chosen value back to the
 * device. SettingViewModel supplies the current values as a key-to-value map, which is copied into
 * the SettingEntity objects and turned into adapter rows. A tapped row opens a picker seeded with
 * that entity's value, and the pick goes out through changeAttrValue. The list is re-queried when
 * the view model signals a refresh or when an EventBus DevicePropChangeEvent arrives for this
 * device and one of the four keys. Device-property subscription and EventBus registration start in
 * onViewCreated and end in onDestroyView.
 */
package com.drabevan.module.camera.setting

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.commonui.loading.LoadingDialog
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.base.ui.BaseBackStackFragment
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.CameraViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import picker.PickerDialog

import app.picker2.SinglePicker

import org.greenrobot.eventbus.ThreadMode

class CameraPowerSaveSettingFragment : BaseBackStackFragment() {
    /**
     * Work-mode dialog; it is dismissed before a new one is built, so only one is kept open at a
     * time.
     */
    private var bottomSingleCheckWithEnableItemDialog: PickerDialog? = null
    private lateinit var loadingDialog: LoadingDialog

    /**
     * One slot shared by the record-time, interval and sensitivity pickers; each show method
     * dismisses whatever picker is in it before replacing it.
     */
    var mStringSinglePickerDialog: SinglePicker<String>? = null

    fun getBottomSingleCheckWithEnableItemDialog(): PickerDialog? {
        return bottomSingleCheckWithEnableItemDialog
    }

    fun setBottomSingleCheckWithEnableItemDialog(dialog: PickerDialog?) {
        bottomSingleCheckWithEnableItemDialog = dialog
    }

    private var list: MutableList<ItemEntity<*>> = arrayListOf()

    private var mCurGalleryData: GalleryData? = null
    /**
     * Built on first access, so the G4Pro/G400 check reads cameraViewModel.configEntity only once;
     * a config that arrives later does not change the titles. The four resId strings here are the
     * device keys used for querying, subscribing, event filtering and click dispatch.
     */
    private val settingEntityList by lazy {
        listOf(
            SettingEntity(
                //触发后录像时长
                getString(R.string.camera_control_delayed_record),
                getString(R.string.camera_control_delayed_record_tip),
                "pir_stay_time",
                ""
            ),
            //访客停留
            if (cameraViewModel.configEntity?.isG4Pro() == true || cameraViewModel.configEntity?.isG400() == true) {
                // On G4Pro or G400 models the sensitivity row is titled and described as a
                // detection range; otherwise as low/high sensitivity. Both variants keep the same
                // "pir_sensivity" key.
                SettingEntity(
                    getString(R.string.camera_control_visitor_stay) + "｜" + getString(R.string.doorlock_detection_range),
                    getString(R.string.app_camera_power_saving_detection_sensitivity),
                    "pir_sensivity",
                    ""
                )
            }else{
                SettingEntity(
                    getString(R.string.camera_control_visitor_stay) + "｜" + getString(R.string.camera_title_sence_sensitivity_old),
                    getString(R.string.camera_control_sensitive_set_tip) ,
                    "pir_sensivity",
                    ""
                )
            },
            //检测间隔
            SettingEntity(
                getString(R.string.camera_control_visitor_stay) + "｜" + getString(R.string.device_sense_time_interval) ,
                getString(R.string.camera_control_interval_set_tip_1),
                "pir_interval",
                ""
            ),
            //工作模式 最下面的信息
            SettingEntity(
                getString(R.string.other_work_mode) ,
                getString(R.string.camera_control_power_save_mode_tip),
                "work_mode",
                ""
            )
        )
    }

    private lateinit var settingListAdapter: SettingListAdapter

    /**
     * Both view models are obtained from the root fragment found by CameraUtils2, so their state
     * is shared with other fragments under that root rather than owned by this one.
     */
    private val settingViewModel by viewModels<SettingViewModel>(
        ownerProducer = {
            CameraUtils2.findRootFragment(this)
        }
    )

    private val cameraViewModel by viewModels<CameraViewModel>(
        ownerProducer = {
            CameraUtils2.findRootFragment(this)
        }
    )

    /**
     * Stays empty when no "Did" argument was supplied; then no incoming event can match it.
     */
    private var did: String = ""

    companion object {
        /**
         * The "Did" key written here must match the key read in onCreate.
         */
        fun newInstance(did: String): CameraPowerSaveSettingFragment {
            val fragment = CameraPowerSaveSettingFragment()
            val bundle = Bundle()
            bundle.putString("Did", did)
            fragment.arguments = bundle
            return fragment
        }
    }


    private fun changeDeviceAttr(key: String, value: String) {
        settingViewModel.changeAttrValue(key, value)
    }

    /**
     * Returns null when there is no activity. Every choice starts enabled, and a choice is marked
     * selected when its value equals the current value, e.g. value "1" selects the second
     * work-mode entry.
     */
    private fun getEnabledItemDialogBuilder(
        context: Activity?,
        title: String?,
        value: String?,
        enabledItems: List<PickerItem>,
        listener: PickerDialog.OnChoiceSelectedListener?
    ): PickerDialog.Builder? {
        if (context == null) return null
        val choices = mutableListOf<PickerDialog.Choice>()
        for (i in enabledItems.indices) {
            val item = enabledItems[i]
            if(item.value==value){
                choices.add(PickerDialog.Choice(item.str,item.value, item.desStr,true,true))
            }else{
                choices.add(PickerDialog.Choice(item.str,item.value, item.desStr,false,true))
            }
        }
        return PickerDialog.Builder(context)
            .setTitle(title)
            .setChoices(choices)
            .setListener(listener)
    }

    /**
     * Keys of the four entities, used to subscribe and later unsubscribe the same set of device
     * properties.
     */
    private fun getPropList(): MutableList<String> {
        val list = settingEntityList.mapNotNull { it.resId }
        return list.toMutableList()
    }

    /**
     * Returns a single-column picker with the entry whose value matches the current value
     * preselected; returns null without an activity.
     */
    private fun getTextSingleList(
        context: Activity?,
        title: String?,
        value: String?,
        list: MutableList<PickerItem>,
        listener: SinglePicker.OnIndexPickListener?,
        isShowSubTitle: Boolean = false
    ): SinglePicker<String>? {
        if (context == null) return null
        val strList = mutableListOf<String>()

        val desStrList = mutableListOf<String>()
        // Stays 0 when nothing matches, so an unknown or empty value opens the picker on the first
        // entry; if several entries matched, the last one would win.
        var index = 0

        for (i in 0 until list.size) {
            val item = list[i]
            if (item.value == value) {
                index = i
            }
            strList.add(element = item.str)

            desStrList.add(item.desStr)
        }

        val picker: SinglePicker<String> = SinglePicker(context, strList)
        if (isShowSubTitle) {
            // The subtitle follows the highlighted entry; an index outside desStrList shows an
            // empty subtitle instead of throwing.
            picker.setItemSelectedListener {
                picker.setSubTitle(if (it < 0 || it > desStrList.size - 1) {
                    ""
                } else {
                    desStrList[it]
                })
            }
        }

        picker.setTitle(title)
        picker.setCurrentItem(index)
        picker.setOnIndexPickListener(listener)

        return picker
    }

    /**
     * Asks the view model for the current value of every key; results arrive through
     * resKeyValueMapLiveData, observed in initData.
     */
    private fun queryResValue() {
        val resIds = settingEntityList.mapNotNull { it.resId }
        settingViewModel.queryResKeyValue(
            resIds
        )
    }

    /*延时录像*/
    private fun showDelayRecordDialog(value: String?, isShowSubTitle: Boolean) {
        // Closes any picker already shown from the shared slot before replacing it.
        mStringSinglePickerDialog?.dismiss4()
        val list = mutableListOf<PickerItem>()
        // Produces 31 entries, 0 to 30 seconds; the stored value is the bare number, so a current
        // value of "12" preselects index 12.
        for (i in 0..30) {
            list.add(
                PickerItem(
                    i.toString() + getString(R.string.common_time_sec),
                    i.toString(),
                    ""
                )
            )
        }

        val title = getString(R.string.camera_control_delayed_record)
        mStringSinglePickerDialog =
            getTextSingleList(
                activity,
                title,
                value,
                list,
                {
                    // The listener reads the field when the pick happens, which by then holds the
                    // picker created just below, so this closes that picker before sending the
                    // change.
                    mStringSinglePickerDialog?.dismiss4()
                    changeDeviceAttr("pir_stay_time", list[it].value)
                },
                isShowSubTitle
            )
        mStringSinglePickerDialog?.let {
            val mStringSinglePickerDialog = it.dialog
            DialogUtils.INSTANCE.showDialog(
                mStringSinglePickerDialog ,
                this,
                true,
                5
            )
            it.show()
        }
    }

    /*检测间隔*/
    private fun showDetectIntervalDialog(value: String?, isShowSubTitle: Boolean) {
        mStringSinglePickerDialog?.dismiss4()
        val list = mutableListOf<PickerItem>()
        list.add(
            PickerItem(
                "15" + getString(R.string.common_time_sec),
                "15",
                getString(R.string.camera_control_interval_set_tip_2)
            )
        )
        list.add(
            PickerItem(
                "30" + getString(R.string.common_time_sec),
                "30",
                getString(R.string.camera_control_interval_set_tip_2)
            )
        )
        // The label reads one minute but the stored value is "60", keeping every interval value in
        // seconds (15, 30, 60).
        list.add(
            PickerItem(
                "1" + getString(R.string.common_time_min),
                "60",
                getString(R.string.camera_control_interval_set_tip_2)
            )
        )

        val title = getString(R.string.device_sense_time_interval)
        mStringSinglePickerDialog =
            getTextSingleList(
                activity,
                title,
                value,
                list,
                {
                    mStringSinglePickerDialog?.dismiss4()
                    changeDeviceAttr("pir_interval", list[it].value)
                },
                isShowSubTitle
            )
        mStringSinglePickerDialog?.let {
            val mStringSinglePickerDialog = it.dialog
            DialogUtils.INSTANCE.showDialog(
                mStringSinglePickerDialog ,
                this,
                true,
                5
            )
            it.show()
        }
    }

    /*检测灵敏度*/
    private fun showDetectSensitivityDialog(value: String?, isShowSubTitle: Boolean) {
        mStringSinglePickerDialog?.dismiss4()
        val list = mutableListOf<PickerItem>()
        // The same model check as in settingEntityList chooses which value set the device accepts.
        val lowHigh = cameraViewModel.configEntity?.isG4Pro()==true||cameraViewModel.configEntity?.isG400()==true
        // Other models get two entries with values "0" and "2"; a current value of "1" matches
        // neither and leaves the picker on the first entry.
        if(lowHigh==false){
            list.add(
                PickerItem(
                    getString(R.string.common_low),
                    "0",
                    ""
                )
            )
            list.add(
                PickerItem(
                    getString(R.string.common_high),
                    "2",
                    ""
                )
            )
        }else{
            // G4Pro/G400 get five range steps; each label fills the step number into the unit
            // format string, and the value is that same number, "1" through "5".
            list.add(
                PickerItem(
                    String.format(
                        requireContext().getString(R.string.doorlock_detection_range_unit),
                        "1"
                    ),
                    "1",
                    ""
                )
            )
            list.add(
                PickerItem(
                    String.format(
                        requireContext().getString(R.string.doorlock_detection_range_unit),
                        "2"
                    ),
                    "2",
                    ""
                )
            )
            list.add(
                PickerItem(
                    String.format(
                        requireContext().getString(R.string.doorlock_detection_range_unit),
                        "3"
                    ),
                    "3",
                    ""
                )
            )
            list.add(
                PickerItem(
                    String.format(
                        requireContext().getString(R.string.doorlock_detection_range_unit),
                        "4"
                    ),
                    "4",
                    ""
                )
            )
            list.add(
                PickerItem(
                    String.format(
                        requireContext().getString(R.string.doorlock_detection_range_unit),
                        "5"
                    ),
                    "5",
                    ""
                )
            )
        }

        val title = getString(R.string.camera_title_sence_sensitivity_old)
        mStringSinglePickerDialog =
            getTextSingleList(
                activity,
                title,
                value,
                list,
                {
                    mStringSinglePickerDialog?.dismiss4()
                    changeDeviceAttr("pir_sensivity", list[it].value)
                },
                isShowSubTitle
            )
        mStringSinglePickerDialog?.let {
            val mStringSinglePickerDialog = it.dialog
            DialogUtils.INSTANCE.showDialog(
                mStringSinglePickerDialog ,
                this,
                true,
                5
            )
            it.show()
        }
    }

    /*工作模式*/
    private fun showDoorBellWorkModeDialog(value: String?) {
        // Closes an earlier work-mode dialog so only the newest is kept.
        bottomSingleCheckWithEnableItemDialog?.dismiss()
        val list = mutableListOf<PickerItem>()
        list.add(
            PickerItem(
                getString(R.string.device_control_doorbell_mode_ordinary),
                "0",
                getString(R.string.device_control_doorbell_mode_ordinary_tip)
            )
        )
        list.add(
            PickerItem(
                getString(R.string.device_control_doorbell_mode_save),
                "1",
                getString(R.string.camera_control_battery_save_tip)
            )
        )
        list.add(
            PickerItem(
                getString(R.string.device_control_doorbell_mode_connect),
                "2",
                getString(R.string.device_control_doorbell_mode_connect_tip)
            )
        )
        val title = getString(R.string.other_work_mode)
        val builder = getEnabledItemDialogBuilder(
            activity,
            title,
            value,
            list,
            PickerDialog.OnChoiceSelectedListener { choice ->
                bottomSingleCheckWithEnableItemDialog?.dismiss()
                changeDeviceAttr("work_mode", choice.getValue())
            })

        if (builder != null) {
            // The builder always holds three choices here, so last() cannot fail on an empty list.
            val choices: MutableList<PickerDialog.Choice> = builder.choices
            val lastChoice = choices.last()
            //最后一项已选中时禁用其余选项，否则只禁用最后一项
            val isCanSetDoorbellMode: Boolean =
                lastChoice?.isSelected()==true
            val flag = !isCanSetDoorbellMode
            // Every choice, the last included, gets the enabled flag and the tip_2 toast first;
            // the last choice is overwritten right after.
            for (choice in builder.choices) {
                choice.setEnabled(flag)
                choice.setDisableToastText(getString(R.string.camera_device_control_doorbell_mode_switch_tip_2))
            }
            // The outcome is mutually exclusive: with value "2", modes "0" and "1" are disabled
            // and only "2" stays tappable; with "0" or "1", those two are enabled and "2" is
            // disabled with the tip_1 toast.
            lastChoice.setEnabled(isCanSetDoorbellMode)
            lastChoice.setDisableToastText(getString(R.string.camera_device_control_doorbell_mode_switch_tip_1))
            bottomSingleCheckWithEnableItemDialog = builder.build()
            bottomSingleCheckWithEnableItemDialog?.let {
                DialogUtils.INSTANCE.showDialog(
                    it,
                    this, true, 5
                )
            }
            bottomSingleCheckWithEnableItemDialog?.show()
        }
    }


    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_camera_more_setting
    }

    /**
     * Wires both observers and then issues the first query; each refresh signal repeats the query
     * for all keys.
     */
    override fun initData(savedInstanceState: Bundle?) {
        settingViewModel.singleRefreshLiveEvent.observe(this) {
            queryResValue()
        }

        settingViewModel.resKeyValueMapLiveData.observe(this) {
            // Keys missing from the map set resValue to null, and the click handler opens no
            // dialog for a row whose value is null.
            settingEntityList.forEach { settingEntity->
                settingEntity.resValue = it[settingEntity.resId]
            }
            val list = mutableListOf<ItemEntity<*>>()
            settingEntityList.forEach { entity ->
                list.add(
                    SettingItemEntity(entity)
                )
            }
            // Replaces all adapter rows with freshly built ones; settingListAdapter is assigned in
            // onViewCreated and must exist by the time a map is emitted.
            settingListAdapter.setNewInstance(list)
        }
        queryResValue()
    }

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog instance is created once per fragment instance.
        loadingDialog = LoadingDialog.newInstance(context)
        // The view model is initialized only when a device id argument is present.
        arguments?.run {
            getString("Did")?.let {
                did = it
                settingViewModel.initViewModel(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Undoes what onViewCreated set up: unsubscribes the same key list and unregisters from
     * EventBus, so each view lifecycle registers exactly once.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        settingViewModel.unsubscribeDeviceProp(getPropList())
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so queryResValue runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        // Events for other devices or other keys are ignored; a match re-queries all four values,
        // not just the changed one.
        if (event.did == did) {
            when (event.attr) {
                "pir_interval",
                "pir_stay_time",
                "pir_sensivity",
                "work_mode" -> {
                    queryResValue()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered per view; EventBus rejects a second registration of the same subscriber, so
        // this stays paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .layoutManager = LinearLayoutManager(context)
        setTitle(getString(R.string.camera_control_battery_save_skill))
        // Subscribes the same four keys that getPropList supplies to the unsubscribe call.
        settingViewModel.subscribeDeviceProp(getPropList())

        // The click handler looks only at rows whose userData is a SettingEntity and dispatches on
        // its key; rows with a null key or value do nothing.
        settingListAdapter = SettingListAdapter { currentItem, _, _ ->
            when (currentItem.userData) {
                is SettingEntity -> {
                    val settingEntity = (currentItem.userData as SettingEntity)
                    settingEntity.resId?.run {
                        when (this) {
                            "pir_stay_time" -> {
                                settingEntity.resValue?.let {
                                    showDelayRecordDialog(it, true)
                                }
                            }

                            "pir_sensivity" -> {
                                settingEntity.resValue?.let {
                                    showDetectSensitivityDialog(it, true)
                                }
                            }

                            "pir_interval" -> {
                                settingEntity.resValue?.let {
                                    showDetectIntervalDialog(it, true)
                                }
                            }

                            "work_mode" -> {
                                settingEntity.resValue?.let {
                                    showDoorBellWorkModeDialog(it)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Model may be null when configEntity has not been loaded.
        settingListAdapter.deviceModel = cameraViewModel.configEntity?.model
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = settingListAdapter
    }
}
