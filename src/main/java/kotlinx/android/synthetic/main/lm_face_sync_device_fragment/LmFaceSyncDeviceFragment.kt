/*
 * Binds the views of one layout, among them a LoadingLayout and a RoundProgressBar from shared UI
 * modules, as typed properties on Activity and Fragment. Every public getter casts its receiver to
 * ViewOwner and delegates to a private inline ViewOwner property. That property passes the owner,
 * the layout id and the widget class to findViewByIdCached. The properties hold no state, so each
 * read calls the helper again, and a host that is not a ViewOwner fails with ClassCastException at
 * the cast.
 */
package kotlinx.android.synthetic.main.lm_face_sync_device_fragment

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.loading.LoadingLayout
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.module.facemanager.R

val Activity.current_step: ImageView get() = (this as ViewOwner).current_step

val Fragment.current_step: ImageView get() = (this as ViewOwner).current_step

private inline val ViewOwner.current_step: ImageView get() = findViewByIdCached(this, R.id.current_step, ImageView::class.java)

/**
 * LoadingLayout comes from another module, but its class token is passed the same way, so the
 * helper returns that custom type without a cast at the call site.
 */
val Activity.loading: LoadingLayout get() = (this as ViewOwner).loading

val Fragment.loading: LoadingLayout get() = (this as ViewOwner).loading

private inline val ViewOwner.loading: LoadingLayout get() = findViewByIdCached(this, R.id.loading, LoadingLayout::class.java)

val Activity.next_step: TextView get() = (this as ViewOwner).next_step

val Fragment.next_step: TextView get() = (this as ViewOwner).next_step

private inline val ViewOwner.next_step: TextView get() = findViewByIdCached(this, R.id.next_step, TextView::class.java)

val Activity.progress_bar: RoundProgressBar get() = (this as ViewOwner).progress_bar

val Fragment.progress_bar: RoundProgressBar get() = (this as ViewOwner).progress_bar

private inline val ViewOwner.progress_bar: RoundProgressBar get() = findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

/**
 * This has the same name as recyclerView in the lm_face_status_activity package. Because the two
 * live in separate packages, only one can be imported unqualified where both are used.
 */
val Activity.recyclerView: RecyclerView get() = (this as ViewOwner).recyclerView

val Fragment.recyclerView: RecyclerView get() = (this as ViewOwner).recyclerView

private inline val ViewOwner.recyclerView: RecyclerView get() = findViewByIdCached(this, R.id.recyclerView, RecyclerView::class.java)

val Activity.sync_container: LinearLayout get() = (this as ViewOwner).sync_container

val Fragment.sync_container: LinearLayout get() = (this as ViewOwner).sync_container

private inline val ViewOwner.sync_container: LinearLayout get() = findViewByIdCached(this, R.id.sync_container, LinearLayout::class.java)

val Activity.sync_tip: TextView get() = (this as ViewOwner).sync_tip

val Fragment.sync_tip: TextView get() = (this as ViewOwner).sync_tip

private inline val ViewOwner.sync_tip: TextView get() = findViewByIdCached(this, R.id.sync_tip, TextView::class.java)

val Activity.sync_waiting: LinearLayout get() = (this as ViewOwner).sync_waiting

val Fragment.sync_waiting: LinearLayout get() = (this as ViewOwner).sync_waiting

private inline val ViewOwner.sync_waiting: LinearLayout get() = findViewByIdCached(this, R.id.sync_waiting, LinearLayout::class.java)

val Activity.tvLoadTips: TextView get() = (this as ViewOwner).tvLoadTips

val Fragment.tvLoadTips: TextView get() = (this as ViewOwner).tvLoadTips

private inline val ViewOwner.tvLoadTips: TextView get() = findViewByIdCached(this, R.id.tvLoadTips, TextView::class.java)
