/*
 * Provides the voice change bottom dialog's title TextView and RecyclerView list to Fragment and
 * Activity receivers. Each getter casts its receiver to ViewOwner and calls findViewByIdCached
 * inside run, so a receiver that is not a ViewOwner fails with ClassCastException. Private
 * ViewOwner forms repeat the lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_voice_change_bottom_dialog

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

val Fragment.tv_title: TextView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.tv_title, TextView::class.java) }

private val ViewOwner.tv_title: TextView get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Activity.tv_title: TextView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.tv_title, TextView::class.java) }

val Fragment.rv_list: RecyclerView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.rv_list, RecyclerView::class.java) }

private val ViewOwner.rv_list: RecyclerView get() = findViewByIdCached(this, R.id.rv_list, RecyclerView::class.java)

val Activity.rv_list: RecyclerView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.rv_list, RecyclerView::class.java) }
