/*
 * Exposes the widgets of one dialog layout as typed extension properties on View, so code holding
 * an inflated view can read view.tv_title instead of making a lookup call. Every property passes
 * three things to ViewFinder.find: the receiver, an R.id value and the class that matches its
 * declared type. It returns the result as that type. No state is shared and no call order is
 * needed.
 */
package kotlinx.android.synthetic.main.dialog_common_switch_key_bind.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.ClearableEditText
import com.evririo.melnovik.R

/**
 * Each property is a getter with no backing field, so every read calls ViewFinder.find again with the
 * receiver, the id and the expected class.
 */
public val View.search_bar_bg: View
  get() = ViewFinder.find(this, R.id.search_bar_bg, android.view.View::class.java)

/**
 * The class argument must name the same type the property declares. Here both are
 * ClearableEditText, and every property in this file keeps that pairing.
 */
public val View.search_edit_text: ClearableEditText
  get() = ViewFinder.find(this, R.id.search_edit_text,
      com.drabevan.commonui.ClearableEditText::class.java)

public val View.iv_close: ImageView
  get() = ViewFinder.find(this, R.id.iv_close, android.widget.ImageView::class.java)

/**
 * The four RecyclerView properties differ only by their id. Pairing a property with the wrong id
 * would still type-check and would only show up at runtime.
 */
public val View.rv_room_container: RecyclerView
  get() = ViewFinder.find(this, R.id.rv_room_container,
      androidx.recyclerview.widget.RecyclerView::class.java)

public val View.tv_room: TextView
  get() = ViewFinder.find(this, R.id.tv_room, android.widget.TextView::class.java)

/**
 * Each ConstraintLayout property, such as cl_room_list, cl_type_list, cl_switch_list or
 * result_list, is resolved from its own id, independently of any RecyclerView property.
 */
public val View.cl_room_list: ConstraintLayout
  get() = ViewFinder.find(this, R.id.cl_room_list,
      androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val View.rv_type_container: RecyclerView
  get() = ViewFinder.find(this, R.id.rv_type_container,
      androidx.recyclerview.widget.RecyclerView::class.java)

public val View.tv_type: TextView
  get() = ViewFinder.find(this, R.id.tv_type, android.widget.TextView::class.java)

public val View.cl_type_list: ConstraintLayout
  get() = ViewFinder.find(this, R.id.cl_type_list,
      androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val View.rv_switch_container: RecyclerView
  get() = ViewFinder.find(this, R.id.rv_switch_container,
      androidx.recyclerview.widget.RecyclerView::class.java)

public val View.cl_switch_list: ConstraintLayout
  get() = ViewFinder.find(this, R.id.cl_switch_list,
      androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val View.rv_result_container: RecyclerView
  get() = ViewFinder.find(this, R.id.rv_result_container,
      androidx.recyclerview.widget.RecyclerView::class.java)

public val View.iv_search_icon: ImageView
  get() = ViewFinder.find(this, R.id.iv_search_icon, android.widget.ImageView::class.java)

public val View.tv_empty_tips: TextView
  get() = ViewFinder.find(this, R.id.tv_empty_tips, android.widget.TextView::class.java)

public val View.result_list: ConstraintLayout
  get() = ViewFinder.find(this, R.id.result_list,
      androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val View.iv_empty_data: ImageView
  get() = ViewFinder.find(this, R.id.iv_empty_data, android.widget.ImageView::class.java)

/**
 * The curtain guide file declares tv_title and iv_close only on Activity and Fragment, so Kotlin
 * resolves these View-receiver versions separately from those.
 */
public val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title, android.widget.TextView::class.java)
