/*
 * Exposes the seven type TextViews of the lm_camera_scroll_alarm_type layout, tvTypeAuto through
 * tvTypeVoice, as extension properties on Activity and Fragment. Each public getter casts its
 * receiver to ViewOwner and calls findViewByIdCached with that owner, the R.id and
 * TextView::class.java. Private ViewOwner getters with the same names make the same call through
 * the implicit receiver. All fourteen public getters return TextView and keep no state in this
 * file.
 */
package kotlinx.android.synthetic.main.lm_camera_scroll_alarm_type

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * These getters are private, so they are visible only within this file; Activity and Fragment
 * callers use the public versions below.
 */
private val ViewOwner.tvTypeAuto: TextView
  get() {
    return findViewByIdCached(this, R.id.tvTypeAuto, TextView::class.java)}

private val ViewOwner.tvTypeCry: TextView
  get() {
    return findViewByIdCached(this, R.id.tvTypeCry, TextView::class.java)}

private val ViewOwner.tvTypeFace: TextView
  get() {
    return findViewByIdCached(this, R.id.tvTypeFace, TextView::class.java)}

private val ViewOwner.tvTypeHuman: TextView
  get() {
    return findViewByIdCached(this, R.id.tvTypeHuman, TextView::class.java)}

private val ViewOwner.tvTypeMove: TextView
  get() {
    return findViewByIdCached(this, R.id.tvTypeMove, TextView::class.java)}

private val ViewOwner.tvTypePet: TextView
  get() {
    return findViewByIdCached(this, R.id.tvTypePet, TextView::class.java)}

private val ViewOwner.tvTypeVoice: TextView
  get() {
    return findViewByIdCached(this, R.id.tvTypeVoice, TextView::class.java)}

/**
 * Reading this throws ClassCastException if the Activity does not implement ViewOwner, because the
 * as cast is checked at run time.
 */
public val Activity.tvTypeAuto: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvTypeAuto, TextView::class.java)}

/**
 * Passes the Fragment itself as owner, so the lookup goes through the Fragment's
 * findViewByIdCached rather than its Activity's.
 */
public val Fragment.tvTypeAuto: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvTypeAuto, TextView::class.java)}

public val Activity.tvTypeCry: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvTypeCry, TextView::class.java)}

public val Fragment.tvTypeCry: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvTypeCry, TextView::class.java)}

public val Activity.tvTypeFace: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvTypeFace, TextView::class.java)}

public val Fragment.tvTypeFace: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvTypeFace, TextView::class.java)}

public val Activity.tvTypeHuman: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvTypeHuman, TextView::class.java)}

public val Fragment.tvTypeHuman: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvTypeHuman, TextView::class.java)}

public val Activity.tvTypeMove: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvTypeMove, TextView::class.java)}

public val Fragment.tvTypeMove: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvTypeMove, TextView::class.java)}

public val Activity.tvTypePet: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvTypePet, TextView::class.java)}

public val Fragment.tvTypePet: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvTypePet, TextView::class.java)}

public val Activity.tvTypeVoice: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvTypeVoice, TextView::class.java)}

/**
 * This is the last of the seven type views; each one has a private ViewOwner getter and a public
 * Activity and Fragment getter built on its own R.id.
 */
public val Fragment.tvTypeVoice: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tvTypeVoice, TextView::class.java)}
