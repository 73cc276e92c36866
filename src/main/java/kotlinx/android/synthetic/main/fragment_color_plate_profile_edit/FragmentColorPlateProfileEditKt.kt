/*
 * Supplies typed accessors for the color plate profile edit layout: a delete button, profile icon
 * and name cells, a light-state container with label and value text, a color picker and the title
 * bar. Public Fragment and Activity properties cast their receiver to ViewOwner and call
 * findViewByIdCached. Private ViewOwner properties make the same call through the implicit
 * receiver. Every getter names its id and class explicitly, so callers get a typed result without
 * casting. Each read goes through findViewByIdCached rather than through any field in this file.
 */
package kotlinx.android.synthetic.main.fragment_color_plate_profile_edit

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.colorpicker.ColorPickerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Because they are private, these ViewOwner properties can be reached only from code in this file.
 * Callers elsewhere go through the Fragment or Activity forms.
 */
private val ViewOwner.btn_delete: TextView
	get() = findViewByIdCached(this, R.id.btn_delete, TextView::class.java)

private val ViewOwner.cell_profile_icon: CommonCell
	get() = findViewByIdCached(this, R.id.cell_profile_icon, CommonCell::class.java)

private val ViewOwner.cell_profile_name: CommonCell
	get() = findViewByIdCached(this, R.id.cell_profile_name, CommonCell::class.java)

private val ViewOwner.layout_light_state: ConstraintLayout
	get() = findViewByIdCached(this, R.id.layout_light_state, ConstraintLayout::class.java)

private val ViewOwner.picker_view: ColorPickerView
	get() = findViewByIdCached(this, R.id.picker_view, ColorPickerView::class.java)

private val ViewOwner.title_bar: TitleBar
	get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * The cast with as means that a Fragment which is not a ViewOwner throws ClassCastException on the
 * first read of any of these properties, before any lookup happens.
 */
public val Fragment.btn_delete: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_delete, TextView::class.java)

public val Fragment.cell_profile_icon: CommonCell
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_profile_icon, CommonCell::class.java)

public val Fragment.cell_profile_name: CommonCell
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_profile_name, CommonCell::class.java)

public val Fragment.layout_light_state: ConstraintLayout
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_light_state, ConstraintLayout::class.java)

public val Fragment.picker_view: ColorPickerView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.picker_view, ColorPickerView::class.java)

public val Fragment.title_bar: TitleBar
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * The label and value TextViews for the light state have their own ids, separate from the
 * layout_light_state container, so each is looked up on its own.
 */
public val Fragment.tv_light_state: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_light_state, TextView::class.java)

public val Fragment.tv_light_state_value: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_light_state_value, TextView::class.java)

private val ViewOwner.tv_light_state: TextView
	get() = findViewByIdCached(this, R.id.tv_light_state, TextView::class.java)

private val ViewOwner.tv_light_state_value: TextView
	get() = findViewByIdCached(this, R.id.tv_light_state_value, TextView::class.java)

/**
 * Activity receivers follow the same pattern and must implement ViewOwner for the cast to succeed.
 */
public val Activity.btn_delete: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_delete, TextView::class.java)

public val Activity.cell_profile_icon: CommonCell
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_profile_icon, CommonCell::class.java)

public val Activity.cell_profile_name: CommonCell
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_profile_name, CommonCell::class.java)

public val Activity.layout_light_state: ConstraintLayout
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_light_state, ConstraintLayout::class.java)

public val Activity.picker_view: ColorPickerView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.picker_view, ColorPickerView::class.java)

public val Activity.title_bar: TitleBar
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Activity.tv_light_state: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_light_state, TextView::class.java)

public val Activity.tv_light_state_value: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_light_state_value, TextView::class.java)
