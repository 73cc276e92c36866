/*
 * Typed getters on any View for the widgets of one layout. Each passes the receiver, an id from
 * the com.drabevan.module.player R class and the expected widget class to ViewFinder.find, and
 * returns the result as that type. Most entries are TextViews; header, header_divider and list are
 * the only exceptions.
 */
package kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.view

import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.player.R

/**
 * None of these properties has a backing field, so every read calls ViewFinder.find again with this view as
 * the root. Keep a local when reading one repeatedly.
 */
val View.activity_start_time: TextView
    get() = ViewFinder.find(this, R.id.activity_start_time, TextView::class.java)

/**
 * The class argument and the declared type go together here. If the widget under R.id.close
 * changes to another widget type, change TextView in both places at once.
 */
val View.close: TextView
    get() = ViewFinder.find(this, R.id.close, TextView::class.java)

val View.connect_success_time: TextView
    get() = ViewFinder.find(this, R.id.connect_success_time, TextView::class.java)

val View.first_I_frame: TextView
    get() = ViewFinder.find(this, R.id.first_I_frame, TextView::class.java)

val View.first_I_frame_time: TextView
    get() = ViewFinder.find(this, R.id.first_I_frame_time, TextView::class.java)

val View.first_frame: TextView
    get() = ViewFinder.find(this, R.id.first_frame, TextView::class.java)

val View.first_frame_time: TextView
    get() = ViewFinder.find(this, R.id.first_frame_time, TextView::class.java)

val View.first_render_frame_no: TextView
    get() = ViewFinder.find(this, R.id.first_render_frame_no, TextView::class.java)

val View.first_render_frame_time: TextView
    get() = ViewFinder.find(this, R.id.first_render_frame_time, TextView::class.java)

val View.header: LinearLayout
    get() = ViewFinder.find(this, R.id.header, LinearLayout::class.java)

/**
 * header_divider is typed only as View, so callers get no widget-specific members without a cast
 * of their own.
 */
val View.header_divider: View
    get() = ViewFinder.find(this, R.id.header_divider, View::class.java)

/**
 * list is returned as a ListView, and nothing here sets its adapter.
 */
val View.list: ListView
    get() = ViewFinder.find(this, R.id.list, ListView::class.java)

val View.session_success_time: TextView
    get() = ViewFinder.find(this, R.id.session_success_time, TextView::class.java)

val View.start_connect_time: TextView
    get() = ViewFinder.find(this, R.id.start_connect_time, TextView::class.java)

val View.start_session_time: TextView
    get() = ViewFinder.find(this, R.id.start_session_time, TextView::class.java)
