/*
 * Declares extension properties on View for nine views of one layout. Each property turns a
 * resource id into a typed view by calling ViewFinder.find with the receiver View, the id and the
 * expected class.
 */
package kotlinx.android.synthetic.main.lm_face_sync_device_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.loading.LoadingLayout
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.module.facemanager.R

/**
 * Each property is a getter with no backing field, so every read calls ViewFinder.find again with the layout
 * id and the expected view class.
 */
public val View.current_step: ImageView
  get() = ViewFinder.find(this, R.id.current_step, ImageView::class.java)

/**
 * The declared type and the class passed to ViewFinder.find name the same custom view class, so a
 * change to one needs the same change to the other.
 */
public val View.loading: LoadingLayout
  get() = ViewFinder.find(this, R.id.loading, LoadingLayout::class.java)

public val View.next_step: TextView
  get() = ViewFinder.find(this, R.id.next_step, TextView::class.java)

public val View.progress_bar: RoundProgressBar
  get() = ViewFinder.find(this, R.id.progress_bar, RoundProgressBar::class.java)

/**
 * As with every property here, the name spells the id exactly, so renaming the property changes no
 * lookup.
 */
public val View.recyclerView: RecyclerView
  get() = ViewFinder.find(this, R.id.recyclerView, RecyclerView::class.java)

public val View.sync_container: LinearLayout
  get() = ViewFinder.find(this, R.id.sync_container, LinearLayout::class.java)

public val View.sync_tip: TextView
  get() = ViewFinder.find(this, R.id.sync_tip, TextView::class.java)

public val View.sync_waiting: LinearLayout
  get() = ViewFinder.find(this, R.id.sync_waiting, LinearLayout::class.java)

/**
 * Mirrors the camel-case id R.id.tvLoadTips, unlike the underscore ids above; callers depend on
 * the property name, not on the id.
 */
public val View.tvLoadTips: TextView
  get() = ViewFinder.find(this, R.id.tvLoadTips, TextView::class.java)
