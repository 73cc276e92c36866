/*
 * Exposes the views of the same layout as extension properties on View, so code that holds only an
 * inflated root or one of its children can reach them without an Activity or Fragment. Lookup goes
 * through ViewFinder.find with the same ids and view types used by the Activity and Fragment
 * properties in the parent package.
 */
package kotlinx.android.synthetic.main.lm_camera_sdcard_videos_download_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * View receivers need no cast. Each getter passes the receiver, the id and the expected class to
 * ViewFinder.find on every read.
 */
public val View.fl_container: ConstraintLayout
  get() = ViewFinder.find(this,R.id.fl_container,ConstraintLayout::class.java)

public val View.fl_content: FrameLayout
  get() = ViewFinder.find(this,R.id.fl_content,FrameLayout::class.java)

public val View.iv_more: ImageView
  get() = ViewFinder.find(this,R.id.iv_more,ImageView::class.java)

/**
 * Requests View::class.java, so whatever view carries this id is accepted as it is.
 */
public val View.layout_empty: View
  get() = ViewFinder.find(this,R.id.layout_empty,View::class.java)

public val View.layout_recycler: LinearLayout
  get() = ViewFinder.find(this,R.id.layout_recycler,LinearLayout::class.java)

public val View.public_nav: ImageView
  get() = ViewFinder.find(this,R.id.public_nav,ImageView::class.java)

public val View.public_toolbar: Toolbar
  get() = ViewFinder.find(this,R.id.public_toolbar,Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
  get() = ViewFinder.find(this,R.id.public_toolbar_back,FrameLayout::class.java)

/**
 * The return type matches the Activity and Fragment rv_items getters, so code can switch between
 * receiver kinds without changing its types.
 */
public val View.rv_items: RecyclerView
  get() = ViewFinder.find(this,R.id.rv_items,RecyclerView::class.java)

public val View.tv_download: TextView
  get() = ViewFinder.find(this,R.id.tv_download,TextView::class.java)

public val View.tv_title: TextView
  get() = ViewFinder.find(this,R.id.tv_title,TextView::class.java)
