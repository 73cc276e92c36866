package com.drabevan.module.camera

import android.view.View
import com.drabevan.module.camera.ui.dialog.MultiChoiceDialog
import com.drabevan.module.camera.ui.dialog.MultiFaceCheckDialog
import com.drabevan.module.camera.widget.BaseCameraFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class CameraPlaybackFragment : BaseCameraFragment() {
    companion object

    var filterTypeDialog: MultiChoiceDialog? = null

    var calendar = Calendar.getInstance()
    var tipList: List<GuideTipEntity> = emptyList()

    data class GuideTipEntity(
        val title: Int,
        val desc: Int,
        val anchor: View,
        val gravity: Int
    )

    var tmpCurrentSelectType: MutableSet<Int> = hashSetOf()
    var tmpP2pCurrentSelectType: MutableSet<Int> = hashSetOf()
    /**
     * One formatter is shared by every call, so its pattern and zone are set per call.
     */
    private val simpleDateFormat = SimpleDateFormat()

    var tmpSelectedPackageTypeList = setOf<Int>()
    var tmpLocalSelectedPackageTypeList = setOf<Int>()
    var tmpSelectedEventColorList: Set<String>? = null
    var tmpSelectedEventRoomList: Set<String>? = null
    var tmpSelectedEventDeviceTypeList: Set<String>? = null
    var tmpFaceIdArray: LongArray? = null
    var tmpCarIdArray: LongArray? = null
    var localTmpP2pCurrentSelectType = setOf<Int>()

    var faceCarCheckableDialog: MultiFaceCheckDialog? = null

    fun timeFormatMM1DD(time: Long): String {
        // Zero means no time and yields an empty string instead of a formatted epoch date.
        if (time == 0L)
            return ""
        simpleDateFormat.applyPattern("MM/dd")
        // The zone is read from the device on every call, so a zone change after the fragment was
        // created is reflected.
        simpleDateFormat.timeZone = TimeZone.getDefault()
        return simpleDateFormat.format(time)
    }
}
