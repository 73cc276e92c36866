/*
 * Handles the server reply after a face import by checking whether every submitted face now shows
 * as imported. On a successful or empty reply, it looks for any returned entry whose faceId
 * matches a submitted one and whose isImport is false. If none is found, the fragment reloads its
 * list and the upload dialog closes. A failed reply closes the dialog at once, and when isTimeout
 * is set a failure toast follows.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import android.widget.Toast

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.FaceInfo

internal class CheckImportDataCallback(
    private val faceInfoList: List<FaceInfo>,
    private val faceManagerFragment: FaceManagerFragment,
    private val isTimeout: Boolean
) : (ApiResponseWithJava<List<FaceInfo>>) -> Unit {
    override fun invoke(respWithJava: ApiResponseWithJava<List<FaceInfo>>) {
        if (!(respWithJava.isSuccess || respWithJava.isEmpty)) {
            faceManagerFragment.mUploadDialog?.dismiss()
        } else {
            // Stays true unless a matching entry is still unimported; for example, submitted ids 1
            // and 2 with a reply where id 2 has isImport false sets it to false.
            var isSameList = true
            for (faceInfo in faceInfoList) {
                val newDataList = respWithJava.data
                for (info in newDataList) {
                    if (info.faceId == faceInfo.faceId && !info.isImport) {
                        isSameList = false
                    }
                }
            }
            if (isSameList) {
                faceManagerFragment.loadData()
                faceManagerFragment.mUploadDialog?.dismiss()
                return
            }
        }
        // Reached on failure or while some face is still unimported; without isTimeout the
        // unimported case leaves the dialog open and shows nothing.
        if (isTimeout) {
            val message =
                faceManagerFragment.getString(R.string.device_set_face_import_fail)
            val toast =
                Toast.makeText(
                    faceManagerFragment.requireActivity()
                    , message, Toast.LENGTH_SHORT
                )
            toast.show()

            // 退出对话框
            faceManagerFragment.mUploadDialog?.dismiss()
        }
    }
}
