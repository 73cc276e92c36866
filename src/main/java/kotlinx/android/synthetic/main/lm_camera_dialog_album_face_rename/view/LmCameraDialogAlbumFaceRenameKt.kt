package kotlinx.android.synthetic.main.lm_camera_dialog_album_face_rename.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.ClearableEditText
import com.drabevan.module.camera.R

/**
 * Unlike the Activity and Fragment getters, nothing is cast here, so any View can be the receiver.
 * Every read calls ViewFinder.find again with this view, the id and the expected class.
 */
val View.`btn_cancel`: Button
    get() = ViewFinder.find(this, R.id.btn_cancel, Button::class.java)

val View.`btn_confirm`: Button
    get() = ViewFinder.find(this, R.id.btn_confirm, Button::class.java)

val View.`edt_rename`: ClearableEditText
    get() = ViewFinder.find(this, R.id.edt_rename, ClearableEditText::class.java)

val View.`iv_face`: ImageView
    get() = ViewFinder.find(this, R.id.iv_face, ImageView::class.java)

val View.`rv_face_list`: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_face_list, RecyclerView::class.java)

val View.`tv_desc`: TextView
    get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)

val View.`tv_sub_content`: TextView
    get() = ViewFinder.find(this, R.id.tv_sub_content, TextView::class.java)

val View.`tv_title`: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
