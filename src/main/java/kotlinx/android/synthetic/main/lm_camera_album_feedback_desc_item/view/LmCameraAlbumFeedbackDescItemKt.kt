/*
 * Gives the same three desc item lookups on a plain View receiver through ViewFinder.find, with no
 * ViewOwner cast.
 */
package kotlinx.android.synthetic.main.lm_camera_album_feedback_desc_item.view

inline val android.view.View.et_desc: android.widget.EditText
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.et_desc, android.widget.EditText::class.java)

inline val android.view.View.tv_hint: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_hint, android.widget.TextView::class.java)

/**
 * No field stores the view, so each read runs find again.
 */
inline val android.view.View.tv_title_desc: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_title_desc, android.widget.TextView::class.java)
