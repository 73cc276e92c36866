/*
 * Gives any View typed access to seven child views by resource id, as read-only extension
 * properties. Each getter is inline with no backing field, so every read calls ViewFinder.find
 * again with the receiver as the search root and the expected class, and this code stores no
 * result.
 */
package kotlinx.android.synthetic.main.lm_camera_view_multiple_tag_info.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * The receiver must be a view that holds these ids, such as the inflated layout root, because it
 * is the root handed to ViewFinder.find.
 */
val View.content: NestedScrollView
  inline get() = ViewFinder.find(this, R.id.content, NestedScrollView::class.java)

val View.ivClose: ImageView
  inline get() = ViewFinder.find(this, R.id.ivClose, ImageView::class.java)

val View.rvEventInfo: RecyclerView
  inline get() = ViewFinder.find(this, R.id.rvEventInfo, RecyclerView::class.java)

val View.tvAiDeviceInfo: TextView
  inline get() = ViewFinder.find(this, R.id.tvAiDeviceInfo, TextView::class.java)

val View.tvAiTags: TextView
  inline get() = ViewFinder.find(this, R.id.tvAiTags, TextView::class.java)

val View.tvAiTitle: TextView
  inline get() = ViewFinder.find(this, R.id.tvAiTitle, TextView::class.java)

val View.tvTitle: TextView
  inline get() = ViewFinder.find(this, R.id.tvTitle, TextView::class.java)
