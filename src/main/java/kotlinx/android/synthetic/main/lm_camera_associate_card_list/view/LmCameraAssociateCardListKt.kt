package kotlinx.android.synthetic.main.lm_camera_associate_card_list.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * These getters accept any View without a cast and pass the view, the id and the expected class to
 * ViewFinder.find. They share names with the Activity and Fragment getters, so the imported package decides
 * which set is in scope.
 */
val View.ll_empty: LinearLayout
  get() = ViewFinder.find(this, R.id.ll_empty, LinearLayout::class.java)

val View.ll_toolbar_right: FrameLayout
  get() = ViewFinder.find(this, R.id.ll_toolbar_right, FrameLayout::class.java)

val View.public_appbar: AppBarLayout
  get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

val View.public_nav: ImageView
  get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

val View.public_toolbar: Toolbar
  get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

val View.public_toolbar_back: FrameLayout
  get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

val View.public_toolbar_title: TextView
  get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

val View.recycler_view: RecyclerView
  get() = ViewFinder.find(this, R.id.recycler_view, RecyclerView::class.java)

val View.tv_commit: TextView
  get() = ViewFinder.find(this, R.id.tv_commit, TextView::class.java)

val View.tv_count: TextView
  get() = ViewFinder.find(this, R.id.tv_count, TextView::class.java)

val View.tv_hint: TextView
  get() = ViewFinder.find(this, R.id.tv_hint, TextView::class.java)
