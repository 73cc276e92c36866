/*
 * Handles the server's import-status reply for the faces in faceInfoList. On success or an empty
 * reply, any requested faceId that comes back with isImport false marks the import as failed;
 * otherwise the owner reloads its data and closes the upload dialog. Any other reply closes the
 * dialog and counts as failed. A failure toast is shown only when isTimeout is set.
 */
package com.drabevan.module.position.ui.fragment.face

import android.widget.Toast
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.R
import com.drabevan.module.facemanager.model.bean.FaceInfo

class CheckImportDataCallback(
    private val faceInfoList: MutableList<FaceInfo>,
    private val owner: FaceManagerFragment,
    private val isTimeout: Boolean
) : (ApiResponseWithJava<MutableList<FaceInfo>>) -> Unit {
    override fun invoke(response: ApiResponseWithJava<MutableList<FaceInfo>>) {
        // A requested face missing from response.data leaves targetImported true, so only faces
        // reported as not imported cause a failure.
        var isImportFailed: Boolean = if (response.isSuccess() || response.isEmpty()) {
            // every requested face must be reported back as imported
            var targetImported = true
            for (faceInfo: FaceInfo in faceInfoList) {
                for (info: FaceInfo in response.data) {
                    if (info.faceId == faceInfo.faceId && !info.isImport) {
                        targetImported = false
                    }
                }
            }
            if (targetImported) {
                owner.loadData()
                owner.mUploadDialog?.dismiss()
            }
            !targetImported
        } else {
            owner.mUploadDialog?.dismiss()
            true
        }
        // Before the timeout, a failed check shows nothing and keeps the dialog open if the reply
        // succeeded.
        if (isTimeout) {
            if (isImportFailed) {
                Toast.makeText(
                    owner.requireActivity(),
                    owner.getString(R.string.device_set_face_import_fail),
                    Toast.LENGTH_SHORT
                ).show()
                owner.mUploadDialog?.dismiss()
            }
        }
    }
}
