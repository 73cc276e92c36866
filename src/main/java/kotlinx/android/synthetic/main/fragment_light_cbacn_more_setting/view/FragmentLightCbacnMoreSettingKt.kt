/*
 * Adds read-only extension properties on android.view.View, one per widget id. Each one hands the
 * receiver, an R.id constant and the expected class to ViewFinder.find, and returns the result
 * typed as CommonCell or TitleBar. Every property is inline, so each read repeats the lookup where
 * it is used and no field holds the result. JvmName fixes the class name that Java code sees,
 * where these are static getters taking the View.
 */
@file:JvmName("FragmentLightCbacnMoreSettingKt")

package kotlinx.android.synthetic.main.fragment_light_cbacn_more_setting.view

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public inline val android.view.View.cell_charging_protect: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = ViewFinder.find(this, R.id.cell_charging_protect, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

public inline val android.view.View.cell_child_lock: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = ViewFinder.find(this, R.id.cell_child_lock, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

public inline val android.view.View.cell_close_light_on_night: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = ViewFinder.find(this, R.id.cell_close_light_on_night, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

public inline val android.view.View.cell_max_power_limit: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = ViewFinder.find(this, R.id.cell_max_power_limit, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

public inline val android.view.View.cell_power_cut_memory: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = ViewFinder.find(this, R.id.cell_power_cut_memory, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

public inline val android.view.View.cell_warning_tone: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = ViewFinder.find(this, R.id.cell_warning_tone, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

/**
 * R.id.title_bar is the same constant that the range-setting accessors use, so which TitleBar is
 * returned depends only on the View passed as receiver.
 */
public inline val android.view.View.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)
