/*
 * Gives Activity and Fragment receivers typed properties for thirteen views of
 * R.layout.layout_choose_repeat_day: a TitleBar, six CommonCell views and six AppCompatImageView
 * views. Every public getter takes the same path. It casts the receiver to ViewOwner, then reads
 * the private ViewOwner extension of the same name. That extension hands the owner, the R.id and
 * the expected class to findViewByIdCached. Each of the six name suffixes, from custom to
 * work_day, has both a cell_ accessor and an iv_ accessor.
 */
package kotlinx.android.synthetic.main.layout_choose_repeat_day

import android.app.Activity

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Synthetic view accessors for R.layout.layout_choose_repeat_day.
 * Activities and fragments are expected to implement the cached view lookup of kace.
 */
val Activity.cell_custom: CommonCell
    get() = (this as ViewOwner).cell_custom

/**
 * Fragment accessors need the Fragment subclass itself to implement ViewOwner; otherwise the as
 * cast throws ClassCastException on the first read.
 */
val Fragment.cell_custom: CommonCell
    get() = (this as ViewOwner).cell_custom

/**
 * This getter is private, so only this file can reach it, and inline, so its body is copied into
 * the public Activity and Fragment getters. The cast in those getters gives a static ViewOwner
 * receiver, which is why this overload is picked instead of the getter recursing.
 */
private inline val ViewOwner.cell_custom: CommonCell
    get() = findViewByIdCached(this, R.id.cell_custom, CommonCell::class.java)

val Activity.cell_everyday: CommonCell
    get() = (this as ViewOwner).cell_everyday

val Fragment.cell_everyday: CommonCell
    get() = (this as ViewOwner).cell_everyday

private inline val ViewOwner.cell_everyday: CommonCell
    get() = findViewByIdCached(this, R.id.cell_everyday, CommonCell::class.java)

val Activity.cell_legal_holiday: CommonCell
    get() = (this as ViewOwner).cell_legal_holiday

val Fragment.cell_legal_holiday: CommonCell
    get() = (this as ViewOwner).cell_legal_holiday

private inline val ViewOwner.cell_legal_holiday: CommonCell
    get() = findViewByIdCached(this, R.id.cell_legal_holiday, CommonCell::class.java)

val Activity.cell_legal_work_day: CommonCell
    get() = (this as ViewOwner).cell_legal_work_day

val Fragment.cell_legal_work_day: CommonCell
    get() = (this as ViewOwner).cell_legal_work_day

private inline val ViewOwner.cell_legal_work_day: CommonCell
    get() = findViewByIdCached(this, R.id.cell_legal_work_day, CommonCell::class.java)

val Activity.cell_weekenday: CommonCell
    get() = (this as ViewOwner).cell_weekenday

val Fragment.cell_weekenday: CommonCell
    get() = (this as ViewOwner).cell_weekenday

private inline val ViewOwner.cell_weekenday: CommonCell
    get() = findViewByIdCached(this, R.id.cell_weekenday, CommonCell::class.java)

val Activity.cell_work_day: CommonCell
    get() = (this as ViewOwner).cell_work_day

val Fragment.cell_work_day: CommonCell
    get() = (this as ViewOwner).cell_work_day

private inline val ViewOwner.cell_work_day: CommonCell
    get() = findViewByIdCached(this, R.id.cell_work_day, CommonCell::class.java)

val Activity.iv_custom: AppCompatImageView
    get() = (this as ViewOwner).iv_custom

val Fragment.iv_custom: AppCompatImageView
    get() = (this as ViewOwner).iv_custom

/**
 * The iv_ accessors are typed AppCompatImageView, so the class they pass to findViewByIdCached
 * differs from the CommonCell used by the cell_ accessor with the same suffix.
 */
private inline val ViewOwner.iv_custom: AppCompatImageView
    get() = findViewByIdCached(this, R.id.iv_custom, AppCompatImageView::class.java)

val Activity.iv_everyday: AppCompatImageView
    get() = (this as ViewOwner).iv_everyday

val Fragment.iv_everyday: AppCompatImageView
    get() = (this as ViewOwner).iv_everyday

private inline val ViewOwner.iv_everyday: AppCompatImageView
    get() = findViewByIdCached(this, R.id.iv_everyday, AppCompatImageView::class.java)

val Activity.iv_legal_holiday: AppCompatImageView
    get() = (this as ViewOwner).iv_legal_holiday

val Fragment.iv_legal_holiday: AppCompatImageView
    get() = (this as ViewOwner).iv_legal_holiday

private inline val ViewOwner.iv_legal_holiday: AppCompatImageView
    get() = findViewByIdCached(this, R.id.iv_legal_holiday, AppCompatImageView::class.java)

val Activity.iv_legal_work_day: AppCompatImageView
    get() = (this as ViewOwner).iv_legal_work_day

val Fragment.iv_legal_work_day: AppCompatImageView
    get() = (this as ViewOwner).iv_legal_work_day

private inline val ViewOwner.iv_legal_work_day: AppCompatImageView
    get() = findViewByIdCached(this, R.id.iv_legal_work_day, AppCompatImageView::class.java)

val Activity.iv_weekenday: AppCompatImageView
    get() = (this as ViewOwner).iv_weekenday

val Fragment.iv_weekenday: AppCompatImageView
    get() = (this as ViewOwner).iv_weekenday

private inline val ViewOwner.iv_weekenday: AppCompatImageView
    get() = findViewByIdCached(this, R.id.iv_weekenday, AppCompatImageView::class.java)

val Activity.iv_work_day: AppCompatImageView
    get() = (this as ViewOwner).iv_work_day

val Fragment.iv_work_day: AppCompatImageView
    get() = (this as ViewOwner).iv_work_day

private inline val ViewOwner.iv_work_day: AppCompatImageView
    get() = findViewByIdCached(this, R.id.iv_work_day, AppCompatImageView::class.java)

/**
 * As with the other Activity getters, the Activity must itself implement ViewOwner for this read
 * to succeed.
 */
val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar

val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar

/**
 * title_bar is the only accessor typed TitleBar; like the others it keeps no field, so every read
 * repeats the findViewByIdCached call.
 */
private inline val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
