/*
 * Gives any View typed properties for six children of the access_ys_choose_operation_fragment
 * layout. Each getter passes its receiver, an R.id value and the expected widget class to
 * ViewFinder.find, and returns the result. The properties have no backing field, so every read
 * runs a new lookup. Keep the result in a local when you need it many times.
 */
package kotlinx.android.synthetic.main.access_ys_choose_operation_fragment.view

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.imageview.ShapeableImageView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * View accessors for the access_ys_choose_operation_fragment layout.
 */

val View.btn_connect: Button
    get() = ViewFinder.find(this, R.id.btn_connect,
            android.widget.Button::class.java)

val View.btn_reset: Button
    get() = ViewFinder.find(this, R.id.btn_reset,
            android.widget.Button::class.java)

val View.iv_device: ShapeableImageView
    get() = ViewFinder.find(this, R.id.iv_device,
            com.google.android.material.imageview.ShapeableImageView::class.java)

val View.ll_btn_container: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_btn_container,
            android.widget.LinearLayout::class.java)

val View.ll_desc_content: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_desc_content,
            android.widget.LinearLayout::class.java)

val View.tv_serial_no: TextView
    get() = ViewFinder.find(this, R.id.tv_serial_no,
            android.widget.TextView::class.java)
