/*
 * Exposes the views of the temp_brightness_setting layout as read-only extension properties, each
 * of which looks up its R.id through findViewByIdCached along with the view class it expects. The
 * Activity and Fragment forms first cast the receiver to ViewOwner, then pass that owner both as
 * the receiver and as the first argument. The private ViewOwner forms make the same call without a
 * cast. No state is kept in this code, and every getter calls findViewByIdCached again on each
 * access.
 */
package kotlinx.android.synthetic.main.temp_brightness_setting_fragment

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.colorpicker.ColorPickerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Allows access to synthetic properties for android views with ids found in the layout files:
 * 	- temp_brightness_setting_fragment.xml
 */

val Activity.layout_scene: ConstraintLayout
	get() {
		// This cast throws ClassCastException if the Activity does not implement ViewOwner, so
		// these properties work only on activities that do.
		val owner = this as ViewOwner
		// The owner is passed twice, once as the receiver and once as the first argument, and the
		// class argument sets the type the result is returned as, ConstraintLayout here.
		return owner.findViewByIdCached(owner, R.id.layout_scene, ConstraintLayout::class.java)
	}

val Fragment.layout_scene: ConstraintLayout
	get() {
		// The same rule holds for fragments: the Fragment itself must implement ViewOwner, because
		// this cast is on the fragment and not on its host Activity.
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.layout_scene, ConstraintLayout::class.java)
	}

val Activity.line: View
	get() {
		val owner = this as ViewOwner
		// line is typed only as View, so callers who need a narrower API must add their own cast.
		return owner.findViewByIdCached(owner, R.id.line, View::class.java)
	}

val Fragment.line: View
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.line, View::class.java)
	}

val Activity.list_profiles: RecyclerView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.list_profiles, RecyclerView::class.java)
	}

val Fragment.list_profiles: RecyclerView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.list_profiles, RecyclerView::class.java)
	}

val Activity.picker_view: ColorPickerView
	get() {
		val owner = this as ViewOwner
		// The expected class here is the app's own ColorPickerView rather than a platform widget.
		return owner.findViewByIdCached(owner, R.id.picker_view, ColorPickerView::class.java)
	}

val Fragment.picker_view: ColorPickerView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.picker_view, ColorPickerView::class.java)
	}

val Activity.temp_and_brightness_setting: ConstraintLayout
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.temp_and_brightness_setting, ConstraintLayout::class.java)
	}

val Fragment.temp_and_brightness_setting: ConstraintLayout
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.temp_and_brightness_setting, ConstraintLayout::class.java)
	}

val Activity.title_bar: TitleBar
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
	}

val Fragment.title_bar: TitleBar
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
	}

val Activity.tv_info: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_info, TextView::class.java)
	}

val Fragment.tv_info: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_info, TextView::class.java)
	}

val Activity.tv_profile_title: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_profile_title, TextView::class.java)
	}

val Fragment.tv_profile_title: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_profile_title, TextView::class.java)
	}

val Activity.view_bg: View
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.view_bg, View::class.java)
	}

val Fragment.view_bg: View
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.view_bg, View::class.java)
	}

/**
 * These private forms take a ViewOwner directly, so they skip the cast and pass this as the owner
 * argument, and being private they can be seen only inside this file.
 */
private val ViewOwner.layout_scene: ConstraintLayout
	get() = findViewByIdCached(this, R.id.layout_scene, ConstraintLayout::class.java)

private val ViewOwner.line: View
	get() = findViewByIdCached(this, R.id.line, View::class.java)

private val ViewOwner.list_profiles: RecyclerView
	get() = findViewByIdCached(this, R.id.list_profiles, RecyclerView::class.java)

private val ViewOwner.picker_view: ColorPickerView
	get() = findViewByIdCached(this, R.id.picker_view, ColorPickerView::class.java)

private val ViewOwner.temp_and_brightness_setting: ConstraintLayout
	get() = findViewByIdCached(this, R.id.temp_and_brightness_setting, ConstraintLayout::class.java)

private val ViewOwner.title_bar: TitleBar
	get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_info: TextView
	get() = findViewByIdCached(this, R.id.tv_info, TextView::class.java)

private val ViewOwner.tv_profile_title: TextView
	get() = findViewByIdCached(this, R.id.tv_profile_title, TextView::class.java)

/**
 * Each private property uses the same id and class as the public Activity and Fragment pair of the
 * same name, so changing a view's id or type means updating all three.
 */
private val ViewOwner.view_bg: View
	get() = findViewByIdCached(this, R.id.view_bg, View::class.java)
