/*
 * Gives an Activity or Fragment typed access to the association-list screen's title bar,
 * RecyclerView, error-state view and two text views. Each public property casts its receiver to
 * ViewOwner and calls findViewByIdCached with the receiver, an R.id value and the expected class,
 * so the host must implement ViewOwner. The private properties make the same call without the
 * cast, and all three groups cover the same five ids.
 */
package kotlinx.android.synthetic.main.lm_device_function_matter_fragment_association_list

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.hjq.bar.TitleBar
import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.common.widgets.views.DeviceFunctionErrorStateView

/**
 * Private ViewOwner variants; the owner is both the implicit receiver and the first argument.
 */
private val ViewOwner.error_state: DeviceFunctionErrorStateView
	get() = findViewByIdCached(
	    this,
	    R.id.error_state,
	    DeviceFunctionErrorStateView::class.java
	)

private val ViewOwner.rv_items: RecyclerView
	get() = findViewByIdCached(
	    this,
	    R.id.rv_items, RecyclerView::class.java
	)

private val ViewOwner.title_bar: TitleBar
	get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_remove_all_brand: TextView
	get() = findViewByIdCached(
	    this,
	    R.id.tv_remove_all_brand, TextView::class.java
	)

private val ViewOwner.tv_tips: TextView
	get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * Activity variants: reading any of these on an Activity that is not a ViewOwner throws
 * ClassCastException.
 */
public val Activity.error_state: DeviceFunctionErrorStateView
	get() = (this as ViewOwner).findViewByIdCached(
	    this,
	    R.id.error_state,
	    DeviceFunctionErrorStateView::class.java
	)

public val Activity.rv_items: RecyclerView
	get() = (this as ViewOwner).findViewByIdCached(
	    this,
	    R.id.rv_items, RecyclerView::class.java
	)

/**
 * TitleBar comes from the com.hjq.bar library, not the Android framework.
 */
public val Activity.title_bar: TitleBar
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Activity.tv_remove_all_brand: TextView
	get() = (this as ViewOwner).findViewByIdCached(
	    this,
	    R.id.tv_remove_all_brand, TextView::class.java
	)

public val Activity.tv_tips: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * Fragment variants, passing the Fragment as the first argument, with the same ViewOwner cast
 * requirement.
 */
public val Fragment.error_state: DeviceFunctionErrorStateView
	get() = (this as ViewOwner).findViewByIdCached(
	    this,
	    R.id.error_state,
	    DeviceFunctionErrorStateView::class.java
	)

public val Fragment.rv_items: RecyclerView
	get() = (this as ViewOwner).findViewByIdCached(
	    this,
	    R.id.rv_items, RecyclerView::class.java
	)

public val Fragment.title_bar: TitleBar
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Fragment.tv_remove_all_brand: TextView
	get() = (this as ViewOwner).findViewByIdCached(
	    this,
	    R.id.tv_remove_all_brand, TextView::class.java
	)

/**
 * Like every accessor here, tv_tips has no backing field, so each read calls findViewByIdCached
 * again and any reuse of the result is left to that method.
 */
public val Fragment.tv_tips: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)
