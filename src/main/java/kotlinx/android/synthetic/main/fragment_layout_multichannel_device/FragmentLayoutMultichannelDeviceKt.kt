/*
 * Exposes the multichannel-device layout's radio group, its power, per-day and per-month
 * electricity TextViews with their title TextViews, and the RecyclerView with id
 * view_pager_control as properties on Activity and Fragment. Each public getter casts its receiver
 * to ViewOwner and calls findViewByIdCached with the owner as both receiver and first argument,
 * plus one R.id constant and the class literal of the declared type. Private ViewOwner getters
 * repeat the same calls for code that already holds a ViewOwner. Nothing is stored here, so any
 * caching happens inside findViewByIdCached.
 */
@file:JvmName("FragmentLayoutMultichannelDeviceKt")

package kotlinx.android.synthetic.main.fragment_layout_multichannel_device

import android.app.Activity
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * This getter is private, so it is visible only in this file. Outside it, callers resolve the
 * Activity and Fragment forms below.
 */
private val ViewOwner.radio_group: RadioGroup
        get() = findViewByIdCached(this, R.id.radio_group, RadioGroup::class.java)

/**
 * Value and title views come in pairs: each reading has one TextView for the figure and a separate
 * _title TextView, looked up by its own id.
 */
private val ViewOwner.tv_electricity_per_day: TextView
        get() = findViewByIdCached(this, R.id.tv_electricity_per_day, TextView::class.java)

private val ViewOwner.tv_electricity_per_day_title: TextView
        get() = findViewByIdCached(this, R.id.tv_electricity_per_day_title, TextView::class.java)

private val ViewOwner.tv_electricity_per_month: TextView
        get() = findViewByIdCached(this, R.id.tv_electricity_per_month, TextView::class.java)

private val ViewOwner.tv_electricity_per_month_title: TextView
        get() = findViewByIdCached(this, R.id.tv_electricity_per_month_title, TextView::class.java)

private val ViewOwner.tv_power: TextView
        get() = findViewByIdCached(this, R.id.tv_power, TextView::class.java)

private val ViewOwner.tv_power_title: TextView
        get() = findViewByIdCached(this, R.id.tv_power_title, TextView::class.java)

/**
 * This is declared as RecyclerView, so callers get RecyclerView methods despite the view_pager
 * name. Changing the widget type in the layout means changing both this type and the class
 * literal.
 */
private val ViewOwner.view_pager_control: RecyclerView
        get() = findViewByIdCached(this, R.id.view_pager_control, RecyclerView::class.java)

// The owner is expected to implement the cached view lookup interface.
public val Activity.radio_group: RadioGroup
        get() {
            // A failed cast throws ClassCastException before any lookup runs, so an Activity must
            // implement ViewOwner for any of these getters to work.
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.radio_group, RadioGroup::class.java)
        }

public val Activity.tv_electricity_per_day: TextView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.tv_electricity_per_day, TextView::class.java)
        }

public val Activity.tv_electricity_per_day_title: TextView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.tv_electricity_per_day_title, TextView::class.java)
        }

public val Activity.tv_electricity_per_month: TextView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.tv_electricity_per_month, TextView::class.java)
        }

public val Activity.tv_electricity_per_month_title: TextView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.tv_electricity_per_month_title, TextView::class.java)
        }

public val Activity.tv_power: TextView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.tv_power, TextView::class.java)
        }

public val Activity.tv_power_title: TextView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.tv_power_title, TextView::class.java)
        }

/**
 * The class literal here must match the declared RecyclerView type. The getter returns whatever
 * findViewByIdCached gives for that class.
 */
public val Activity.view_pager_control: RecyclerView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.view_pager_control, RecyclerView::class.java)
        }

/**
 * Fragment getters cast the Fragment instance itself, not its view, so the fragment class must
 * implement ViewOwner as well.
 */
public val Fragment.radio_group: RadioGroup
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.radio_group, RadioGroup::class.java)
        }

public val Fragment.tv_electricity_per_day: TextView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.tv_electricity_per_day, TextView::class.java)
        }

public val Fragment.tv_electricity_per_day_title: TextView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.tv_electricity_per_day_title, TextView::class.java)
        }

public val Fragment.tv_electricity_per_month: TextView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.tv_electricity_per_month, TextView::class.java)
        }

public val Fragment.tv_electricity_per_month_title: TextView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.tv_electricity_per_month_title, TextView::class.java)
        }

public val Fragment.tv_power: TextView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.tv_power, TextView::class.java)
        }

public val Fragment.tv_power_title: TextView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.tv_power_title, TextView::class.java)
        }

/**
 * Each read repeats the cast and the lookup, so code that uses this list several times can keep
 * the result in a local.
 */
public val Fragment.view_pager_control: RecyclerView
        get() {
            val owner = this as ViewOwner
            return owner.findViewByIdCached(owner, R.id.view_pager_control, RecyclerView::class.java)
        }
