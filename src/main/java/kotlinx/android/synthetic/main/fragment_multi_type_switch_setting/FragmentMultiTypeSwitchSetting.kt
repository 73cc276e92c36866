/*
 * Gives access to the views of a switch-setting layout in three forms: private extensions on
 * ViewOwner, and public extensions on Activity and on androidx Fragment. Each getter resolves one
 * R.id entry to a typed view by calling findViewByIdCached on a ViewOwner, passing that owner both
 * as receiver and as first argument, together with the expected class. The Activity and Fragment
 * forms first cast their receiver to ViewOwner, so they work only on an Activity or Fragment that
 * implements ViewOwner, and on any other the cast throws ClassCastException. Nothing in this file
 * stores a view between reads.
 */
package kotlinx.android.synthetic.main.fragment_multi_type_switch_setting

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Being private, these ViewOwner forms can be read only from code in this file; the public
 * Activity and Fragment forms below repeat the same lookups inline rather than calling them.
 */
private val ViewOwner.fragment_root_layout: android.widget.LinearLayout
    get() = this.findViewByIdCached(this, R.id.fragment_root_layout, LinearLayout::class.java)
private val ViewOwner.list_hint_switch_local: android.widget.LinearLayout
    get() = this.findViewByIdCached(this, R.id.list_hint_switch_local, LinearLayout::class.java)
/**
 * Typed as plain View, unlike the ConstraintLayout asked for under the same id name in the
 * key-bind file, so only View members are reachable through this getter.
 */
private val ViewOwner.list_hint_switch_to_wireless: android.view.View
    get() = this.findViewByIdCached(this, R.id.list_hint_switch_to_wireless, View::class.java)
private val ViewOwner.list_hint_switch_wireless: android.widget.LinearLayout
    get() = this.findViewByIdCached(this, R.id.list_hint_switch_wireless, LinearLayout::class.java)
private val ViewOwner.swipe_refresh_layout: android.widget.ScrollView
    get() = this.findViewByIdCached(this, R.id.swipe_refresh_layout, ScrollView::class.java)
/**
 * The local info cells 1 to 3 each have their own id, so adding a fourth cell needs a new id and a
 * new getter in all three receiver forms.
 */
private val ViewOwner.switch_local_info_1: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = this.findViewByIdCached(this, R.id.switch_local_info_1, CommonCell::class.java)
private val ViewOwner.switch_local_info_2: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = this.findViewByIdCached(this, R.id.switch_local_info_2, CommonCell::class.java)
private val ViewOwner.switch_local_info_3: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = this.findViewByIdCached(this, R.id.switch_local_info_3, CommonCell::class.java)
/**
 * switch_to_wireless_1 to 3 and switch_to_wireless_info_1 to 3 are six separate ids, so each
 * getter names a different cell.
 */
private val ViewOwner.switch_to_wireless_1: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = this.findViewByIdCached(this, R.id.switch_to_wireless_1, CommonCell::class.java)
private val ViewOwner.switch_to_wireless_2: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = this.findViewByIdCached(this, R.id.switch_to_wireless_2, CommonCell::class.java)
private val ViewOwner.switch_to_wireless_3: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = this.findViewByIdCached(this, R.id.switch_to_wireless_3, CommonCell::class.java)
private val ViewOwner.switch_to_wireless_info_1: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = this.findViewByIdCached(this, R.id.switch_to_wireless_info_1, CommonCell::class.java)
private val ViewOwner.switch_to_wireless_info_2: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = this.findViewByIdCached(this, R.id.switch_to_wireless_info_2, CommonCell::class.java)
private val ViewOwner.switch_to_wireless_info_3: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = this.findViewByIdCached(this, R.id.switch_to_wireless_info_3, CommonCell::class.java)
/**
 * This id has no "to" in it and names a separate cell from switch_to_wireless_info_1.
 */
private val ViewOwner.switch_wireless_info_1: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = this.findViewByIdCached(this, R.id.switch_wireless_info_1, CommonCell::class.java)
/**
 * The class argument states the type the result is expected to have, here TitleBar for the
 * title_bar id.
 */
private val ViewOwner.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
    get() = this.findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
/**
 * The receiver is cast with as, not as?, so reading this on an Activity that does not implement
 * ViewOwner throws ClassCastException instead of returning null; let then binds the cast result to
 * owner for the call.
 */
val android.app.Activity.fragment_root_layout: android.widget.LinearLayout get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.fragment_root_layout, LinearLayout::class.java) }
val android.app.Activity.list_hint_switch_local: android.widget.LinearLayout get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.list_hint_switch_local, LinearLayout::class.java) }
/**
 * As in the private form, this id is requested as plain View, so callers on an Activity also get
 * only View members.
 */
val android.app.Activity.list_hint_switch_to_wireless: android.view.View get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.list_hint_switch_to_wireless, View::class.java) }
val android.app.Activity.list_hint_switch_wireless: android.widget.LinearLayout get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.list_hint_switch_wireless, LinearLayout::class.java) }
val android.app.Activity.swipe_refresh_layout: android.widget.ScrollView get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.swipe_refresh_layout, ScrollView::class.java) }
/**
 * Each Activity getter repeats the cast on every read, and the one-line bodies differ only in the
 * id and the expected class.
 */
val android.app.Activity.switch_local_info_1: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_local_info_1, CommonCell::class.java) }
val android.app.Activity.switch_local_info_2: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_local_info_2, CommonCell::class.java) }
val android.app.Activity.switch_local_info_3: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_local_info_3, CommonCell::class.java) }
val android.app.Activity.switch_to_wireless_1: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_to_wireless_1, CommonCell::class.java) }
val android.app.Activity.switch_to_wireless_2: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_to_wireless_2, CommonCell::class.java) }
val android.app.Activity.switch_to_wireless_3: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_to_wireless_3, CommonCell::class.java) }
val android.app.Activity.switch_to_wireless_info_1: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_to_wireless_info_1, CommonCell::class.java) }
val android.app.Activity.switch_to_wireless_info_2: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_to_wireless_info_2, CommonCell::class.java) }
val android.app.Activity.switch_to_wireless_info_3: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_to_wireless_info_3, CommonCell::class.java) }
val android.app.Activity.switch_wireless_info_1: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_wireless_info_1, CommonCell::class.java) }
/**
 * Each of the three groups lists the same sixteen ids in the same order, so a new id must be added
 * to all three groups to be reachable from every receiver.
 */
val android.app.Activity.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java) }
/**
 * The Fragment forms extend androidx.fragment.app.Fragment, not the platform Fragment class, and
 * use the same cast, so a Fragment that does not implement ViewOwner throws ClassCastException on
 * any read.
 */
val androidx.fragment.app.Fragment.fragment_root_layout: android.widget.LinearLayout get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.fragment_root_layout, LinearLayout::class.java) }
val androidx.fragment.app.Fragment.list_hint_switch_local: android.widget.LinearLayout get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.list_hint_switch_local, LinearLayout::class.java) }
/**
 * As in the other two groups, this id is requested as plain View.
 */
val androidx.fragment.app.Fragment.list_hint_switch_to_wireless: android.view.View get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.list_hint_switch_to_wireless, View::class.java) }
val androidx.fragment.app.Fragment.list_hint_switch_wireless: android.widget.LinearLayout get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.list_hint_switch_wireless, LinearLayout::class.java) }
val androidx.fragment.app.Fragment.swipe_refresh_layout: android.widget.ScrollView get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.swipe_refresh_layout, ScrollView::class.java) }
val androidx.fragment.app.Fragment.switch_local_info_1: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_local_info_1, CommonCell::class.java) }
val androidx.fragment.app.Fragment.switch_local_info_2: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_local_info_2, CommonCell::class.java) }
val androidx.fragment.app.Fragment.switch_local_info_3: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_local_info_3, CommonCell::class.java) }
/**
 * These getters do nothing specific to Fragment; the result comes entirely from the call to
 * findViewByIdCached on the cast Fragment.
 */
val androidx.fragment.app.Fragment.switch_to_wireless_1: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_to_wireless_1, CommonCell::class.java) }
val androidx.fragment.app.Fragment.switch_to_wireless_2: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_to_wireless_2, CommonCell::class.java) }
val androidx.fragment.app.Fragment.switch_to_wireless_3: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_to_wireless_3, CommonCell::class.java) }
val androidx.fragment.app.Fragment.switch_to_wireless_info_1: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_to_wireless_info_1, CommonCell::class.java) }
val androidx.fragment.app.Fragment.switch_to_wireless_info_2: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_to_wireless_info_2, CommonCell::class.java) }
val androidx.fragment.app.Fragment.switch_to_wireless_info_3: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_to_wireless_info_3, CommonCell::class.java) }
/**
 * Kotlin picks an extension by the static type of the receiver, so an expression typed as a
 * Fragment uses this group, while one typed only as ViewOwner can reach the private group, and
 * only inside this file.
 */
val androidx.fragment.app.Fragment.switch_wireless_info_1: com.evririo.melnovik.common.ui.cell.CommonCell get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.switch_wireless_info_1, CommonCell::class.java) }
val androidx.fragment.app.Fragment.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java) }
