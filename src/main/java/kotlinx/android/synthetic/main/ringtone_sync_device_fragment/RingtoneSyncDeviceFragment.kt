/*
 * Exposes the sync-device layout's eight views as typed properties on Activity and Fragment. Each
 * public getter casts its receiver to ViewOwner and calls the matching private inline getter,
 * which hands the view id and the declared type's class to findViewByIdCached. The Activity and
 * Fragment sets mirror each other, so adding a view means adding one private getter plus both
 * public getters.
 */
package kotlinx.android.synthetic.main.ringtone_sync_device_fragment

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.loading.LoadingLayout
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.customring.view.StepLayoutView

/**
 * The class passed here matches the property's declared StepLayoutView type; change both together.
 */
private inline val ViewOwner.current_step: StepLayoutView
    get() = findViewByIdCached(this, R.id.current_step, StepLayoutView::class.java)

private inline val ViewOwner.loading: LoadingLayout
    get() = findViewByIdCached(this, R.id.loading, LoadingLayout::class.java)

private inline val ViewOwner.next_step: TextView
    get() = findViewByIdCached(this, R.id.next_step, TextView::class.java)

/**
 * Uses the same name and R.id.recyclerView as the remove-ringtone package, so a file that imports
 * recyclerView from both packages gets an ambiguous reference.
 */
private inline val ViewOwner.recyclerView: RecyclerView
    get() = findViewByIdCached(this, R.id.recyclerView, RecyclerView::class.java)

private inline val ViewOwner.sync_container: LinearLayout
    get() = findViewByIdCached(this, R.id.sync_container, LinearLayout::class.java)

private inline val ViewOwner.sync_tip: TextView
    get() = findViewByIdCached(this, R.id.sync_tip, TextView::class.java)

private inline val ViewOwner.sync_waiting: LinearLayout
    get() = findViewByIdCached(this, R.id.sync_waiting, LinearLayout::class.java)

private inline val ViewOwner.tvLoadTips: TextView
    get() = findViewByIdCached(this, R.id.tvLoadTips, TextView::class.java)

/**
 * Fails with ClassCastException if the Activity does not implement ViewOwner; every Activity
 * getter below uses the same cast.
 */
val `Activity`.current_step: StepLayoutView
    get() = (this as ViewOwner).current_step

val `Activity`.loading: LoadingLayout
    get() = (this as ViewOwner).loading

val `Activity`.next_step: TextView
    get() = (this as ViewOwner).next_step

val `Activity`.recyclerView: RecyclerView
    get() = (this as ViewOwner).recyclerView

val `Activity`.sync_container: LinearLayout
    get() = (this as ViewOwner).sync_container

val `Activity`.sync_tip: TextView
    get() = (this as ViewOwner).sync_tip

val `Activity`.sync_waiting: LinearLayout
    get() = (this as ViewOwner).sync_waiting

val `Activity`.tvLoadTips: TextView
    get() = (this as ViewOwner).tvLoadTips

/**
 * Fragment getters work like the Activity ones, including the ClassCastException when the Fragment
 * is not a ViewOwner.
 */
val `Fragment`.current_step: StepLayoutView
    get() = (this as ViewOwner).current_step

val `Fragment`.loading: LoadingLayout
    get() = (this as ViewOwner).loading

val `Fragment`.next_step: TextView
    get() = (this as ViewOwner).next_step

val `Fragment`.recyclerView: RecyclerView
    get() = (this as ViewOwner).recyclerView

val `Fragment`.sync_container: LinearLayout
    get() = (this as ViewOwner).sync_container

val `Fragment`.sync_tip: TextView
    get() = (this as ViewOwner).sync_tip

val `Fragment`.sync_waiting: LinearLayout
    get() = (this as ViewOwner).sync_waiting

val `Fragment`.tvLoadTips: TextView
    get() = (this as ViewOwner).tvLoadTips
