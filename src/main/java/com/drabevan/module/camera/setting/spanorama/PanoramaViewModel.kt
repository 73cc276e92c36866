package com.drabevan.module.camera.setting.spanorama

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.drabevan.module.camera.model.repository.CameraRepository
import com.solvevio.opencv.core.LMPanoramaStitcherHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * A camera's panorama: the camera is turned through [PanoramaManager.PIC_MAX_COUNT] stops from
 * left to right (`ptz_position` writes named "0" to "7", then "end" back at the middle). Each stop
 * the camera reports reached asks the live page for a photo ([photoShotLiveEvent], saved as
 * `panorama_<stop>.jpg` in [PanoramaManager.getSavePanoramaPath]); the "end" report stitches the
 * photos into `panorama_finish.jpg`.
 */
class PanoramaViewModel(application: Application) : AndroidViewModel(application) {
    enum class PanoramaStatus { IDLE, TURNING, STITCHER, FINISH }

    var mDid: String? = null
    var panoramaStatus: PanoramaStatus = PanoramaStatus.IDLE
    /** True while the panorama dialog is shown. */
    var panoramaEnable: Boolean = false

    /** The creation's progress in percent. */
    val panoramaProgressLiveEvent = MutableLiveData<Int>()
    /** Whether the last creation gave a panorama. */
    val panoramaResultLiveEvent = MutableLiveData<Boolean>()
    /** The finished panorama's file. */
    val photoCreateFinishLiveEvent = MutableLiveData<String>()
    /** The stop whose photo the live page is to take ("0" to "7"). */
    val photoShotLiveEvent = MutableLiveData<String>()

    private val repository by lazy { CameraRepository() }
    private val gson = Gson()
    private var stitcherHelper: LMPanoramaStitcherHelper? = null

    fun init(did: String) {
        mDid = did
    }

    fun writeKeyValue(params: Map<String, String>, onResult: (Boolean) -> Unit) {
        val did = mDid ?: return onResult(false)
        viewModelScope.launch {
            val result = runCatching { repository.writeResourceKotlin(did, params) }.getOrNull()
            onResult(result?.isSuccess == true)
        }
    }

    /** Starts a new panorama: the earlier photos are dropped and the camera turns to the first stop. */
    fun startTurn() {
        val did = mDid ?: return
        panoramaStatus = PanoramaStatus.TURNING
        panoramaProgressLiveEvent.value = 0
        (0 until PanoramaManager.PIC_MAX_COUNT).forEach { photoFile(did, it.toString()).delete() }
        turnTo(0)
    }

    /** A `ptz_position` report of the camera: the next stop, or the stitching once it is back. */
    fun parseBackPresetPosition(value: String?) {
        if (panoramaStatus != PanoramaStatus.TURNING || value.isNullOrEmpty()) return
        val position = runCatching { gson.fromJson(value, PresetPosition::class.java) }.getOrNull() ?: return
        if (position.result != "1") {
            fail()
            return
        }
        if (position.name == "end") {
            stitch()
            return
        }
        val stop = position.name.toIntOrNull() ?: return
        photoShotLiveEvent.value = stop.toString()
        panoramaProgressLiveEvent.value = (stop + 1) * 100 / (PanoramaManager.PIC_MAX_COUNT + 1)
        turnTo(stop + 1)
    }

    fun relese() {
        stitcherHelper?.release()
        stitcherHelper = null
        panoramaStatus = PanoramaStatus.IDLE
    }

    override fun onCleared() {
        relese()
    }

    private fun turnTo(stop: Int) {
        val position = if (stop < PanoramaManager.PIC_MAX_COUNT) {
            PresetPosition(PAN_LEFT - stop * PAN_RANGE / (PanoramaManager.PIC_MAX_COUNT - 1), 0, stop.toString())
        } else {
            PresetPosition(0, 0, "end")
        }
        writeKeyValue(mapOf(ATTR_PTZ_POSITION to gson.toJson(position))) { if (!it) fail() }
    }

    private fun stitch() {
        val did = mDid ?: return
        panoramaStatus = PanoramaStatus.STITCHER
        val context = getApplication<Application>()
        viewModelScope.launch {
            val path = withContext(Dispatchers.IO) {
                val helper = stitcherHelper ?: LMPanoramaStitcherHelper(did, context).also {
                    it.create()
                    stitcherHelper = it
                }
                helper.reset()
                (0 until PanoramaManager.PIC_MAX_COUNT).forEach { helper.addImagePath(photoFile(did, it.toString()).path) }
                val result = helper.startStitching()
                if (result.result == 0 && File(result.message).length() > 0) result.message else null
            }
            if (path == null) {
                fail()
            } else {
                panoramaStatus = PanoramaStatus.FINISH
                panoramaProgressLiveEvent.value = 100
                photoCreateFinishLiveEvent.value = path
                panoramaResultLiveEvent.value = true
            }
        }
    }

    private fun fail() {
        panoramaStatus = PanoramaStatus.IDLE
        panoramaResultLiveEvent.value = false
    }

    private fun photoFile(did: String, stop: String): File =
        File(PanoramaManager.getSavePanoramaPath(did, getApplication()), "panorama_$stop.jpg")

    companion object {
        private const val ATTR_PTZ_POSITION = "ptz_position"
        /** The pan of the leftmost stop and the span the stops cover (the panorama's width in steps). */
        private const val PAN_LEFT = 185
        private const val PAN_RANGE = 370
    }
}
