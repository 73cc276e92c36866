/*
 * Exposes the views of the terms and privacy dialog layout as read-only extension properties on
 * ViewOwner, Activity and Fragment, each resolving a fixed R.id to a typed view through
 * findViewByIdCached. The Activity and Fragment getters cast their receiver to ViewOwner and pass
 * that same object as the first argument, so they only work on receivers that implement ViewOwner;
 * any other receiver fails the cast with a ClassCastException. None of the properties has a
 * backing field, so the lookup runs again on every read.
 */
package kotlinx.android.synthetic.main.layout_terms_privacy_dialog

import android.app.Activity
import android.view.View
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * These private ViewOwner getters call findViewByIdCached with the ViewOwner as both the implicit
 * receiver and the first argument, and being private they can be read only inside this file.
 */
private val ViewOwner.horizontal_line_one: View
get() = findViewByIdCached(this, R.id.horizontal_line_one, View::class.java)

private val ViewOwner.horizontal_line_two: View
get() = findViewByIdCached(this, R.id.horizontal_line_two, View::class.java)

private val ViewOwner.margin_space: Space
get() = findViewByIdCached(this, R.id.margin_space, Space::class.java)

private val ViewOwner.sv_content: ScrollView
get() = findViewByIdCached(this, R.id.sv_content, ScrollView::class.java)

private val ViewOwner.tv_agree: TextView
get() = findViewByIdCached(this, R.id.tv_agree, TextView::class.java)

private val ViewOwner.tv_content: TextView
get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private val ViewOwner.tv_disagree: TextView
get() = findViewByIdCached(this, R.id.tv_disagree, TextView::class.java)

private val ViewOwner.tv_privacy_content: TextView
get() = findViewByIdCached(this, R.id.tv_privacy_content, TextView::class.java)

/**
 * The Activity getters share names with the private ViewOwner ones but do not go through them: the
 * call is made directly on the cast receiver. Their R.id values match the ones the View properties
 * in the view package pass to ViewFinder.find.
 */
public val Activity.horizontal_line_one: View
get() = (this as ViewOwner).findViewByIdCached(this, R.id.horizontal_line_one, View::class.java)

public val Activity.horizontal_line_two: View
get() = (this as ViewOwner).findViewByIdCached(this, R.id.horizontal_line_two, View::class.java)

public val Activity.margin_space: Space
get() = (this as ViewOwner).findViewByIdCached(this, R.id.margin_space, Space::class.java)

public val Activity.sv_content: ScrollView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.sv_content, ScrollView::class.java)

public val Activity.tv_agree: TextView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_agree, TextView::class.java)

public val Activity.tv_content: TextView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

public val Activity.tv_disagree: TextView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_disagree, TextView::class.java)

public val Activity.tv_privacy_content: TextView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_privacy_content, TextView::class.java)

/**
 * These work like the Activity getters, but the Fragment itself is cast, so the Fragment class,
 * not its host Activity, must implement ViewOwner.
 */
public val Fragment.horizontal_line_one: View
get() = (this as ViewOwner).findViewByIdCached(this, R.id.horizontal_line_one, View::class.java)

public val Fragment.horizontal_line_two: View
get() = (this as ViewOwner).findViewByIdCached(this, R.id.horizontal_line_two, View::class.java)

public val Fragment.margin_space: Space
get() = (this as ViewOwner).findViewByIdCached(this, R.id.margin_space, Space::class.java)

public val Fragment.sv_content: ScrollView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.sv_content, ScrollView::class.java)

public val Fragment.tv_agree: TextView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_agree, TextView::class.java)

public val Fragment.tv_content: TextView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

public val Fragment.tv_disagree: TextView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_disagree, TextView::class.java)

public val Fragment.tv_privacy_content: TextView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_privacy_content, TextView::class.java)
