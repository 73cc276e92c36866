/*
 * Gives any View the same six face-manager lookups by passing the View, the id and the expected
 * class to ViewFinder.find. No ViewOwner cast is involved, unlike the Activity and Fragment
 * versions.
 */
package kotlinx.android.synthetic.main.lm_face_add_face_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

val View.face_header: ImageView
    get() = ViewFinder.find(this, R.id.face_header, android.widget.ImageView::class.java)

val View.face_upload_container: RelativeLayout
    get() = ViewFinder.find(this, R.id.face_upload_container, android.widget.RelativeLayout::class.java)

val View.name_right_arrow: ImageView
    get() = ViewFinder.find(this, R.id.name_right_arrow, android.widget.ImageView::class.java)

val View.nick_name: TextView
    get() = ViewFinder.find(this, R.id.nick_name, android.widget.TextView::class.java)

val View.remove_face: TextView
    get() = ViewFinder.find(this, R.id.remove_face, android.widget.TextView::class.java)

/**
 * The id and class here must stay in step with the take_photo_icon getters in the parent package.
 */
val View.take_photo_icon: ImageView
    get() = ViewFinder.find(this, R.id.take_photo_icon, android.widget.ImageView::class.java)
