/*
 * Runs a camera fence editor: it plays the live stream behind a draggable polygon overlay, loads
 * the saved fence from the device, and lets the user edit, reset or submit it. On start one
 * coroutine reads the fence resource, parses its JSON into FenceListData and hands the first
 * polygon to viewManager, and another reads the preset-position resource into
 * presetPositionEntity. Submitting turns the overlay's pixel points into width and height
 * fractions, writes them back under the same key and then writes presetPositionEntity. Tapping an
 * empty part of the overlay toggles the control bar.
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
import com.drabevan.module.camera.databinding.LmCameraActivityCameraFenceBinding
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity
import kotlinx.coroutines.launch

@Route(path = "/lm_camera/CAMERA_MELNOVIK_FENCE_ACTIVITY")
class CameraFenceActivity : BaseVideoActivity() {

    var mExitDialog: CustomAlertDialog? = null
    var mRefreshDialog: CustomAlertDialog? = null
    var viewManager: ViewManager? = null
    private lateinit var binding: LmCameraActivityCameraFenceBinding

    //设置界面播放直播流
    override fun initVideoView(): VideoCardView = binding.cardView

    /**
     * binding is lateinit and initVideoView reads it, so this must run before anything asks for
     * the video view, or the access throws.
     */
    override fun initBindingView() {
        binding = LmCameraActivityCameraFenceBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onBackPressed() {
        finishActivity()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base onCreate runs.
        isSupportFullscreen = true
        // binding is used right after this call, so the base onCreate must already have run
        // initBindingView.
        super.onCreate(savedInstanceState)
        val controller = ScaleController(
            this,
            binding.cardView,
            null,
            null
        )
        viewManager = ViewManager(
            this,
            binding.draggableLineView,
            controller
        )

        // The fence is loaded asynchronously, so the overlay may show nothing until the query
        // returns.
        lifecycleScope.launch {
            val list = ArrayList<String>().also {
                it.add("4.29.701")
            }

            // Without a device id the coroutine ends and no fence is loaded.
            val listRespond =
                settingViewModel.queryResourceKotlin(cameraEntity?.did ?: return@launch, list)
            // A successful reply and an empty reply are both read as a valid result.
            if (listRespond.isSuccess() || listRespond.isEmpty) {
                val dataList = (listRespond.data as ReadPointValueRespondEntity).data
                // When the device holds no fence, viewManager's defaultData is drawn instead.
                if (dataList == null || dataList.isEmpty()) {
                    val pointsData =
                        viewManager?.defaultData
                    viewManager?.run {
                        notifyPointsData(pointsData)
                    }
                } else {
                    val data = dataList[0]
                    val value = data?.value ?: return@launch
                    val pointsData = Gson().fromJson(
                        value,
                        FenceListData::class.java
                    )

                    // If the JSON parses to null or has no polygons list, the overlay is left
                    // unchanged.
                    if (pointsData == null || pointsData.polygons == null) {
                        return@launch
                    }

                    if (pointsData.polygons.isNotEmpty()) {
                        // Only the first polygon is shown, and its points are also copied into
                        // oldPoints.
                        val fenceData = pointsData.polygons[0]
                        viewManager?.notifyPointsData(fenceData)

                        val points = fenceData.points
                        oldPoints.clear()
                        points?.let {
                            oldPoints.addAll(it)
                        }

                    }
                }
            }
        }
        initListener()
        queryPresetPosition()

        //手势引导
        showGuideGesture()
    }

    private fun initListener() {
        binding.ivExit.setOnClickListener {
            // Once the overlay has been moved, leaving goes through a confirmation dialog.
            if (binding.draggableLineView.isMoved()) {
                //提示退出
                showExitDialog(this)
            } else {
                finishActivity()
            }
        }
        binding.ivRefesh.setOnClickListener { showRefreshDialog(this) }

        binding.ivSubmit.setOnClickListener {
            //判断是否有交叉
            if (binding.draggableLineView.hasCrossings) {
                //toast提示
                Toast.makeText(
                    this,
                    app.getText(R.string.krmGwVULmX685),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // The write runs in a coroutine, so setPresetPosition below starts without waiting for
            // its outcome.
            lifecycleScope.launch {
                val currentFenceData = getCurrentFenceData()
                val fenceJson = Gson().toJson(currentFenceData)
                val dataMap = HashMap<String, String>().also {
                    it["4.29.701"] = fenceJson
                }
                val addRespond = settingViewModel.writeResourceKotlin(
                    cameraEntity?.did ?: return@launch,
                    dataMap
                )
                // On success or an empty reply the screen closes; on failure a toast appears and
                // the edit stays open.
                if (addRespond.isSuccess() || addRespond.isEmpty) {
                    finishActivity()
                } else {
                    Toast.makeText(
                        this@CameraFenceActivity,
                        getString(R.string.device_set_face_import_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            setPresetPosition()

        }
        binding.draggableLineView.setOnEmptyAreaClickListener(object :
            DraggableLineView.OnEmptyAreaClickListener {
            override fun onEmptyAreaClicked(x: Float, y: Float) {
                toggle()
            }
        })
    }

    /**
     * Shared by queryPresetPosition, which fills position, and setPresetPosition, which sends it.
     * A submit made before the query returns sends it without a position.
     */
    val presetPositionEntity by lazy {
        PresetPositionEntity()
    }

    fun queryPresetPosition() {
        lifecycleScope.launch {

            val list = ArrayList<String>().also {
                it.add("14.88.85")
            }
            val did = cameraEntity?.did ?: return@launch
            presetPositionEntity.did = did
            val listRespond =
                settingViewModel.queryResourceKotlin(did, list)
            // A missing or empty list, or a null value, leaves position as it was.
            if (listRespond.isSuccess() || listRespond.isEmpty) {
                val dataList = (listRespond.data as ReadPointValueRespondEntity).data
                if (dataList == null || dataList.isEmpty()) {
                } else {
                    val data = dataList[0]
                    val pointsData = data?.value
                    if (pointsData == null) {
                    } else {
                        presetPositionEntity.position = pointsData
                    }
                }
            }
        }
    }

    fun setPresetPosition() {
        lifecycleScope.launch {
            presetPositionEntity.let {
                val did = cameraEntity?.did ?: return@launch
                it.did = did
                settingViewModel.addPresetPositionKotlin(
                    did,
                    it
                )
            }
        }
    }


    /**
     * Created while the activity is constructed; the thread doing that must have a Looper, or !!
     * throws.
     */
    private val hideHandler = Handler(Looper.myLooper()!!)

    @SuppressLint("InlinedApi")
    private val hidePart2Runnable = Runnable {
        setFullScreenMode()
    }
    private val showPart2Runnable = Runnable {
        hide()
    }
    private val hideRunnable = Runnable { hide() }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // delayedHide clears any pending hideRunnable and posts nothing itself.
        delayedHide(100)
    }

    private fun toggle() {
        // hide() makes the control bar visible and clears isFullscreen, while show() hides the bar
        // and sets it, so successive taps alternate between the two.
        if (isFullscreen) hide() else show()
    }

    private fun hide() {
        supportActionBar?.hide()
        binding.fullscreenContentControls.visibility = View.VISIBLE
        isFullscreen = false
        hideHandler.removeCallbacks(showPart2Runnable)
    }

    private fun show() {
        binding.fullscreenContentControls.visibility = View.GONE
        isFullscreen = true
        hideHandler.removeCallbacks(hidePart2Runnable)
    }

    private fun delayedHide(delayMillis: Int) {
        hideHandler.removeCallbacks(hideRunnable)
    }

    private fun showExitDialog(context: Context?) {
        context ?: return
        // Each dialog is built once and reused on later taps.
        if (mExitDialog == null) {
            mExitDialog = CustomAlertDialog.Builder(context)
                .title(getString(R.string.other_common_modify_quit_tips))
                .titleGravity(Gravity.CENTER)
                .addLeftListener(getString(R.string.common_cancel)) {
                    mExitDialog?.dismiss()
                }.addRightListener(
                    getString(R.string.common_exit)
                ) {
                    // onBackPressed calls finishActivity, so confirming closes the screen.
                    this.onBackPressed()
                    mExitDialog?.dismiss()
                }.build()
        }
        mExitDialog?.show()
    }

    private fun showRefreshDialog(context: Context?) {
        context ?: return
        if (mRefreshDialog == null) {
            mRefreshDialog = CustomAlertDialog.Builder(context)
                .title(getString(R.string.fZLhpvHkUI687))
                .titleGravity(Gravity.CENTER)
                .addLeftListener(getString(R.string.common_cancel)) {
                    mRefreshDialog?.dismiss()
                }.addRightListener(
                    getString(R.string.common_reset)
                ) {
                    mRefreshDialog?.dismiss()
                    // The reset runs inside a lifecycle-bound coroutine, so it is cancelled if the
                    // activity is destroyed.
                    lifecycleScope.launch {
                        viewManager?.resetFenceData(this@CameraFenceActivity)
                    }
                }.build()
        }
        mRefreshDialog?.show()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showGuideGesture() {
        // The gesture guide is shown once per device id; tapping it hides it and records that it
        // was seen.
        if (!GuideManager.hadFenceGuide(this, cameraEntity?.did)) {
            binding.llGuideGesture.visibility = View.VISIBLE
            binding.llGuideGesture.setOnClickListener {
                binding.llGuideGesture.visibility = View.GONE
                GuideManager.setFenceGuide(this, cameraEntity?.did, true)
            }
        } else {
            binding.llGuideGesture.visibility = View.GONE
        }
    }

    fun finishActivity() {
        finish()
    }

    /**
     * Holds a copy of the points of the polygon loaded from the device.
     */
    var oldPoints = ArrayList<FenceData.PointsBean>()

    /**
     * Builds the payload from the overlay's current points, dividing each coordinate by the view
     * size. For example, a point at (360, 240) in a 720 by 480 view becomes x "0.50000000" and y
     * "0.50000000".
     */
    fun getCurrentFenceData(): FenceListData {
        //获取点,按照比例
        val points = binding.draggableLineView.getPoints()
        val width = binding.draggableLineView.width
        val height = binding.draggableLineView.height

        val fenceListData = FenceListData()

        val polygons = ArrayList<FenceData>()
        val fenceData = FenceData()
        // The payload always holds exactly one visible polygon with id "0".
        fenceListData.polygon_num = "1"
        fenceListData.polygon_visible = "1"
        fenceListData.polygons = polygons


        val pointsData = ArrayList<FenceData.PointsBean>()
        for (point in points) {
            val pointsBean = FenceData.PointsBean()
            // The overlay has to be laid out when this runs, because the coordinates are divided
            // by its width and height.
            val x = point.x / width
            pointsBean.x = String.format("%.8f", x)
            val y = point.y / height
            pointsBean.y = String.format("%.8f", y)
            pointsData.add(pointsBean)

        }
        fenceData.id = "0"
        // points_num repeats the point count, so it always matches the length of the points list.
        fenceData.points_num = points.size.toString()
        fenceData.points = pointsData
        polygons.add(fenceData)

        return fenceListData
    }

    /**
     * Compares the stored coordinate strings textually, so two values that differ only in
     * formatting do not count as equal.
     */
    fun arePointsEqual(point1: FenceData.PointsBean, point2: FenceData.PointsBean): Boolean {
        return (point1.x == point2.x && point1.y == point2.y)
    }
}
