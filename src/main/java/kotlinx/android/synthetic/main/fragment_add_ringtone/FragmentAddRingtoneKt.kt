/*
 * Extension properties that give an Activity or Fragment typed access to the views of the
 * add-ringtone layout. Each public getter casts its receiver to ViewOwner and calls
 * findViewByIdCached on that owner, passing the owner itself, the R.id constant and the class
 * expected at that id. The file holds no state of its own, so anything kept between reads belongs
 * to the owner. The Activity and Fragment sets cover the same six ids. A View-receiver set with
 * the same names lives in the nested view package, and the import decides which one a call
 * resolves to.
 */
package kotlinx.android.synthetic.main.fragment_add_ringtone

import android.app.Activity
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private val ViewOwner.progress_bar: ProgressBar
	get() = findViewByIdCached(this, R.id.progress_bar, ProgressBar::class.java)

private val ViewOwner.title_bar: TitleBar
	get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_cancel: TextView
	get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private val ViewOwner.tv_file_duration: TextView
	get() = findViewByIdCached(this, R.id.tv_file_duration, TextView::class.java)

private val ViewOwner.tv_file_title: TextView
	get() = findViewByIdCached(this, R.id.tv_file_title, TextView::class.java)

private val ViewOwner.tv_progress: TextView
	get() = findViewByIdCached(this, R.id.tv_progress, TextView::class.java)

/**
 * The receiver must implement ViewOwner. The unchecked as-cast compiles for any Activity, but it
 * throws ClassCastException on the first read from one that is not a ViewOwner.
 */
val Activity.progress_bar: ProgressBar
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.progress_bar, ProgressBar::class.java)
	}

val Activity.title_bar: TitleBar
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
	}

val Activity.tv_cancel: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_cancel, TextView::class.java)
	}

val Activity.tv_file_duration: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_file_duration, TextView::class.java)
	}

val Activity.tv_file_title: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_file_title, TextView::class.java)
	}

val Activity.tv_progress: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_progress, TextView::class.java)
	}

/**
 * Fragments carry the same precondition: a Fragment that is not a ViewOwner fails with
 * ClassCastException as soon as any of these getters is read.
 */
val Fragment.progress_bar: ProgressBar
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.progress_bar, ProgressBar::class.java)
	}

val Fragment.title_bar: TitleBar
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
	}

val Fragment.tv_cancel: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_cancel, TextView::class.java)
	}

val Fragment.tv_file_duration: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_file_duration, TextView::class.java)
	}

val Fragment.tv_file_title: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_file_title, TextView::class.java)
	}

val Fragment.tv_progress: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_progress, TextView::class.java)
	}
