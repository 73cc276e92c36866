/*
 * Lets the user mark privacy-mask regions on a camera image and saves them as a device setting.
 * initData reads an entity from the fragment arguments, parses the stored regions into grid-cell
 * rectangles kept in originData and settingData, and hands them to the area view scaled to pixels.
 * The view reports edits back through OnAreaSelectedListener. onAreaChanged converts its pixel
 * rectangles back into cells, and checkDataIsChanged enables saving only when they differ from the
 * loaded set. saveData scales cells by PIXEL_PROPORTION into a JSON payload and pops the fragment
 * once the request succeeds.
 */
package com.evririo.melnovik.device.settingpage.view.gesturearea

import android.annotation.SuppressLint
import android.graphics.Point
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.createViewModelLazy

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.utils.log.Logs
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.repository.DeviceModelUtils
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import com.evririo.melnovik.device.settingWidget.SettingPageViewModel
import com.evririo.melnovik.device.settingpage.view.bean.SingleChooseEntity

import schedulers.AppSchedulers

import app.callback.DeviceApiManager

/**
 * Serves as its own area listener, so every edit made in the area view returns through
 * onAreaChanged, onAreaOutOfLimit and onClickSelectedArea below.
 */
@Route(path = "/device/privacy_masked_area/fragment")
class CameraPrivacyMaskedAreaFragment : BaseFragment<MvpPresenter<*>>(),
    GestureMutiplyAreaChooseView.OnAreaSelectedListener, AndroidExtensions by AndroidExtensionsImpl() {

    private val TAG = CameraPrivacyMaskedAreaFragment::class.java.simpleName

    private lateinit var gestureMutiplyAreaChooseView: GestureMutiplyAreaChooseView
    private lateinit var tvTip: TextView
    private lateinit var colorView: View
    private lateinit var tvPrivacyAreaDesc: TextView
    /**
     * Replaced in initData by the entity's mUIElement dataKey, which may be null; saveData uses it
     * as the single top-level key of the payload.
     */
    private var dataKey: String? = ""
    private var singleChooseEntity: SingleChooseEntity? = null

    /**
     * Set only by checkDataIsChanged; it decides whether the right title button saves and whether
     * back shows the quit dialog.
     */
    private var isDataChanged = false
    /**
     * Regions as loaded from the device, in grid cells, each as a top-left and bottom-right point;
     * it is filled once in initData.
     */
    private val originData = arrayListOf<Pair<Point, Point>>()
    /**
     * Current edited regions in grid cells; onAreaChanged replaces its whole content on every
     * change.
     */
    private val settingData = arrayListOf<Pair<Point, Point>>()
    /**
     * Device units per grid cell: a cell index is multiplied by this when saving and divided by it
     * when loading.
     */
    private val PIXEL_PROPORTION = 120

    private lateinit var titleBar: TitleBar

    /**
     * Compares the string forms of the two lists, so the same regions in a different order also
     * count as a change; it also enables the title bar and recolours its right text to match.
     */
    private fun checkDataIsChanged() {
        val isChanged = !TextUtils.equals(originData.toString(), settingData.toString())
        if (isChanged) {
            titleBar.isEnabled = true
            titleBar.tvRight.setTextColor(resources.getColor(R.color.color_7096E5))
            isDataChanged = true
        } else {
            titleBar.isEnabled = false
            titleBar.tvRight.setTextColor(resources.getColor(R.color.item_sub_title_text_color))
            isDataChanged = false
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context)
            .inflate(R.layout.fragment_camera_privacy_masked_area_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    @SuppressLint("SetTextI18n")
    private fun initView(view: View) {
        titleBar = view.findViewById(R.id.title_bar)
        gestureMutiplyAreaChooseView = view.findViewById(R.id.gesture_area_view)
        tvTip = view.findViewById(R.id.tv_tip)
        colorView = view.findViewById(R.id.select_grid_color_view)
        tvPrivacyAreaDesc = view.findViewById(R.id.tv_privacy_area_instructions)
        gestureMutiplyAreaChooseView.setOnAreaSelectedListener(this)
        titleBar.setTextCenter(getString(R.string.device_set_privacy_area))
        titleBar.setTextViewRight(getString(R.string.common_save))
        // Without changes the save button just closes the page instead of sending an identical
        // request.
        titleBar.setOnRightClickListener {
            if (isDataChanged) {
                saveData()
            } else {
                pop()
            }
        }
        // Shows the fill colour of selected cells as a swatch next to the explanation.
        colorView.setBackgroundColor(gestureMutiplyAreaChooseView.selectedGridColor)
    }

    /**
     * Each rect is [x, y, width, height] in device units: cells (2,1)-(5,4) become [240, 120, 360,
     * 360]. Every region also carries the view's selected colour, and visible is always 1.
     */
    private fun saveData() {
        // Without a parsed entity there is no device id or view config to send to.
        singleChooseEntity ?: return
        val settingJSONObject = JSONObject()
        val dataKey = dataKey
        val dataJSONObject = JSONObject()
        dataJSONObject["visible"] = 1
        val regionsJSONArray = JSONArray()
        for (pair in settingData) {
            val regionsJSONObject = JSONObject()
            regionsJSONObject["color"] = gestureMutiplyAreaChooseView.selectedGridColor
            val rectJSONArray = JSONArray()
            rectJSONArray.add(pair.first.x * PIXEL_PROPORTION)
            rectJSONArray.add(pair.first.y * PIXEL_PROPORTION)
            rectJSONArray.add((pair.second.x - pair.first.x) * PIXEL_PROPORTION)
            rectJSONArray.add((pair.second.y - pair.first.y) * PIXEL_PROPORTION)
            regionsJSONObject["rect"] = rectJSONArray
            regionsJSONArray.add(regionsJSONObject)
        }
        dataJSONObject["regions"] = regionsJSONArray
        settingJSONObject[dataKey] = dataJSONObject

        Logs.iTag(TAG, settingJSONObject.toJSONString())
        DeviceApiManager.getInstance().queryViewDataCached(
            singleChooseEntity!!.did,
            singleChooseEntity!!.mSettingConfigUIEntity?.viewId,
            singleChooseEntity!!.mSettingConfigUIEntity?.options,
            singleChooseEntity!!.mSettingConfigUIEntity?.version,
            settingJSONObject).observeOn(AppSchedulers.mainThread())
            .subscribe({
                pop()
            }, {
                handleCommonRxHttpError(it)
            }).also {
                // Only the latest save subscription is kept in disposables, so a repeated tap
                // replaces the earlier one.
                disposables.clear()
                disposables.add(it)
            }
    }

    /**
     * Maps view pixels to cell indices by adding 0.5 and truncating the quotient. With gridSize
     * 30, (95, 61) gives 95.5/30 = 3.18 and 61.5/30 = 2.05, so the cell is (3, 2).
     */
    fun convertSettingDataList(dataList: List<Pair<Point, Point>>): List<Pair<Point, Point>> {
        val settingDataList = arrayListOf<Pair<Point, Point>>()
        // A zero gridSize would divide by zero, so an empty list is returned instead.
        if (gestureMutiplyAreaChooseView.gridSize == 0f) {
            return settingDataList
        }
        for (pair in dataList) {
            val point1 = Point(
                ((pair.first.x + 0.5) / gestureMutiplyAreaChooseView.gridSize).toInt(),
                ((pair.first.y + 0.5) / gestureMutiplyAreaChooseView.gridSize).toInt()
            )
            val point2 = Point(
                ((pair.second.x + 0.5) / gestureMutiplyAreaChooseView.gridSize).toInt(),
                ((pair.second.y + 0.5) / gestureMutiplyAreaChooseView.gridSize).toInt()
            )
            settingDataList.add(Pair(point1, point2))
        }
        return settingDataList
    }

    /**
     * Inverse of convertSettingDataList: with gridSize 30, cell (3, 2) maps to pixel (90, 60). It
     * returns empty while gridSize is still 0.
     */
    fun convertViewDataList(dataList: List<Pair<Point, Point>>): List<Pair<Point, Point>> {
        val viewDataList = arrayListOf<Pair<Point, Point>>()
        if (gestureMutiplyAreaChooseView.gridSize == 0f) {
            return viewDataList
        }
        for (pair in dataList) {
            val point1 = Point(
                (pair.first.x * gestureMutiplyAreaChooseView.gridSize).toInt(),
                (pair.first.y * gestureMutiplyAreaChooseView.gridSize).toInt()
            )
            val point2 = Point(
                (pair.second.x * gestureMutiplyAreaChooseView.gridSize).toInt(),
                (pair.second.y * gestureMutiplyAreaChooseView.gridSize).toInt()
            )
            viewDataList.add(Pair(point1, point2))
        }
        return viewDataList
    }

    /**
     * Must run after initView because it writes into the views found there.
     */
    fun initData() {
        // The entity arrives as a JSON string and is then updated from the SettingPageViewModel
        // scoped to the root fragment's view-model store.
        arguments?.getString(SettingPageConstants.OBJECT)?.let {
            singleChooseEntity = JSON.parseObject(it, SingleChooseEntity::class.java)
            singleChooseEntity?.update(
                createViewModelLazy(SettingPageViewModel::class,
                    { this.getRootFragment().viewModelStore }).value
            )
        }
        // Builds the instruction text with a bullet and a space before each later line; the last
        // line depends on isG4.
        tvPrivacyAreaDesc.text = StringBuilder()
            .append(getString(R.string.device_set_privacy_area_text1) + "\n")
            .append(Html.fromHtml("&#8226;&#8194;"))
            .append(getString(R.string.device_set_privacy_area_text2) + "\n")
            .append(Html.fromHtml("&#8226;&#8194;"))
            .append(getString(R.string.device_set_privacy_area_text3) + "\n")
            .append(Html.fromHtml("&#8226;&#8194;"))
            .append(getString(if (isG4()) R.string.device_set_privacy_area_text5 else R.string.device_set_privacy_area_text4) + "\n")
            .toString()
        tvPrivacyAreaDesc.setLineSpacing(1.0f, 1.5f)

        // Without an entity the title, stored regions and tip keep their defaults.
        val entity = singleChooseEntity ?: return
        titleBar.setTextCenter(entity.title)
        dataKey = entity.mUIElement?.dataKey
        val parsePropertyValue = entity.valueList[dataKey]
        val mPropertyValue = parsePropertyValue?.value
        // Any failure here stops parsing at that point and only prints the stack trace, for
        // example a missing value, a missing regions array or an entry that is not an Int.
        try {
            val jsonObject = JSON.parseObject(mPropertyValue)
            val regionsJSONArray = jsonObject.getJSONArray("regions")
            for (regionsJSONObject in regionsJSONArray) {
                val rectJSONArray = (regionsJSONObject as JSONObject).getJSONArray("rect")
                val x1 = rectJSONArray[0] as Int
                // Integer division truncates, so 250 gives cell 2. The rect [240, 120, 360, 360]
                // yields left 2, top 1, right 2 + 3 = 5 and bottom 1 + 3 = 4.
                val left = if (x1 == 0) x1 else x1 / PIXEL_PROPORTION
                val y1 = rectJSONArray[1] as Int
                val top = if (y1 == 0) y1 else y1 / PIXEL_PROPORTION
                val x2 = rectJSONArray[2] as Int
                val right = left + x2 / PIXEL_PROPORTION
                val y2 = rectJSONArray[3] as Int
                val bottom = top + y2 / PIXEL_PROPORTION
                originData.add(Pair(Point(left, top), Point(right, bottom)))
            }
            // Starting both lists equal keeps checkDataIsChanged false until the user edits.
            settingData.addAll(originData)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        tvTip.text = String.format(
            getString(R.string.device_set_privacy_area_statistics_1),
            originData.size,
            gestureMutiplyAreaChooseView.areaMaxCount
        )

        // Posted so the conversion runs on a later pass of the main loop, once the view may have a
        // nonzero gridSize; while it is still 0, an empty list is passed.
        gestureMutiplyAreaChooseView.post {
            gestureMutiplyAreaChooseView.setSelectedArea(
                convertViewDataList(originData)
            )
        }
    }

    /**
     * The view reports rectangles in pixels. They are converted to cells before comparing with
     * originData, and the tip then shows the view's own current count.
     */
    override fun onAreaChanged(list: MutableList<Pair<Point, Point>>?) {
        if (list == null) {
            return
        }
        Logs.iTag(TAG, "onAreaChanged: $list")
        settingData.clear()
        settingData.addAll(convertSettingDataList(list))
        checkDataIsChanged()
        tvTip.text = String.format(
            getString(R.string.device_set_privacy_area_statistics_1),
            gestureMutiplyAreaChooseView.currentAreaCount,
            gestureMutiplyAreaChooseView.areaMaxCount
        )
    }

    /**
     * Called when the user goes past areaMaxCount; it only shows a toast with that limit.
     */
    override fun onAreaOutOfLimit() {
        val text = String.format(
            getString(R.string.device_set_privacy_area_toast_1),
            gestureMutiplyAreaChooseView.areaMaxCount
        )
        val toast = Toast.makeText(requireActivity(), text, Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * 判断当前设备是否为G4型号
     * */
    fun isG4(): Boolean {
        // Passes the entity's model, which is null when no entity was parsed from the arguments.
        return DeviceModelUtils.isCameraAcn005Model(singleChooseEntity?.model)
    }

    /**
     * Returns true in both branches, so the back press is always handled here.
     */
    override fun onBackPressedSupport(): Boolean {
        if (isDataChanged) {
            val privacyAreaQuitDialog =
                CommonAlertDialog.Builder(activity)
                    .setTitle(getString(R.string.other_common_modify_quit_tips))
                    .setContentGravity(Gravity.CENTER)
                    .setLeftAndRightText(
                        getString(R.string.common_cancel),
                        getString(R.string.common_exit)
                    )
                    .create()

            privacyAreaQuitDialog.setLeftListener { _, dialog ->
                dialog.dismiss()
            }

            privacyAreaQuitDialog.setRightListener { _, dialog ->
                dialog.dismiss()
                // Leaves without saving; the edited regions are discarded.
                supportDelegate.pop()
            }

            privacyAreaQuitDialog.show()
        } else {
            pop()
        }
        return true
    }

    /**
     * Index i is the position of the tapped region in the view's own list, and removing it is
     * followed by an immediate redraw.
     */
    override fun onClickSelectedArea(i: Int) {
        Logs.iTag(TAG, "onClickSelectedArea: $i")
        gestureMutiplyAreaChooseView.removeArea(i)
        gestureMutiplyAreaChooseView.invalidate()
    }
}
