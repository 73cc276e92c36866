/*
 * Exposes the views of one gallery video-list screen as extension properties on any View. Each
 * property looks up its view by resource id through ViewFinder.find, starting from the receiver
 * View. Nothing is stored, so every read makes a fresh call against the receiver's view tree as it
 * stands at that moment. In every getter here, the declared property type and the class argument
 * passed to find are the same, so change both together if a view's type changes.
 */
package kotlinx.android.synthetic.main.lm_camera_acitivty_lg_local_gallery_list_video.view

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Every getter here calls ViewFinder.find again on each read and keeps no field in this file. Hoist the
 * result into a local when it is read repeatedly, for example inside a binding loop.
 */
public val View.delete_all: TextView
    get() = ViewFinder.find(this, R.id.delete_all, TextView::class.java)

public val View.delete_layout: LinearLayout
    get() = ViewFinder.find(this, R.id.delete_layout, LinearLayout::class.java)

public val View.delete_selection: TextView
    get() = ViewFinder.find(this, R.id.delete_selection, TextView::class.java)

public val View.edit_layout: FrameLayout
    get() = ViewFinder.find(this, R.id.edit_layout, FrameLayout::class.java)

public val View.fl_tips_dialog: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_tips_dialog, FrameLayout::class.java)

/**
 * Typed as RecyclerView, so callers can set its adapter and layout manager without a cast.
 */
public val View.rv_video_list: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_video_list, RecyclerView::class.java)

public val View.swiperefresh_layout: SwipeRefreshLayout
    get() = ViewFinder.find(this, R.id.swiperefresh_layout, SwipeRefreshLayout::class.java)

public val View.tab_bar_view: View
    get() = ViewFinder.find(this, R.id.tab_bar_view, View::class.java)

public val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_go_to_set: TextView
    get() = ViewFinder.find(this, R.id.tv_go_to_set, TextView::class.java)

/**
 * Typed as EditText rather than TextView, and the class argument matches, so keep the two aligned.
 */
public val View.tv_tips: EditText
    get() = ViewFinder.find(this, R.id.tv_tips, EditText::class.java)

public val View.upper_bubble_dialog_view: UpperBubbleDialogView
    get() = ViewFinder.find(this, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java)
