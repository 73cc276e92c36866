/*
 * Gives any View typed properties for the same ten ids as the Activity and Fragment properties of
 * the lm_camera_face_choice_item package, for code that holds a View rather than an Activity or
 * Fragment. Each getter passes the receiver, the id and the expected class straight to
 * ViewFinder.find on every read, with no cast of the receiver and no state kept in this file.
 */
package kotlinx.android.synthetic.main.lm_camera_face_choice_item.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Same property names as the Activity and Fragment versions; they live in the view subpackage, so
 * the imports and the receiver type decide which version a call uses.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.checkbox: CheckBox
    get() = ViewFinder.find(this, R.id.checkbox, CheckBox::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.content_layout: ConstraintLayout
    get() = ViewFinder.find(this, R.id.content_layout, ConstraintLayout::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.group_sub_divider: Group
    get() = ViewFinder.find(this, R.id.group_sub_divider, Group::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.iv_divide_line: ImageView
    get() = ViewFinder.find(this, R.id.iv_divide_line, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.iv_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.pole_left: View
    get() = ViewFinder.find(this, R.id.pole_left, View::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.sub_divider: View
    get() = ViewFinder.find(this, R.id.sub_divider, View::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.tv_sub_content: TextView
    get() = ViewFinder.find(this, R.id.tv_sub_content, TextView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.tv_sub_title_suffix: TextView
    get() = ViewFinder.find(this, R.id.tv_sub_title_suffix, TextView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
