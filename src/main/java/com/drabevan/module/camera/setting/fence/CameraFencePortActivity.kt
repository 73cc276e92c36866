/*
 * Lets the user edit a single fence polygon drawn over a camera video view and store it on the
 * device named by cameraEntity.did. On create, it reads the fence resource as JSON into
 * FenceListData and hands the first polygon to ViewManager, which drives DraggableLineView. If the
 * device returns no entries, ViewManager's default points are shown instead. Submit turns the
 * view's points into coordinates divided by the view's width and height, writes them back under
 * the same key, and finishes on success. Tapping an empty area of the view flips isFullscreen,
 * which shows or hides the control overlay.
 */
package com.drabevan.module.camera.setting.fence

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.databinding.LmCameraActivityCameraPortFenceBinding
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity
import kotlinx.coroutines.launch

@Route(path = "/lm_camera/CAMERA_MELNOVIK_FENCE_PORT_ACTIVITY")
class CameraFencePortActivity : BaseVideoActivity() {

    /**
     * Assigned in initBindingView; onCreate reads it right after super.onCreate, so it must be set
     * by then or the lateinit access throws.
     */
    private lateinit var binding: LmCameraActivityCameraPortFenceBinding
    /**
     * Null until onCreate runs, so every use goes through a safe call.
     */
    var viewManager: ViewManager? = null

    /**
     * Built on first show and reused afterwards, keeping the context from that first call.
     */
    var mExitDialog: CustomAlertDialog? = null
    var mRefreshDialog: CustomAlertDialog? = null

    /**
     * Gets its did and position in queryPresetPosition and is sent again by setPresetPosition on
     * submit.
     */
    val presetPositionEntity: PresetPositionEntity by lazy {
        PresetPositionEntity()
    }

    /** A [Handler] for hiding the system UI.  */
    private val hideHandler = Handler(Looper.myLooper()!!)

    @SuppressLint("InlinedApi")
    private val hidePart2Runnable = Runnable {
        // Delayed removal of status and navigation bar
        setFullScreenMode()
    }
    private val showPart2Runnable = Runnable {
        hide()
    }
    private val hideRunnable = Runnable { hide() }

    /**
     * Replaced with the first loaded polygon's points on each successful load.
     */
    var oldPoints: ArrayList<FenceData.PointsBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag already holds while the base setup runs.
        isSupportFullscreen = true

        super.onCreate(savedInstanceState)

        val scaleController = ScaleController(this, binding.cardView, null, null)
        viewManager = ViewManager(this, binding.draggableLine, scaleController)

        // The load is asynchronous, so the view shows nothing from the device until the response
        // arrives.
        lifecycleScope.launch {
            //获取围栏数据
            val ids = ArrayList<String>()
            ids.add("4.29.701")
            val did = cameraEntity?.did ?: return@launch

            val response = settingViewModel.queryResourceKotlin(did, ids)
            // An empty response counts as success; the cast assumes data is a
            // ReadPointValueRespondEntity and throws otherwise.
            if (response.isSuccess || response.isEmpty) {
                val bean = response.data as ReadPointValueRespondEntity
                val data = bean.data
                // Only a null or empty entry list falls back to defaults; a null value, a null
                // polygon list or an empty polygon list leaves the view unchanged.
                if (data != null && data.isNotEmpty()) {
                    val pointValueData = data[0]?.value
                    if (pointValueData != null) {
                        val listData = Gson().fromJson(pointValueData, FenceListData::class.java)
                        if (listData == null || listData.polygons == null) {
                            return@launch
                        }
                        if (listData.polygons.isNotEmpty()) {
                            // Only the first polygon is used; any further ones are ignored.
                            val fenceData = listData.polygons[0]

                            viewManager?.notifyPointsData(fenceData)

                            val pointsBeans = fenceData.points
                            oldPoints.clear()
                            pointsBeans?.let {
                                oldPoints.addAll(it)
                            }
                        }
                    }
                } else {
                    val defaultData = viewManager?.getDefaultData()
                    viewManager?.notifyPointsData(defaultData)
                }

            }
        }


        // These run as soon as the coroutine is launched, without waiting for the fence load.
        initListener()
        queryPresetPosition()
        showGuideGesture()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showGuideGesture() {
        // The guide shows for each did until the user taps it once, which stores the flag.
        val hasEventGuide = GuideManager.hadFenceGuide(this, cameraEntity?.did)
        if (!hasEventGuide) {
            binding.guideGestureLayout.visibility = View.VISIBLE
            binding.guideGestureLayout.setOnClickListener {
                binding.guideGestureLayout.visibility = View.GONE
                GuideManager.setFenceGuide(this, cameraEntity?.did, true)
            }
        } else {
            binding.guideGestureLayout.visibility = View.GONE
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        delayedHide(100)
    }

    override fun initBindingView() {
        binding = LmCameraActivityCameraPortFenceBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initVideoView(): VideoCardView {
        return binding.cardView
    }

    private fun initListener() {
        binding.exitIcon.setOnClickListener {
            // Confirmation is asked only when a point has been moved; otherwise the screen closes
            // at once.
            if (binding.draggableLine.isMoved()) {
                showExitDialog(this)
            } else {
                finishActivity()
            }
        }

        binding.refreshIcon.setOnClickListener {
            showRefreshDialog(this)
        }

        binding.submitIcon.setOnClickListener {
            // A self-crossing polygon is refused with a toast, and nothing is written.
            if (binding.draggableLine.hasCrossings) {
                Toast.makeText(
                    this,
                    app.getText(R.string.krmGwVULmX685),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            lifecycleScope.launch {
                val fenceListData = getCurrentFenceData()

                val pointsData = Gson().toJson(fenceListData)

                val params = HashMap<String, String>()
                // Uses the same key that onCreate reads, so a later load returns these points.
                params["4.29.701"] = pointsData

                val did = cameraEntity?.did ?: return@launch

                settingViewModel.writeResourceKotlin(did, params).run {
                    // The screen closes only on success or an empty response; on failure it stays
                    // open with the edits kept.
                    if (this.isSuccess || this.isEmpty) {
                        finishActivity()
                    } else {
                        Toast.makeText(
                            this@CameraFencePortActivity,
                            getString(R.string.device_set_face_import_fail),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }
            }
            // Launches its own coroutine, so it does not wait for the fence write and runs even
            // when the write fails.
            setPresetPosition()
        }

        binding.draggableLine.setOnEmptyAreaClickListener(object :
            DraggableLineView.OnEmptyAreaClickListener {
            override fun onEmptyAreaClicked(x: Float, y: Float) {
                toggle()
            }
        })
    }

    /**
     * Always builds exactly one polygon with id "0". Coordinates are fractions of the view size:
     * in a 1000x500 view, the point (250, 125) becomes "0.25000000" and "0.25000000".
     */
    fun getCurrentFenceData(): FenceListData {
        val view = binding.draggableLine
        val pointFs = view.getPoints()
        // If the view has not been laid out, width or height is 0 and the division yields NaN or
        // Infinity.
        val width = view.width.toFloat()
        val height = view.height.toFloat()
        val fenceListData = FenceListData()

        val polygons = ArrayList<FenceData>()
        // Counts are stored as strings, as are the point count and id below.
        fenceListData.setPolygon_num("1")
        fenceListData.setPolygon_visible("1")
        fenceListData.setPolygons(polygons)

        val points = ArrayList<FenceData.PointsBean>()
        for (pointF in pointFs) {
            val pointsBean = FenceData.PointsBean()
            // 格式化x和y坐标为8位小数
            pointsBean.setX(String.format("%.8f", pointF.x / width))
            // String.format uses the default locale, so the decimal separator follows the device's
            // language settings.
            pointsBean.setY(String.format("%.8f", pointF.y / height))
            points.add(pointsBean)
        }

        val fenceData = FenceData()
        fenceData.setId("0")
        fenceData.setPoints_num("" + pointFs.size)
        fenceData.setPoints(points)
        polygons.add(fenceData)

        return fenceListData
    }

    /**
     * 重置围栏
     */
    private fun resetFence(view: Context) {
        // Does nothing when ViewManager is null or returns no default data.
        viewManager?.getDefaultData()?.let {
            viewManager?.notifyPointsData(it)
        }
    }

    fun finishActivity() {
        finish()
    }

    /**
     * Compares the coordinate values as stored, so "0.5" and "0.50000000" count as different
     * points.
     */
    fun arePointsEqual(point1: FenceData.PointsBean, point2: FenceData.PointsBean): Boolean {
        // 使用 equals() 方法比较两个点的 x 和 y 坐标的值
        val xEqual = point2.x == point1.x
        val yEqual = point2.y == point1.y

        // 如果 x 和 y 坐标都相等，则返回 true，表示两个点相等
        return xEqual && yEqual
    }

    fun queryPresetPosition() {
        lifecycleScope.launch {
            //查询属性
            val ids = ArrayList<String>()
            ids.add("14.88.85")
            val did = cameraEntity?.did ?: return@launch
            presetPositionEntity.did = did

            val response = settingViewModel.queryResourceKotlin(did, ids)
            if (response.isSuccess || response.isEmpty) {
                val bean = response.data as ReadPointValueRespondEntity
                // Only the first entry is read; a missing value keeps the previous position.
                val pointValueData = bean.data?.firstOrNull()?.value
                pointValueData?.let {
                    presetPositionEntity.position = it
                }
            }
        }
    }

    fun setPresetPosition() {
        lifecycleScope.launch {
            val did = cameraEntity?.did ?: return@launch
            presetPositionEntity.did = did
            // If the query has not finished, the entity is sent without the position read from the
            // device.
            val response = settingViewModel.addPresetPositionKotlin(
                did,
                presetPositionEntity
            )
            if (response.isSuccess || response.isEmpty) {

            }
        }
    }

    private fun showExitDialog(view: Context?) {
        val context = view ?: return
        if (mExitDialog == null) {
            val builder = CustomAlertDialog.Builder(context)
                .title(getString(R.string.other_common_modify_quit_tips)).titleGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
                .addLeftListener(getString(R.string.common_cancel)) { _ ->
                    mExitDialog?.dismiss()
                }
                .addRightListener(getString(R.string.common_exit)) { _ ->
                    onBackPressed()
                    mExitDialog?.dismiss()
                }
            mExitDialog = builder.build()
        }
        mExitDialog?.show()
    }

    private fun showRefreshDialog(view: Context?) {
        val context = view ?: return
        if (mRefreshDialog == null) {
            val builder = CustomAlertDialog.Builder(context)
                .title(getString(R.string.fZLhpvHkUI687)).titleGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
                .addLeftListener(getString(R.string.common_cancel)) { _ ->
                    mRefreshDialog?.dismiss()
                }
                .addRightListener(getString(R.string.common_reset)) { _ ->
                    mRefreshDialog?.dismiss()
                    // Launched on the activity's scope, so it is dropped if the activity is
                    // destroyed first.
                    lifecycleScope.launch {
                        resetFence(this@CameraFencePortActivity)
                    }
                }
            mRefreshDialog = builder.build()
        }
        mRefreshDialog?.show()
    }

    /**
     * Back closes directly, without the unsaved-change prompt that the exit icon shows.
     */
    override fun onBackPressed() {
        finishActivity()
    }

    private fun toggle() {
        // While isFullscreen is true the controls are hidden, so this branch brings them back.
        if (isFullscreen) {
            hide()
        } else {
            show()
        }
    }

    private fun hide() {
        // Hide UI first
        supportActionBar?.hide()
        // Showing the controls goes together with clearing isFullscreen, which keeps toggle
        // consistent.
        binding.fullscreenControls.visibility = View.VISIBLE
        isFullscreen = false
        hideHandler.removeCallbacks(showPart2Runnable)
    }

    private fun show() {
        binding.fullscreenControls.visibility = View.GONE
        isFullscreen = true

        // Clears any pending full-screen call so it cannot run after the controls are hidden.
        hideHandler.removeCallbacks(hidePart2Runnable)
    }

    /**
     * Cancels any pending call to hide().
     */
    private fun delayedHide(delayMillis: Int) {
        hideHandler.removeCallbacks(hideRunnable)
    }
}
