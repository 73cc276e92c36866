/*
 * Exposes the views of one layout as extension properties on Activity and Fragment. Each public
 * getter casts its receiver to ViewOwner and delegates to a private inline getter, which passes
 * the owner, a layout id and the expected view class to findViewByIdCached. Nothing is stored in
 * this file, and every read goes through that lookup. The receiver must implement ViewOwner before
 * any property here is read.
 */
package kotlinx.android.synthetic.main.lm_camera_sdcard_videos_download_fragment

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The private getters are inline, so their lookup call is copied into each public Activity and
 * Fragment getter below rather than reached through an extra accessor. Both receiver kinds
 * therefore end in the same call for a given id.
 */
private val ViewOwner.fl_container: ConstraintLayout
  inline get() = findViewByIdCached(this,R.id.fl_container,ConstraintLayout::class.java)

private val ViewOwner.fl_content: FrameLayout
  inline get() = findViewByIdCached(this,R.id.fl_content,FrameLayout::class.java)

private val ViewOwner.iv_more: ImageView
  inline get() = findViewByIdCached(this,R.id.iv_more,ImageView::class.java)

/**
 * Typed as plain View, so the lookup asks for View::class.java and any widget carrying this id
 * fits. Callers get no narrower type and must cast themselves if they need one.
 */
private val ViewOwner.layout_empty: View
  inline get() = findViewByIdCached(this,R.id.layout_empty,View::class.java)

private val ViewOwner.layout_recycler: LinearLayout
  inline get() = findViewByIdCached(this,R.id.layout_recycler,LinearLayout::class.java)

private val ViewOwner.public_nav: ImageView
  inline get() = findViewByIdCached(this,R.id.public_nav,ImageView::class.java)

private val ViewOwner.public_toolbar: Toolbar
  inline get() = findViewByIdCached(this,R.id.public_toolbar,Toolbar::class.java)

private val ViewOwner.public_toolbar_back: FrameLayout
  inline get() = findViewByIdCached(this,R.id.public_toolbar_back,FrameLayout::class.java)

private val ViewOwner.rv_items: RecyclerView
  inline get() = findViewByIdCached(this,R.id.rv_items,RecyclerView::class.java)

private val ViewOwner.tv_download: TextView
  inline get() = findViewByIdCached(this,R.id.tv_download,TextView::class.java)

private val ViewOwner.tv_title: TextView
  inline get() = findViewByIdCached(this,R.id.tv_title,TextView::class.java)

/**
 * The cast is not checked at compile time. Reading this from an Activity that does not implement
 * ViewOwner throws ClassCastException before any lookup runs.
 */
public val Activity.fl_container: ConstraintLayout
  get() = (this as ViewOwner).fl_container

public val Activity.fl_content: FrameLayout
  get() = (this as ViewOwner).fl_content

public val Activity.iv_more: ImageView
  get() = (this as ViewOwner).iv_more

public val Activity.layout_empty: View
  get() = (this as ViewOwner).layout_empty

public val Activity.layout_recycler: LinearLayout
  get() = (this as ViewOwner).layout_recycler

public val Activity.public_nav: ImageView
  get() = (this as ViewOwner).public_nav

public val Activity.public_toolbar: Toolbar
  get() = (this as ViewOwner).public_toolbar

public val Activity.public_toolbar_back: FrameLayout
  get() = (this as ViewOwner).public_toolbar_back

public val Activity.rv_items: RecyclerView
  get() = (this as ViewOwner).rv_items

public val Activity.tv_download: TextView
  get() = (this as ViewOwner).tv_download

public val Activity.tv_title: TextView
  get() = (this as ViewOwner).tv_title

/**
 * Same pattern as the Activity getters. A Fragment that is not a ViewOwner fails the cast in the
 * same way, so the two receiver kinds share one lookup path per id.
 */
public val Fragment.fl_container: ConstraintLayout
  get() = (this as ViewOwner).fl_container

public val Fragment.fl_content: FrameLayout
  get() = (this as ViewOwner).fl_content

public val Fragment.iv_more: ImageView
  get() = (this as ViewOwner).iv_more

public val Fragment.layout_empty: View
  get() = (this as ViewOwner).layout_empty

public val Fragment.layout_recycler: LinearLayout
  get() = (this as ViewOwner).layout_recycler

public val Fragment.public_nav: ImageView
  get() = (this as ViewOwner).public_nav

public val Fragment.public_toolbar: Toolbar
  get() = (this as ViewOwner).public_toolbar

public val Fragment.public_toolbar_back: FrameLayout
  get() = (this as ViewOwner).public_toolbar_back

public val Fragment.rv_items: RecyclerView
  get() = (this as ViewOwner).rv_items

public val Fragment.tv_download: TextView
  get() = (this as ViewOwner).tv_download

public val Fragment.tv_title: TextView
  get() = (this as ViewOwner).tv_title
