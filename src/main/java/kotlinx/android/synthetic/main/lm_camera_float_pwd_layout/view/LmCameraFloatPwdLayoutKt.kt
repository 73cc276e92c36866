/*
 * Gives any View typed access to the widgets named by the R.id constants below. Each extension
 * property passes its receiver, one id and one widget class to ViewFinder.find and returns the
 * result as that class. Nothing is stored here, and the properties can be read in any order. What
 * happens when an id is not in the receiver's tree depends on ViewFinder.find.
 */
@file:JvmName("LmCameraFloatPwdLayoutKt")

package kotlinx.android.synthetic.main.lm_camera_float_pwd_layout.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each getter has no backing field, so every read calls ViewFinder.find again. The R.id constant and the
 * class literal must name the same widget, because that class is the type callers get back.
 */
val View.auth_code_layout: android.widget.FrameLayout get()  =
      ViewFinder.find(this, R.id.auth_code_layout, android.widget.FrameLayout::class.java)

val View.cl_code: androidx.constraintlayout.widget.ConstraintLayout get()  =
      ViewFinder.find(this, R.id.cl_code, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * The type system lets this be read on any View, and the receiver is passed unchanged as the
 * search root, so the caller must pick a receiver whose tree holds this id.
 */
val View.close_btn: android.widget.ImageView get()  =
      ViewFinder.find(this, R.id.close_btn, android.widget.ImageView::class.java)

val View.code_one_layout: android.widget.FrameLayout get()  =
      ViewFinder.find(this, R.id.code_one_layout, android.widget.FrameLayout::class.java)

val View.code_two_layout: android.widget.FrameLayout get()  =
      ViewFinder.find(this, R.id.code_two_layout, android.widget.FrameLayout::class.java)

val View.code_three_layout: android.widget.FrameLayout get()  =
      ViewFinder.find(this, R.id.code_three_layout, android.widget.FrameLayout::class.java)

val View.code_four_layout: android.widget.FrameLayout get()  =
      ViewFinder.find(this, R.id.code_four_layout, android.widget.FrameLayout::class.java)

/**
 * The four et_code_* getters return the module's own TCodeEditText type rather than a platform
 * EditText, so callers reach that class's members without casting. Each one pairs with a
 * FrameLayout getter above only by name; nothing in this file links them.
 */
val View.et_code_one: com.drabevan.module.camera.ui.TCodeEditText get()  =
      ViewFinder.find(this, R.id.et_code_one, com.drabevan.module.camera.ui.TCodeEditText::class.java)

val View.et_code_two: com.drabevan.module.camera.ui.TCodeEditText get()  =
      ViewFinder.find(this, R.id.et_code_two, com.drabevan.module.camera.ui.TCodeEditText::class.java)

val View.et_code_three: com.drabevan.module.camera.ui.TCodeEditText get()  =
      ViewFinder.find(this, R.id.et_code_three, com.drabevan.module.camera.ui.TCodeEditText::class.java)

val View.et_code_four: com.drabevan.module.camera.ui.TCodeEditText get()  =
      ViewFinder.find(this, R.id.et_code_four, com.drabevan.module.camera.ui.TCodeEditText::class.java)

val View.tv_set_pwd: android.widget.TextView get()  =
      ViewFinder.find(this, R.id.tv_set_pwd, android.widget.TextView::class.java)

val View.tv_set_pwd_tips: android.widget.TextView get()  =
      ViewFinder.find(this, R.id.tv_set_pwd_tips, android.widget.TextView::class.java)
