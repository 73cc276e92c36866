/*
 * Gives any View the same six fence-dialog getters that the parent package gives to ViewOwner,
 * Activity and Fragment, but with no cast. Each read passes the receiver view, an R.id and the
 * expected class to ViewFinder.find. The JVM class name equals the parent package's file, which
 * compiles because the two packages differ.
 */
@file:JvmName("LmCameraFenceDialogKt")

package kotlinx.android.synthetic.main.lm_camera_fence_dialog.view

public val android.view.View.btn_cancel: android.widget.Button
    get() {
        return com.cytavel.kace.ViewFinder.find(this,
            com.drabevan.module.camera.R.id.btn_cancel,
            android.widget.Button::class.java)
    }

public val android.view.View.btn_confirm: android.widget.Button
    get() {
        return com.cytavel.kace.ViewFinder.find(this,
            com.drabevan.module.camera.R.id.btn_confirm,
            android.widget.Button::class.java)
    }

/**
 * The receiver goes to ViewFinder.find rather than findViewByIdCached, so the owner-based lookup
 * of the parent package plays no part here, and the receiver need not implement ViewOwner.
 */
public val android.view.View.dialog_container: android.widget.FrameLayout
    get() {
        return com.cytavel.kace.ViewFinder.find(this,
            com.drabevan.module.camera.R.id.dialog_container,
            android.widget.FrameLayout::class.java)
    }

public val android.view.View.imageView: android.widget.ImageView
    get() {
        return com.cytavel.kace.ViewFinder.find(this,
            com.drabevan.module.camera.R.id.imageView,
            android.widget.ImageView::class.java)
    }

public val android.view.View.tvAreaNotice: android.widget.TextView
    get() {
        return com.cytavel.kace.ViewFinder.find(this,
            com.drabevan.module.camera.R.id.tvAreaNotice,
            android.widget.TextView::class.java)
    }

public val android.view.View.tvTitle: android.widget.TextView
    get() {
        return com.cytavel.kace.ViewFinder.find(this,
            com.drabevan.module.camera.R.id.tvTitle,
            android.widget.TextView::class.java)
    }
