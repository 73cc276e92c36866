/*
 * Gives any View typed access to the children of the gallery filter fragment layout. Each
 * extension property passes its receiver, one R.id constant and a matching class literal to
 * ViewFinder.find, and returns what it gives back. No state is kept here, so caching, and what
 * happens when the receiver does not contain the id, are left to ViewFinder. Call these on a view
 * that holds this layout's children, such as the fragment's inflated root.
 */
@file:JvmName("LmCameraAlbumGalleryFilterFragmentKt")

package kotlinx.android.synthetic.main.lm_camera_album_gallery_filter_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each property here is a getter with no backing field, so every read calls ViewFinder.find again with the
 * receiver, the R.id value and the expected class. Code that reads one view many times can keep it
 * in a local instead.
 */
public val View.cl_root_layout: ConstraintLayout
  get() = ViewFinder.find(this, R.id.cl_root_layout, ConstraintLayout::class.java)

/**
 * delete_all and delete_selection are both TextView, so the compiler cannot catch one used in
 * place of the other. Only the R.id constant tells them apart.
 */
public val View.delete_all: TextView
  get() = ViewFinder.find(this, R.id.delete_all, TextView::class.java)

public val View.delete_layout: LinearLayout
  get() = ViewFinder.find(this, R.id.delete_layout, LinearLayout::class.java)

public val View.delete_selection: TextView
  get() = ViewFinder.find(this, R.id.delete_selection, TextView::class.java)

/**
 * The receiver can be any View, not only the fragment root. ViewFinder.find searches from whatever
 * view this is called on, so call it on a view that contains face_recycler.
 */
public val View.face_recycler: RecyclerView
  get() = ViewFinder.find(this, R.id.face_recycler, RecyclerView::class.java)

public val View.fl_container: FrameLayout
  get() = ViewFinder.find(this, R.id.fl_container, FrameLayout::class.java)

public val View.fl_tips_dialog: FrameLayout
  get() = ViewFinder.find(this, R.id.fl_tips_dialog, FrameLayout::class.java)

public val View.fl_view_pager_bottom: FrameLayout
  get() = ViewFinder.find(this, R.id.fl_view_pager_bottom, FrameLayout::class.java)

/**
 * gl_video_select has the same type as cl_root_layout. A mix-up between the two still compiles and
 * returns the other ConstraintLayout.
 */
public val View.gl_video_select: ConstraintLayout
  get() = ViewFinder.find(this, R.id.gl_video_select, ConstraintLayout::class.java)

public val View.iv_tool_bar_right: ImageView
  get() = ViewFinder.find(this, R.id.iv_tool_bar_right, ImageView::class.java)

/**
 * iv_tool_bar_second_right is an ImageView, while tv_title_bar_second_right further down is a
 * TextView. The two names differ in "tool_bar" against "title_bar", so pick by type as well as by
 * name.
 */
public val View.iv_tool_bar_second_right: ImageView
  get() = ViewFinder.find(this, R.id.iv_tool_bar_second_right, ImageView::class.java)

public val View.ll_user_info: LinearLayout
  get() = ViewFinder.find(this, R.id.ll_user_info, LinearLayout::class.java)

public val View.public_appbar: AppBarLayout
  get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView
  get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

/**
 * public_toolbar and the other public_ properties each resolve their own id, so reading all of
 * them in one method makes one lookup per property.
 */
public val View.public_toolbar: Toolbar
  get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
  get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_toolbar_title: TextView
  get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

public val View.tv_name: TextView
  get() = ViewFinder.find(this, R.id.tv_name, TextView::class.java)

public val View.tv_storage_duration_reminder: TextView
  get() = ViewFinder.find(this, R.id.tv_storage_duration_reminder, TextView::class.java)

public val View.tv_tips: TextView
  get() = ViewFinder.find(this, R.id.tv_tips, TextView::class.java)

public val View.tv_title_bar_second_right: TextView
  get() = ViewFinder.find(this, R.id.tv_title_bar_second_right, TextView::class.java)

public val View.tv_tool_bar_right: TextView
  get() = ViewFinder.find(this, R.id.tv_tool_bar_right, TextView::class.java)

/**
 * tv_video_select_date, tv_video_select_date_right and tv_video_select_type are all TextView, so a
 * swapped id here also compiles without error.
 */
public val View.tv_video_select_date: TextView
  get() = ViewFinder.find(this, R.id.tv_video_select_date, TextView::class.java)

public val View.tv_video_select_date_right: TextView
  get() = ViewFinder.find(this, R.id.tv_video_select_date_right, TextView::class.java)

public val View.tv_video_select_type: TextView
  get() = ViewFinder.find(this, R.id.tv_video_select_type, TextView::class.java)

/**
 * The property type and the class literal passed to ViewFinder.find must stay the same type. When this view
 * changes class in the layout, change both together.
 */
public val View.upper_bubble_dialog_view: com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView
  get() = ViewFinder.find(this, R.id.upper_bubble_dialog_view, com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView::class.java)
