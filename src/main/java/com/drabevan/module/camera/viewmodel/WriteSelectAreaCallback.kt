/*
 * Handles the result of reading the camera's zoom and position, and turns a selected point into a
 * new position to write. invoke takes the zoom level and current position from the response and
 * undistorts the point. It scales the point by the per-zoom movement factors, flips its sign
 * unless handStandEnable is set, and adds it to the current position. It then passes device
 * coordinates and the combined zoom to writeSelectAreaInner; a failed read does nothing.
 */
package com.drabevan.module.camera.viewmodel

import android.widget.Toast
import com.google.gson.Gson
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.DistortionInverse
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import com.drabevan.module.player.utils.G350ZoomUtils

internal class WriteSelectAreaCallback(
    val x: Float,
    val y: Float,
    val model: CameraViewModel,
    val scale: Float
) : (ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>) -> Unit {

    override fun invoke(readJava: ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>) {
        if (readJava.isSuccess) {
            // If the response lacks an attribute, these defaults apply: zoom 1 and a null
            // position, which later becomes 0,0. If an attribute appears twice, the later entry
            // overwrites the earlier one.
            var sourceScale = 1f
            var coord: CameraViewModel.Coord? = null
            readJava.data.forEach {
                if (it.attr == "zoom_magnification_1x_9x") {
                    sourceScale = it.value?.toFloat() ?: 1f
                } else if (it.attr == "ptz_position") {
                    coord = Gson().fromJson(it.value, CameraViewModel.Coord::class.java)
                }
            }
            // The flag passed to undistort is true only below 3x zoom: 2x gives true, while 3x
            // gives false.
            val pairXY = DistortionInverse.undistort(x, y, sourceScale < 3f)
            val oriPxF = pairXY.first * model.getMoveH(sourceScale) *
                if (model.handStandEnable) 1f else -1f
            val oriPyF = pairXY.second * model.getMoveV(sourceScale) *
                if (model.handStandEnable) 1f else -1f
            Logs.dTag(
                model.TAG,
                "first=${pairXY.first}, second=${pairXY.second}, " +
                        "motionX=$oriPxF, motionY=$oriPyF, " +
                        "sourceScale=$sourceScale " +
                        "realScale=$scale, " +
                        "x=$x, " +
                        "y=$y, " +
                        "ldcMode=${model.ldcMode}, " +
                        "handStandEnable=${model.handStandEnable}"
            )
            // With no position in the response, the offset is added to 0,0, so the target becomes
            // the offset itself.
            val oriDX = coord?.x ?: 0f
            val oriDY = coord?.y ?: 0f
            //如果当前放大9倍，弹出toast
            if (sourceScale >= 9f) {
                Toast.makeText(
                    app,
                    app.getString(R.string.hDRcVrq0M8998),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // The zoom written is the read zoom times this callback's scale (for example, 2 times
            // 1.5 gives 3), passed through checkDeviceZoomBounds before writing.
            model.writeSelectAreaInner(
                model.getDeviceX(oriDX + oriPxF),
                model.getDeviceY(oriDY + oriPyF),
                G350ZoomUtils.checkDeviceZoomBounds(sourceScale * scale)
            )
        }
    }
}
