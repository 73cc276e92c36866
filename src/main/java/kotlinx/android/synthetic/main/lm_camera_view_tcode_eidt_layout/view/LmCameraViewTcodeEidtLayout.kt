/*
 * Exposes the views of a five-slot code entry layout as extension properties on any View, each
 * passing the receiver, an R.id value and the expected class to ViewFinder.find. The slots come as
 * parallel sets of five: an edit field, a frame and an underline, named one to five, with the
 * fifth edit field and frame spelled "fifth". The outer auth_code_layout frame and the
 * tv_set_pwd_tips and tv_set_pwd text views are exposed the same way.
 */
package kotlinx.android.synthetic.main.lm_camera_view_tcode_eidt_layout.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.TCodeEditText

/**
 * Each property is a getter with no backing field, so every read calls ViewFinder.find again; keep a local
 * when reading it repeatedly.
 */
val View.auth_code_layout: FrameLayout get() = ViewFinder.find(this, R.id.auth_code_layout, FrameLayout::class.java)

/**
 * The five edit fields are requested as TCodeEditText, and a caller needing them in order must
 * read et_code_one through et_code_fifth by name, since nothing here offers a list or index form.
 */
val View.et_code_one: TCodeEditText get() = ViewFinder.find(this, R.id.et_code_one, TCodeEditText::class.java)

val View.et_code_two: TCodeEditText get() = ViewFinder.find(this, R.id.et_code_two, TCodeEditText::class.java)

val View.et_code_three: TCodeEditText get() = ViewFinder.find(this, R.id.et_code_three, TCodeEditText::class.java)

val View.et_code_four: TCodeEditText get() = ViewFinder.find(this, R.id.et_code_four, TCodeEditText::class.java)

val View.et_code_fifth: TCodeEditText get() = ViewFinder.find(this, R.id.et_code_fifth, TCodeEditText::class.java)

/**
 * Each frame looks up only its own id, so it is linked to the matching edit field and underline by
 * name alone, and renaming one id changes just that property.
 */
val View.code_one_layout: FrameLayout get() = ViewFinder.find(this, R.id.code_one_layout, FrameLayout::class.java)

val View.code_two_layout: FrameLayout get() = ViewFinder.find(this, R.id.code_two_layout, FrameLayout::class.java)

val View.code_three_layout: FrameLayout get() = ViewFinder.find(this, R.id.code_three_layout, FrameLayout::class.java)

val View.code_four_layout: FrameLayout get() = ViewFinder.find(this, R.id.code_four_layout, FrameLayout::class.java)

val View.code_fifth_layout: FrameLayout get() = ViewFinder.find(this, R.id.code_fifth_layout, FrameLayout::class.java)

/**
 * Underlines are requested as plain View, so only View members are available without a cast. The
 * last one is named underline_five, not fifth.
 */
val View.underline_one: View get() = ViewFinder.find(this, R.id.underline_one, View::class.java)

val View.underline_two: View get() = ViewFinder.find(this, R.id.underline_two, View::class.java)

val View.underline_three: View get() = ViewFinder.find(this, R.id.underline_three, View::class.java)

val View.underline_four: View get() = ViewFinder.find(this, R.id.underline_four, View::class.java)

val View.underline_five: View get() = ViewFinder.find(this, R.id.underline_five, View::class.java)

val View.tv_set_pwd_tips: TextView get() = ViewFinder.find(this, R.id.tv_set_pwd_tips, TextView::class.java)

val View.tv_set_pwd: TextView get() = ViewFinder.find(this, R.id.tv_set_pwd, TextView::class.java)
