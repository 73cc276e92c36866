/*
 * Lets the user mark a rectangular gesture area on a grid and saves its bounds to the device
 * settings. onViewCreated runs initView before initData, because initData writes into the title
 * bar and grid view that initView looks up. initData turns the stored x_begin, y_begin, x_end and
 * y_end into a 0/1 array of cells, keeps it as originData and shows it on the view. Each area
 * change from the view replaces settingData, and checkDataIsChanged compares the two arrays to set
 * the Save button and isChanged. Back press and saveData then act on that state.
 */
package com.evririo.melnovik.device.settingpage.view.gesturearea

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import com.evririo.melnovik.device.settingWidget.SettingPageViewModel
import com.evririo.melnovik.device.settingpage.view.bean.SingleChooseEntity

import app.callback.DeviceApiManager

import schedulers.AppSchedulers

import java.util.Arrays

@Route(path = "/device/gesture_area_setting/fragment")
class CameraGestureAreaSettingFragment<T : MvpPresenter<*>> : BaseFragment<T>(),
    GestureAreaChooseView.OnAreaSelectedListener {

    /**
     * Key under which the area bounds are read from the entity's valueList and written back in
     * saveData.
     */
    private var dataKey: String? = ""

    /**
     * Set only by checkDataIsChanged; onBackPressedSupport reads it to decide whether to ask
     * before leaving.
     */
    private var isChanged: Boolean = false

    /**
     * Cell array built from the stored bounds; it is the baseline that settingData is compared
     * against.
     */
    private var originData: IntArray? = null
    private var settingData: IntArray? = null

    private lateinit var titleBar: TitleBar
    private lateinit var gestureAreaChooseView: GestureAreaChooseView

    private var singleChooseEntity: SingleChooseEntity? = null
    //不能通过存本地初始化，通过上面页面传递过来（实体是单独创建的）

    /**
     * 设置状态是不是有修改
     */
    private fun checkDataIsChanged() {
        // Arrays.equals compares element by element and treats two nulls as equal, so the call
        // from initView, made before any data is loaded, leaves Save disabled.
        val equals = Arrays.equals(originData, settingData)
        if (!equals) {
            titleBar.setEnabled(true)
            titleBar.getTvRight().setTextColor(resources.getColor(R.color.color_7096E5))
            isChanged = true
        } else {
            titleBar.setEnabled(false)
            titleBar.getTvRight().setTextColor(resources.getColor(R.color.item_sub_title_text_color))
            isChanged = false
        }
    }

    fun initData() {
        if (arguments != null) {
            val data = arguments?.getString(SettingPageConstants.OBJECT)
            if (data != null) {
                singleChooseEntity = JSON.parseObject<SingleChooseEntity>(
                    data,
                    SingleChooseEntity::class.java
                )
                //ViewModel的作用域在根Fragment
                val parentFragmentViewModel by viewModels<SettingPageViewModel>({ rootFragment })
                // Refreshes the parsed entity from the SettingPageViewModel shared through the
                // root fragment.
                singleChooseEntity?.update(parentFragmentViewModel)
            }
        }
        singleChooseEntity?.let {
            titleBar.setTextCenter(it.title)
            val mUIElement = it.mUIElement
            dataKey = mUIElement?.dataKey
            // If no JSON object comes out of this value, the let block below is skipped and both
            // arrays stay null.
            val data = it.valueList.get(dataKey)
            val optJSONObject = JSON.parseObject(data?.value)
            optJSONObject?.let {
                var xBegin = it.getIntValue("x_begin")
                var yBegin = it.getIntValue("y_begin")
                val xEnd = it.getIntValue("x_end")
                val yEnd = it.getIntValue("y_end")
                val intArray = IntArray(gestureAreaChooseView.numberOfGird)
                // A value of -1 in any bound means no area, so the array stays all zeros.
                if (xBegin != -1 && yBegin != -1 && xEnd != -1 && yEnd != -1 && yBegin <= yEnd) {
                    while (yBegin <= yEnd) {
                        // A row whose xBegin is greater than xEnd gets no cells set.
                        if (xBegin <= xEnd) {
                            for (x in xBegin..xEnd) {
                                // Cells are stored row-major with 16 per row, so x 2..3 with y
                                // 1..1 sets indices 18 and 19.
                                intArray[16 * yBegin + x] = 1
                            }
                        }
                        yBegin++
                    }
                }
                originData = intArray
                // Starts settingData equal to originData, so nothing counts as changed until the
                // user edits the area.
                settingData = Arrays.copyOf(intArray, gestureAreaChooseView.numberOfGird)
                gestureAreaChooseView.setSelectedArea(intArray)
            }
        }
    }

    fun initView(view: View) {
        titleBar = view.findViewById(R.id.title_bar)
        titleBar.setTextViewRight(getString(R.string.common_save))
        titleBar.setOnRightClickListener {
            saveData()
        }
        gestureAreaChooseView = view.findViewById(R.id.gesture_area_view)
        gestureAreaChooseView.setOnAreaSelectedListener(this)
        checkDataIsChanged()
    }

    /**
     * Choosing the original cells again makes the arrays equal and disables Save again.
     */
    override fun onAreaChanged(selectedArr: IntArray?) {
        settingData = selectedArr
        checkDataIsChanged()
    }

    /**
     * Fragment返回用户按钮
     */
    override fun onBackPressedSupport(): Boolean {
        // Consumes the back event only when there are unsaved edits, and the exit button pops the
        // fragment.
        if (isChanged) {
            val alertDialog =
                CommonAlertDialog.Builder(activity).setTitle(getString(R.string.other_common_modify_quit_tips))
                    .setContentGravity(Gravity.CENTER)
                    .setLeftAndRightText(
                        getString(R.string.common_cancel),
                        getString(R.string.common_exit)
                    ).create()

            alertDialog.setLeftListener { _, dialog -> dialog.dismiss() }

            alertDialog.setRightListener { _, dialog ->
                dialog.dismiss()
                supportDelegate.pop()
            }

            alertDialog.show()
            return true
        }

        // With no edits, back falls through to the default handling.
        return super.onBackPressedSupport()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_camera_gesture_area_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    /**
     * 更新属性值
     */
    @SuppressLint("AutoDispose")
    fun saveData() {
        singleChooseEntity?.let {
            val jsonData = JSONObject()
            val updateProOb: MutableMap<String, Any> = JSONObject()
            val selectedArrFirstAndLastIndex =
                gestureAreaChooseView.selectedArrFirstAndLastIndex
            // The view's index array is read in the order x_begin, y_begin, x_end, y_end.
            updateProOb["x_begin"] = selectedArrFirstAndLastIndex[0]
            updateProOb["y_begin"] = selectedArrFirstAndLastIndex[1]
            updateProOb["x_end"] = selectedArrFirstAndLastIndex[2]
            updateProOb["y_end"] = selectedArrFirstAndLastIndex[3]
            // Nested under the same dataKey that initData read from, so the next load of this page
            // finds the new bounds.
            jsonData[dataKey] = updateProOb
            // The result is handled on the main thread, where success pops this page and errors go
            // to handleCommonRxHttpError.
            val disposable = DeviceApiManager.getInstance().queryViewDataCached(
                it.did, it.mSettingConfigUIEntity?.getViewId(), it.mSettingConfigUIEntity?.options,
                it.mSettingConfigUIEntity?.version, jsonData).observeOn(AppSchedulers.mainThread()).subscribe({
                pop()
            }, { this.handleCommonRxHttpError(it) })
            // Clearing before adding keeps only the latest save request in disposables when Save
            // is tapped again.
            disposables.clear()
            disposables.add(disposable)

        }
    }

}
