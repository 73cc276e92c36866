/*
 * Gives any View typed getters for the tv_cancel, tv_remove and tv_remove_from_group ids of the
 * camera module's R class. Each read passes the receiver view, the id and TextView's class to
 * ViewFinder.find. No getter has a backing field, so every read repeats the lookup.
 */
@file:JvmName("LmCameraFaceOperationDialogLayoutKt")

package kotlinx.android.synthetic.main.lm_camera_face_operation_dialog_layout.view

public val android.view.View.tv_cancel: android.widget.TextView
    get() {
        return com.cytavel.kace.ViewFinder.find(this,
            com.drabevan.module.camera.R.id.tv_cancel,
            android.widget.TextView::class.java)
    }

public val android.view.View.tv_remove: android.widget.TextView
    get() {
        return com.cytavel.kace.ViewFinder.find(this,
            com.drabevan.module.camera.R.id.tv_remove,
            android.widget.TextView::class.java)
    }

public val android.view.View.tv_remove_from_group: android.widget.TextView
    get() {
        return com.cytavel.kace.ViewFinder.find(this,
            com.drabevan.module.camera.R.id.tv_remove_from_group,
            android.widget.TextView::class.java)
    }
