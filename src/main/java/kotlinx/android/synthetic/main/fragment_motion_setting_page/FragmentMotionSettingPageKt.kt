/*
 * Gives an Activity or a Fragment typed access to three views by resource id: two CommonCell rows
 * and a TitleBar. Each public getter casts its receiver to ViewOwner and hands that owner, the id
 * and the expected class to findViewByIdCached, so the host must implement ViewOwner before any
 * getter is read.
 */
package kotlinx.android.synthetic.main.fragment_motion_setting_page

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * 可见性: private
 */
private val ViewOwner.cell_install_area: CommonCell
    get() = findViewByIdCached(this, R.id.cell_install_area,
      CommonCell::class.java)

/**
 * 可见性: private
 */
private val ViewOwner.cell_sense_time_interval: CommonCell
    get() = findViewByIdCached(this, R.id.cell_sense_time_interval,
      CommonCell::class.java)

/**
 * 可见性: private
 */
private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * 可见性: public
 */
public val Activity.cell_install_area: CommonCell
    get() {
      // The cast is checked only when the getter runs: an Activity that does not implement
      // ViewOwner throws ClassCastException here.
      val owner = this as ViewOwner
      return owner.findViewByIdCached(
        owner, R.id.cell_install_area,
        CommonCell::class.java)
    }

/**
 * 可见性: public
 */
public val Activity.cell_sense_time_interval: CommonCell
    get() {
      val owner = this as ViewOwner
      // The same owner is both the receiver and the first argument of findViewByIdCached.
      return owner.findViewByIdCached(
        owner, R.id.cell_sense_time_interval,
        CommonCell::class.java)
    }

/**
 * 可见性: public
 */
public val Activity.title_bar: TitleBar
    get() {
      val owner = this as ViewOwner
      // The class argument matches the TitleBar type this getter declares.
      return owner.findViewByIdCached(owner, R.id.title_bar,
        TitleBar::class.java)
    }

/**
 * 可见性: public
 */
public val Fragment.cell_install_area: CommonCell
    get() {
      // Fragment and Activity are unrelated classes, so this getter and its Activity namesake
      // never compete for the same receiver.
      val owner = this as ViewOwner
      return owner.findViewByIdCached(
        owner, R.id.cell_install_area,
        CommonCell::class.java)
    }

/**
 * 可见性: public
 */
public val Fragment.cell_sense_time_interval: CommonCell
    get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(
        owner, R.id.cell_sense_time_interval,
        CommonCell::class.java)
    }

/**
 * 可见性: public
 */
public val Fragment.title_bar: TitleBar
    get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.title_bar,
        TitleBar::class.java)
    }
