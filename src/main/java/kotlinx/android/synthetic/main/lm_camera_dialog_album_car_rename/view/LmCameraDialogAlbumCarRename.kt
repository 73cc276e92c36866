/*
 * Non-null counterparts of the eight accessors, reading children of any View receiver through
 * ViewFinder.find with the same R ids and classes.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_album_car_rename.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.ClearableEditText
import com.drabevan.module.camera.R

public val View.btn_cancel: Button
    get() = ViewFinder.find(this, R.id.btn_cancel, Button::class.java)

public val View.btn_confirm: Button
    get() = ViewFinder.find(this, R.id.btn_confirm, Button::class.java)

public val View.edt_rename: ClearableEditText
    get() = ViewFinder.find(this, R.id.edt_rename, ClearableEditText::class.java)

public val View.iv_car: ImageView
    get() = ViewFinder.find(this, R.id.iv_car, ImageView::class.java)

/**
 * Because the declared type is RecyclerView, callers can use RecyclerView members on the result
 * without a further cast.
 */
public val View.rv_face_list: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_face_list, RecyclerView::class.java)

public val View.tv_desc: TextView
    get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)

public val View.tv_sub_content: TextView
    get() = ViewFinder.find(this, R.id.tv_sub_content, TextView::class.java)

public val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
