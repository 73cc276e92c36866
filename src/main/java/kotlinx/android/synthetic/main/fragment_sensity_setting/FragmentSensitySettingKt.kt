/*
 * Gives typed access to the views of the sensity-setting layout (a TitleBar, three CommonCell
 * views, a list title and a bottom ImageView) as extension properties on Activity and Fragment.
 * Each public getter casts its receiver to ViewOwner and calls findViewByIdCached on that owner
 * with the owner itself, the R.id of the same name and the expected class. The properties have no
 * backing field, so every read repeats the cast and the call. The ViewOwner-receiver forms are
 * private to this file.
 */
package kotlinx.android.synthetic.main.fragment_sensity_setting

import android.view.View
import android.widget.ImageView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

// Lookups made directly on the view owner
private val ViewOwner.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * The three cell properties differ only in their numeric suffix: cell_senesity_2 reads
 * R.id.cell_senesity_2, and so on. Adding a cell means adding both a property and a matching id in
 * R.
 */
private val ViewOwner.cell_senesity_1: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = findViewByIdCached(this, R.id.cell_senesity_1, CommonCell::class.java)

private val ViewOwner.cell_senesity_2: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = findViewByIdCached(this, R.id.cell_senesity_2, CommonCell::class.java)

private val ViewOwner.cell_senesity_3: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = findViewByIdCached(this, R.id.cell_senesity_3, CommonCell::class.java)

/**
 * This property is declared as plain View, so callers see only View members and need their own
 * cast for anything more specific.
 */
private val ViewOwner.tv_list_title: android.view.View
  get() = findViewByIdCached(this, R.id.tv_list_title, View::class.java)

private val ViewOwner.iv_bottom: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_bottom, ImageView::class.java)

/**
 * The Activity must implement ViewOwner, or the as-cast throws ClassCastException before any
 * lookup runs. The same owner is passed both as receiver and as first argument.
 */
public val android.app.Activity.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.title_bar, TitleBar::class.java)
  }

/**
 * The class argument must agree with the declared return type CommonCell. Changing the view's type
 * means changing both.
 */
public val android.app.Activity.cell_senesity_1: com.evririo.melnovik.common.ui.cell.CommonCell
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.cell_senesity_1, CommonCell::class.java)
  }

public val android.app.Activity.cell_senesity_2: com.evririo.melnovik.common.ui.cell.CommonCell
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.cell_senesity_2, CommonCell::class.java)
  }

public val android.app.Activity.cell_senesity_3: com.evririo.melnovik.common.ui.cell.CommonCell
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.cell_senesity_3, CommonCell::class.java)
  }

public val android.app.Activity.tv_list_title: android.view.View
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.tv_list_title, View::class.java)
  }

/**
 * This property is typed as ImageView, so callers can use image members directly without casting.
 */
public val android.app.Activity.iv_bottom: android.widget.ImageView
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.iv_bottom, ImageView::class.java)
  }

/**
 * The Fragment itself, not its host Activity, is cast to ViewOwner, so the Fragment class must
 * implement that interface.
 */
public val androidx.fragment.app.Fragment.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.title_bar, TitleBar::class.java)
  }

public val androidx.fragment.app.Fragment.cell_senesity_1: com.evririo.melnovik.common.ui.cell.CommonCell
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.cell_senesity_1, CommonCell::class.java)
  }

public val androidx.fragment.app.Fragment.cell_senesity_2: com.evririo.melnovik.common.ui.cell.CommonCell
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.cell_senesity_2, CommonCell::class.java)
  }

public val androidx.fragment.app.Fragment.cell_senesity_3: com.evririo.melnovik.common.ui.cell.CommonCell
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.cell_senesity_3, CommonCell::class.java)
  }

public val androidx.fragment.app.Fragment.tv_list_title: android.view.View
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.tv_list_title, View::class.java)
  }

/**
 * The fragment_service_settting_page_layout package also declares Activity and Fragment properties
 * named title_bar. A file importing both packages must alias one with import-as.
 */
public val androidx.fragment.app.Fragment.iv_bottom: android.widget.ImageView
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.iv_bottom, ImageView::class.java)
  }
