/*
 * Offers the same four ids as the Activity and Fragment accessors, but as View extensions that
 * pass the receiver, the id and the expected class to ViewFinder.find, for code holding only a
 * View.
 */
package kotlinx.android.synthetic.main.lm_face_confirm_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

public inline val View.iv_icon: ImageView
	get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

public inline val View.tv_cancel: TextView
	get() = ViewFinder.find(this, R.id.tv_cancel, TextView::class.java)

public inline val View.tv_confirm: TextView
	get() = ViewFinder.find(this, R.id.tv_confirm, TextView::class.java)

public inline val View.tv_content: TextView
	get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)
