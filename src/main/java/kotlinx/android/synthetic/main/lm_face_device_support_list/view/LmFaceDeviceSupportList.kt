package kotlinx.android.synthetic.main.lm_face_device_support_list.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.d_2
import com.drabevan.module.facemanager.R

/**
 * These are computed getters. Each read repeats the d_2.a call for the receiver view.
 */
val View.clContent: ConstraintLayout
  get() = d_2.a(this, R.id.clContent, ConstraintLayout::class.java)

val View.ivDevice: ImageView
  get() = d_2.a(this, R.id.ivDevice, ImageView::class.java)

val View.tvName: TextView
  get() = d_2.a(this, R.id.tvName, TextView::class.java)

/**
 * The property type and the class literal must change together.
 */
val View.tvHead: TextView
  get() = d_2.a(this, R.id.tvHead, TextView::class.java)
