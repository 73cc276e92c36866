/*
 * Adds typed getters to any View for the six children of a face list item. Each one calls
 * ViewFinder.find on the receiver with an R.id constant and the widget class.
 */
package kotlinx.android.synthetic.main.lm_face_item_face_list.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

public val View.iv_select: ImageView get() = ViewFinder.find(this, R.id.iv_select, ImageView::class.java)

/**
 * The Activity and Fragment getters in the parent package share these names but resolve through
 * ViewOwner; these resolve from the given View.
 */
public val View.line: View get() = ViewFinder.find(this, R.id.line, View::class.java)

public val View.ll_item_layout: LinearLayout get() = ViewFinder.find(this, R.id.ll_item_layout, LinearLayout::class.java)

public val View.remove_face: TextView get() = ViewFinder.find(this, R.id.remove_face, TextView::class.java)

public val View.tv_face_name: TextView get() = ViewFinder.find(this, R.id.tv_face_name, TextView::class.java)

public val View.tv_face_status: TextView get() = ViewFinder.find(this, R.id.tv_face_status, TextView::class.java)
