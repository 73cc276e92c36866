package com.drabevan.module

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.drabevan.api.camera.CameraConfig
import com.drabevan.module.carmanager.ui.fragment.CarPrivacyAgreementDialog
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.ui.fragment.face.FacePrivacyAgreementDialog

/**
 * Face and car privacy agreements of the camera pages. Each show* call returns true when it shows
 * a dialog (the caller then waits for the confirm callback) and false when the user has already
 * agreed for this model or no model is given.
 */
object PrivacyUtils {

    //是否是G3摄像头
    fun isG3Camera(model: String?): Boolean = CameraConfig.isG3Camera(model)

    //是否是G4摄像头
    fun isG4Camera(model: String?): Boolean = CameraConfig.isG4Camera(model)

    fun isG4ProCamera(model: String?): Boolean = CameraConfig.isG4ProCamera(model)

    fun isG400Camera(model: String?): Boolean = CameraConfig.isG400Camera(model)

    //是否是G100摄像头
    fun isG100Camera(model: String?): Boolean = CameraConfig.isG100(model)

    // The help page of the model's privacy terms: G3 and G4 have one, other models none.
    private fun privacyUrl(model: String): String = when {
        isG3Camera(model) -> "https://cdn.vendor.example/cdn/app/mainland/h5/index.html#/help/g3"
        isG4Camera(model) -> "https://cdn.vendor.example/cdn/app/mainland/h5/index.html#/help/g4"
        else -> ""
    }

    /**
     * Confirming stores the agreement for the model, then runs clickEvent; cancel runs
     * cancelEvent. G4 uses the authorization texts, other models the face privacy texts.
     */
    fun showFacePrivacyDialog(
        context: Context,
        model: String?,
        fragment: Fragment,
        clickEvent: () -> Unit,
        cancelEvent: () -> Unit = {}
    ): Boolean {
        if (model.isNullOrEmpty() || FacePrivacyAgreementDialog.getFacePrivacyAgreeState(model)) {
            return false
        }
        val content = context.getString(
            if (isG4Camera(model)) R.string.camera_control_face_empower_tip else R.string.camera_face_privacy_content
        )
        val link = context.getString(
            if (isG4Camera(model)) R.string.camera_control_face_empower_read_content else R.string.camera_agree_face_privacy_polocy
        )
        val dialog = FacePrivacyAgreementDialog.newInstance(context, privacyUrl(model), content, link, false, fragment)
        dialog.confirmClickListener = View.OnClickListener {
            FacePrivacyAgreementDialog.setFacePrivacyAgreeState(model, true)
            clickEvent()
        }
        dialog.cancelClickListener = View.OnClickListener { cancelEvent() }
        dialog.show()
        return true
    }

    /**
     * Same flow for the car (vehicle) agreement; the dialog sets its own title, and the body uses
     * the camera's authorization texts.
     */
    fun showCarPrivacyDialog(
        context: Context,
        model: String?,
        fragment: Fragment,
        clickEvent: View.OnClickListener
    ): Boolean {
        if (model.isNullOrEmpty() || CarPrivacyAgreementDialog.getCarPrivacyAgreeState(model)) {
            return false
        }
        val dialog = CarPrivacyAgreementDialog.newInstance(
            context,
            privacyUrl(model),
            context.getString(R.string.camera_control_face_empower_tip),
            context.getString(R.string.camera_control_face_empower_read_content),
            false,
            fragment
        )
        dialog.setConfirmClickListener(View.OnClickListener {
            CarPrivacyAgreementDialog.setCarPrivacyAgreeState(model, true)
            clickEvent.onClick(it)
        })
        dialog.show()
        return true
    }
}
