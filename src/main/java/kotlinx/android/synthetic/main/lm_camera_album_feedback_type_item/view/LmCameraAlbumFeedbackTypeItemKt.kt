/*
 * Gives the type item lookups on a plain View receiver, delegating to ViewFinder.find without a
 * ViewOwner cast.
 */
package kotlinx.android.synthetic.main.lm_camera_album_feedback_type_item.view

inline val android.view.View.checkbox: android.widget.CheckBox
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.checkbox, android.widget.CheckBox::class.java)

/**
 * The getter is inlined at each call site, so callers must be recompiled to pick up changes.
 */
inline val android.view.View.tv_title: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)
