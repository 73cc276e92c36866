/*
 * Gives every android.view.View read-only extension properties, one per com.evririo.melnovik.R.id
 * value named in the file. Each getter passes three things to com.cytavel.kace.ViewFinder.find:
 * the receiver, one id and a Java class. It returns the result as the property's declared type.
 * The file keeps no state of its own, so whatever the lookup does with the receiver happens inside
 * find. In every call the class literal equals the declared type, so the two must always be
 * changed together.
 */
package kotlinx.android.synthetic.main.fragment_multi_type_switch_setting.view

/**
 * Synthetic View.xx Extensions.
 */

val android.view.View.fragment_root_layout: android.widget.LinearLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.fragment_root_layout, android.widget.LinearLayout::class.java)

/**
 * These getters have no backing field, so every read calls com.cytavel.kace.ViewFinder.find again with this
 * receiver and the id. When one view is touched several times in one pass, keep it in a local val.
 */
val android.view.View.list_hint_switch_local: android.widget.LinearLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.list_hint_switch_local, android.widget.LinearLayout::class.java)

/**
 * Typed as plain android.view.View, so a caller gets only View members here; to use a subtype,
 * change the return type and the class literal together.
 */
val android.view.View.list_hint_switch_to_wireless: android.view.View
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.list_hint_switch_to_wireless, android.view.View::class.java)

val android.view.View.list_hint_switch_wireless: android.widget.LinearLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.list_hint_switch_wireless, android.widget.LinearLayout::class.java)

/**
 * Declared and looked up as android.widget.ScrollView, so callers get ScrollView members; the name
 * alone does not tell the type.
 */
val android.view.View.swipe_refresh_layout: android.widget.ScrollView
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.swipe_refresh_layout, android.widget.ScrollView::class.java)

/**
 * The three switch_local_info cells share one type and differ only in the id, so a copied line
 * must have its id changed as well or it returns another cell.
 */
val android.view.View.switch_local_info_1: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.switch_local_info_1, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

val android.view.View.switch_local_info_2: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.switch_local_info_2, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

val android.view.View.switch_local_info_3: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.switch_local_info_3, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

val android.view.View.switch_to_wireless_1: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.switch_to_wireless_1, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

val android.view.View.switch_to_wireless_2: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.switch_to_wireless_2, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

val android.view.View.switch_to_wireless_3: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.switch_to_wireless_3, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

/**
 * switch_to_wireless_info_1 to _3 are a separate trio from switch_to_wireless_1 to _3 above; each
 * reads its own id.
 */
val android.view.View.switch_to_wireless_info_1: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.switch_to_wireless_info_1, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

val android.view.View.switch_to_wireless_info_2: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.switch_to_wireless_info_2, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

val android.view.View.switch_to_wireless_info_3: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.switch_to_wireless_info_3, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

/**
 * switch_wireless_info has only the _1 cell in this file.
 */
val android.view.View.switch_wireless_info_1: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.switch_wireless_info_1, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

/**
 * Other synthetic packages here also define a title_bar extension on View, so the import decides
 * which getter a call uses; importing two of them makes the name ambiguous.
 */
val android.view.View.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)
