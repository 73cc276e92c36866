/*
 * Provides the four lm_face_remove_face_fragment views as extensions on any View. Each is resolved
 * by ViewFinder.find from that View with its R.id constant and expected class, so an inflated root
 * can be queried without implementing ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_face_remove_face_fragment.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

// file name: LmFaceRemoveFaceFragment.kt

val View.face_header: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.face_header, android.widget.ImageView::class.java)

val View.recyclerView: androidx.recyclerview.widget.RecyclerView
    get() = ViewFinder.find(this, R.id.recyclerView, androidx.recyclerview.widget.RecyclerView::class.java)

val View.remove_face: android.widget.TextView
    get() = ViewFinder.find(this, R.id.remove_face, android.widget.TextView::class.java)

val View.remove_user_tips: android.widget.TextView
    get() = ViewFinder.find(this, R.id.remove_user_tips, android.widget.TextView::class.java)
