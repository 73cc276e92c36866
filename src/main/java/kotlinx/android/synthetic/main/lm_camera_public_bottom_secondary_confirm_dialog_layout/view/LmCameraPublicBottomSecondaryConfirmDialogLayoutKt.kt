/*
 * Covers the same widget set as the Activity and Fragment getters of this layout, but reaches them
 * from any View through ViewFinder.find instead of through an owner. A view inflated from the
 * dialog layout can therefore be queried directly, with no ViewOwner cast.
 */
package kotlinx.android.synthetic.main.lm_camera_public_bottom_secondary_confirm_dialog_layout.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.cb_record_confirm: AppCompatCheckBox
inline get() = ViewFinder.find(this, R.id.cb_record_confirm,
        AppCompatCheckBox::class.java)

/**
 * The id named cl maps to a LinearLayout here, despite its short name.
 */
val View.cl: LinearLayout
inline get() = ViewFinder.find(this, R.id.cl, LinearLayout::class.java)

val View.tv_cancel: TextView
inline get() = ViewFinder.find(this, R.id.tv_cancel, TextView::class.java)

val View.tv_confirm: TextView
inline get() = ViewFinder.find(this, R.id.tv_confirm, TextView::class.java)

val View.tv_content: TextView
inline get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

val View.tv_link_desc: TextView
inline get() = ViewFinder.find(this, R.id.tv_link_desc, TextView::class.java)

val View.tv_title: TextView
inline get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
