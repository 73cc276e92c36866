package kotlinx.android.synthetic.main.lm_camera_face_choice_item.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * These getters pass the receiver as is, with no cast, so any View is accepted. The ids and result
 * classes repeat those in the Activity and Fragment getters of the same names, and all of them
 * must stay in step with the layout.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.checkbox: CheckBox
    get() = d_2.a(this, R.id.checkbox, CheckBox::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.content_layout: ConstraintLayout
    get() = d_2.a(this, R.id.content_layout, ConstraintLayout::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.group_sub_divider: Group
    get() = d_2.a(this, R.id.group_sub_divider, Group::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.iv_divide_line: ImageView
    get() = d_2.a(this, R.id.iv_divide_line, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.iv_icon: ImageView
    get() = d_2.a(this, R.id.iv_icon, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.pole_left: View
    get() = d_2.a(this, R.id.pole_left, View::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.sub_divider: View
    get() = d_2.a(this, R.id.sub_divider, View::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.tv_sub_content: TextView
    get() = d_2.a(this, R.id.tv_sub_content, TextView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.tv_sub_title_suffix: TextView
    get() = d_2.a(this, R.id.tv_sub_title_suffix, TextView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val View.tv_title: TextView
    get() = d_2.a(this, R.id.tv_title, TextView::class.java)
