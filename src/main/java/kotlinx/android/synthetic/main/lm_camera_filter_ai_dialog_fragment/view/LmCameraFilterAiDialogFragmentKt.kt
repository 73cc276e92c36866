/*
 * Gives any View the five AI filter dialog getters with no ViewOwner cast. Each read passes the
 * receiver view, a camera-module R.id and the expected class to ViewFinder.find. Its JVM class
 * name equals the parent package's file, which compiles because the two packages differ.
 */
@file:JvmName("LmCameraFilterAiDialogFragmentKt")

package kotlinx.android.synthetic.main.lm_camera_filter_ai_dialog_fragment.view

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
 * Works from any View receiver, such as a dialog's inflated root, and that receiver need not
 * implement ViewOwner.
 */
public val android.view.View.rv_items: androidx.recyclerview.widget.RecyclerView
    get() {
        return com.cytavel.kace.ViewFinder.find(this,
            com.drabevan.module.camera.R.id.rv_items,
            androidx.recyclerview.widget.RecyclerView::class.java)
    }

public val android.view.View.tv_select_all: android.widget.TextView
    get() {
        return com.cytavel.kace.ViewFinder.find(this,
            com.drabevan.module.camera.R.id.tv_select_all,
            android.widget.TextView::class.java)
    }

public val android.view.View.tv_title: android.widget.TextView
    get() {
        return com.cytavel.kace.ViewFinder.find(this,
            com.drabevan.module.camera.R.id.tv_title,
            android.widget.TextView::class.java)
    }
