/*
 * Gives Activity and Fragment receivers typed getters for the views of the video list layout,
 * including custom TitleBar and UpperBubbleDialogView types. Each public getter casts its receiver
 * to ViewOwner and calls findViewByIdCached, passing the owner again as the first argument along
 * with the id and the class to return. The same twelve ids appear in the ViewOwner, Activity and
 * Fragment groups, so a name resolves to the same id whatever the receiver. No getter stores a
 * view itself; every read goes back through the lookup call.
 */
package kotlinx.android.synthetic.main.lm_camera_acitivty_lg_local_gallery_list_video

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Every id in this file comes from com.drabevan.module.camera.R, not the app R used by the other
 * layouts. These private a getters are reachable only within this file.
 */
private val ViewOwner.delete_all: TextView
  get() = findViewByIdCached(this, R.id.delete_all, TextView::class.java)

/**
 * Same pattern as delete_all: the implicit ViewOwner receiver is also passed as the first
 * argument, so no cast is needed.
 */
private val ViewOwner.delete_layout: LinearLayout
  get() = findViewByIdCached(this, R.id.delete_layout, LinearLayout::class.java)

private val ViewOwner.delete_selection: TextView
  get() = findViewByIdCached(this, R.id.delete_selection, TextView::class.java)

private val ViewOwner.edit_layout: FrameLayout
  get() = findViewByIdCached(this, R.id.edit_layout, FrameLayout::class.java)

private val ViewOwner.fl_tips_dialog: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_tips_dialog, FrameLayout::class.java)

/**
 * The class argument must match the declared property type; changing the view's class means
 * changing both together.
 */
private val ViewOwner.rv_video_list: RecyclerView
  get() = findViewByIdCached(this, R.id.rv_video_list, RecyclerView::class.java)

private val ViewOwner.swiperefresh_layout: SwipeRefreshLayout
  get() = findViewByIdCached(this, R.id.swiperefresh_layout, SwipeRefreshLayout::class.java)

private val ViewOwner.tab_bar_view: View
  get() = findViewByIdCached(this, R.id.tab_bar_view, View::class.java)

/**
 * TitleBar and UpperBubbleDialogView come from the camera module's ui packages, so the lookup
 * returns those custom view types directly.
 */
private val ViewOwner.title_bar: TitleBar
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_go_to_set: TextView
  get() = findViewByIdCached(this, R.id.tv_go_to_set, TextView::class.java)

/**
 * tv_tips is requested and typed as EditText, so callers get EditText methods rather than plain
 * TextView ones.
 */
private val ViewOwner.tv_tips: EditText
  get() = findViewByIdCached(this, R.id.tv_tips, EditText::class.java)

/**
 * Last of the file-private ViewOwner getters; the public Activity and Fragment getters below
 * repeat the same lookups through an explicit cast.
 */
private val ViewOwner.upper_bubble_dialog_view: UpperBubbleDialogView
  get() = findViewByIdCached(this, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java)

/**
 * Casting with as throws ClassCastException if this Activity does not implement ViewOwner; every
 * Activity getter here carries that precondition.
 */
public val Activity.delete_all: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_all, TextView::class.java)

public val Activity.delete_layout: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_layout, LinearLayout::class.java)

public val Activity.delete_selection: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_selection, TextView::class.java)

public val Activity.edit_layout: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.edit_layout, FrameLayout::class.java)

public val Activity.fl_tips_dialog: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_tips_dialog, FrameLayout::class.java)

public val Activity.rv_video_list: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_video_list, RecyclerView::class.java)

/**
 * With no backing field, every read of swiperefresh_layout runs the lookup call again instead of
 * keeping the view here.
 */
public val Activity.swiperefresh_layout: SwipeRefreshLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.swiperefresh_layout,
      SwipeRefreshLayout::class.java)

public val Activity.tab_bar_view: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tab_bar_view, View::class.java)

public val Activity.title_bar: TitleBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Activity.tv_go_to_set: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_go_to_set, TextView::class.java)

/**
 * Uses the same id and EditText class as the ViewOwner version, so both paths agree on the type.
 */
public val Activity.tv_tips: EditText
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tips, EditText::class.java)

public val Activity.upper_bubble_dialog_view: UpperBubbleDialogView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.upper_bubble_dialog_view,
      UpperBubbleDialogView::class.java)

/**
 * The Fragment getters mirror the Activity ones id for id; the cast fails with ClassCastException
 * for a Fragment that is not a ViewOwner.
 */
public val Fragment.delete_all: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_all, TextView::class.java)

public val Fragment.delete_layout: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_layout, LinearLayout::class.java)

public val Fragment.delete_selection: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_selection, TextView::class.java)

public val Fragment.edit_layout: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.edit_layout, FrameLayout::class.java)

public val Fragment.fl_tips_dialog: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_tips_dialog, FrameLayout::class.java)

public val Fragment.rv_video_list: RecyclerView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_video_list, RecyclerView::class.java)

/**
 * Same SwipeRefreshLayout lookup as the Activity getter, reached through the Fragment's cast to
 * ViewOwner.
 */
public val Fragment.swiperefresh_layout: SwipeRefreshLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.swiperefresh_layout,
      SwipeRefreshLayout::class.java)

public val Fragment.tab_bar_view: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tab_bar_view, View::class.java)

public val Fragment.title_bar: TitleBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Fragment.tv_go_to_set: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_go_to_set, TextView::class.java)

/**
 * Like its Activity twin, this getter types tv_tips as EditText; keep the class argument and the
 * declared type in step.
 */
public val Fragment.tv_tips: EditText
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tips, EditText::class.java)

/**
 * Final Fragment getter: it uses the same id and UpperBubbleDialogView class as the Activity
 * version, so both receivers return the same custom type.
 */
public val Fragment.upper_bubble_dialog_view: UpperBubbleDialogView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.upper_bubble_dialog_view,
      UpperBubbleDialogView::class.java)
