package kotlinx.android.synthetic.main.access_diagnosis_dialog_layout

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

// helper function to get widget by viewId
private val ViewOwner.cl: LinearLayout
	get() {
		// Private, so only visible within this file. The public accessors below perform the same
		// lookup through an explicit cast.
		return findViewByIdCached(this, R.id.cl, LinearLayout::class.java)
	}
// helper function to get widget by viewId
val Activity.cl: LinearLayout
	get() {
		val owner = this as ViewOwner
		// The cast throws ClassCastException when the Activity is not an a. This failure shows up
		// at the first read, not at compile time.
		return owner.findViewByIdCached(owner, R.id.cl, LinearLayout::class.java)
	}
// helper function to get widget by viewId
val Fragment.cl: LinearLayout
	get() {
		val owner = this as ViewOwner
		// Fragments follow the same rule: a Fragment that is not an a fails here on first access.
		return owner.findViewByIdCached(owner, R.id.cl, LinearLayout::class.java)
	}
// helper function to get widget by viewId
private val ViewOwner.tv_confirm: TextView
	get() {
		return findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)
	}
// helper function to get widget by viewId
val Activity.tv_confirm: TextView
	get() {
		val owner = this as ViewOwner
		// The owner is passed both as receiver and as first argument, mirroring the private
		// accessors, where this fills both roles.
		return owner.findViewByIdCached(owner, R.id.tv_confirm, TextView::class.java)
	}
// helper function to get widget by viewId
val Fragment.tv_confirm: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_confirm, TextView::class.java)
	}
// helper function to get widget by viewId
private val ViewOwner.tv_content1: TextView
	get() {
		return findViewByIdCached(this, R.id.tv_content1, TextView::class.java)
	}
// helper function to get widget by viewId
val Activity.tv_content1: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_content1, TextView::class.java)
	}
// helper function to get widget by viewId
val Fragment.tv_content1: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_content1, TextView::class.java)
	}
// helper function to get widget by viewId
private val ViewOwner.tv_content2: TextView
	get() {
		return findViewByIdCached(this, R.id.tv_content2, TextView::class.java)
	}
// helper function to get widget by viewId
val Activity.tv_content2: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_content2, TextView::class.java)
	}
// helper function to get widget by viewId
val Fragment.tv_content2: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_content2, TextView::class.java)
	}
// helper function to get widget by viewId
private val ViewOwner.tv_title: TextView
	get() {
		return findViewByIdCached(this, R.id.tv_title, TextView::class.java)
	}
// helper function to get widget by viewId
val Activity.tv_title: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
	}
// helper function to get widget by viewId
val Fragment.tv_title: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
	}
