/*
 * View-receiver getters for the same eight ids and classes as the Activity and Fragment getters in
 * the fragment_more_setting package, each resolved through com.cytavel.kace.ViewFinder.find on the
 * View it is read from. There is no cast and no ViewOwner here, so the getters apply to any View,
 * and which view comes back depends on how find searches from that receiver.
 */
package kotlinx.android.synthetic.main.fragment_more_setting.view

public inline val android.view.View.cell_charging_protect : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
// The receiver is the View the property is read on, and reading the property twice calls find
// twice.
val receiver = this
return com.cytavel.kace.ViewFinder.find(receiver, com.evririo.melnovik.R.id.cell_charging_protect, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val android.view.View.cell_child_lock : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
val receiver = this
return com.cytavel.kace.ViewFinder.find(receiver, com.evririo.melnovik.R.id.cell_child_lock, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val android.view.View.cell_close_light_on_night : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
val receiver = this
return com.cytavel.kace.ViewFinder.find(receiver, com.evririo.melnovik.R.id.cell_close_light_on_night, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val android.view.View.cell_convert_to_wireless : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
val receiver = this
return com.cytavel.kace.ViewFinder.find(receiver, com.evririo.melnovik.R.id.cell_convert_to_wireless, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val android.view.View.cell_max_power_limit : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
val receiver = this
return com.cytavel.kace.ViewFinder.find(receiver, com.evririo.melnovik.R.id.cell_max_power_limit, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val android.view.View.cell_power_cut_memory : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
val receiver = this
return com.cytavel.kace.ViewFinder.find(receiver, com.evririo.melnovik.R.id.cell_power_cut_memory, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val android.view.View.cell_warning_tone : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
val receiver = this
return com.cytavel.kace.ViewFinder.find(receiver, com.evririo.melnovik.R.id.cell_warning_tone, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

/**
 * title_bar keeps the TitleBar class used by the Activity and Fragment getters. An id or class
 * changed in one package must be changed in the other too.
 */
public inline val android.view.View.title_bar : com.evririo.melnovik.common.ui.titlebar.TitleBar
        get() {
val receiver = this
return com.cytavel.kace.ViewFinder.find(receiver, com.evririo.melnovik.R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)
}
