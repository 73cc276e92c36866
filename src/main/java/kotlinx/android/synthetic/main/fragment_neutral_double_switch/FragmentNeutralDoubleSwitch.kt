/*
 * Turns the ids of one layout into typed properties at three receiver levels. A private
 * com.cytavel.kace.ViewOwner block, a public android.app.Activity block and a public
 * androidx.fragment.app.Fragment block list the same ids with the same types. Each getter ends in
 * one call to findViewByIdCached on a ViewOwner, passing the owner as its first argument along
 * with the id and the expected Java class. This file holds no state, and the properties can be
 * read in any order. Any caching, or any failure on a missing id, belongs to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.fragment_neutral_double_switch

/**
 * Synthetic Activity.xx Extensions.
 */

private val com.cytavel.kace.ViewOwner.iv_double_switch_left: android.widget.ImageView
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.iv_double_switch_left, android.widget.ImageView::class.java)

/**
 * The left and right getters for the double switch, the service icon and the loading spinner
 * differ only in their id suffix, so a type change on one side belongs on its partner and in both
 * public blocks below.
 */
private val com.cytavel.kace.ViewOwner.iv_double_switch_right: android.widget.ImageView
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.iv_double_switch_right, android.widget.ImageView::class.java)

/**
 * Each private getter calls findViewByIdCached on this and also passes this, so the owner is both
 * the object asked and the first argument.
 */
private val com.cytavel.kace.ViewOwner.iv_service_icon_left: android.widget.ImageView
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.iv_service_icon_left, android.widget.ImageView::class.java)

private val com.cytavel.kace.ViewOwner.iv_service_icon_right: android.widget.ImageView
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.iv_service_icon_right, android.widget.ImageView::class.java)

/**
 * The only androidx.constraintlayout type in the file; the declared type and the class literal
 * name the same class, so the result comes back typed with no cast here.
 */
private val com.cytavel.kace.ViewOwner.layout_area_electricity: androidx.constraintlayout.widget.ConstraintLayout
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.layout_area_electricity, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * The four Space getters that follow differ only in id, and each returns its view as
 * android.widget.Space.
 */
private val com.cytavel.kace.ViewOwner.space_bottom: android.widget.Space
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.space_bottom, android.widget.Space::class.java)

private val com.cytavel.kace.ViewOwner.space_but_text_center: android.widget.Space
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.space_but_text_center, android.widget.Space::class.java)

private val com.cytavel.kace.ViewOwner.space_center: android.widget.Space
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.space_center, android.widget.Space::class.java)

private val com.cytavel.kace.ViewOwner.space_upper: android.widget.Space
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.space_upper, android.widget.Space::class.java)

/**
 * The loading pair is typed com.evririo.melnovik.common.ui.loading.SpinView, so callers get that
 * class's members and not those of an android.widget type.
 */
private val com.cytavel.kace.ViewOwner.sv_left_loading: com.evririo.melnovik.common.ui.loading.SpinView
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.sv_left_loading, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

/**
 * Paired with sv_left_loading; both use the same SpinView class with distinct ids, so swapping the
 * ids would swap left and right with no error.
 */
private val com.cytavel.kace.ViewOwner.sv_right_loading: com.evririo.melnovik.common.ui.loading.SpinView
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.sv_right_loading, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

/**
 * The electricity and power texts come in value and _description pairs, each with its own id and
 * its own TextView lookup.
 */
private val com.cytavel.kace.ViewOwner.tv_electricity_per_day: android.widget.TextView
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.tv_electricity_per_day, android.widget.TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_electricity_per_day_description: android.widget.TextView
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.tv_electricity_per_day_description, android.widget.TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_electricity_per_month: android.widget.TextView
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.tv_electricity_per_month, android.widget.TextView::class.java)

/**
 * The month description pairs with tv_electricity_per_month, just as the day description pairs
 * with tv_electricity_per_day.
 */
private val com.cytavel.kace.ViewOwner.tv_electricity_per_month_description: android.widget.TextView
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.tv_electricity_per_month_description, android.widget.TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_power: android.widget.TextView
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.tv_power, android.widget.TextView::class.java)

/**
 * Last private getter; the private block holds seventeen ids, and each public block below repeats
 * them in the same order.
 */
private val com.cytavel.kace.ViewOwner.tv_power_description: android.widget.TextView
    get() = this.findViewByIdCached(this, com.evririo.melnovik.R.id.tv_power_description, android.widget.TextView::class.java)

/**
 * The private versions above are reachable only inside this file. These public Activity versions
 * repeat the same ids and types but first cast this to com.cytavel.kace.ViewOwner, which throws
 * ClassCastException for any other Activity.
 */
val android.app.Activity.iv_double_switch_left: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_double_switch_left, android.widget.ImageView::class.java)

/**
 * Here this is cast to com.cytavel.kace.ViewOwner to make the call and is also passed uncast as
 * the first argument, so both name one Activity object.
 */
val android.app.Activity.iv_double_switch_right: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_double_switch_right, android.widget.ImageView::class.java)

val android.app.Activity.iv_service_icon_left: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_service_icon_left, android.widget.ImageView::class.java)

val android.app.Activity.iv_service_icon_right: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_service_icon_right, android.widget.ImageView::class.java)

/**
 * Reads the same ConstraintLayout id as the private getter; a type change must be made here, in
 * the private block and in the Fragment block.
 */
val android.app.Activity.layout_area_electricity: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.layout_area_electricity, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val android.app.Activity.space_bottom: android.widget.Space
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.space_bottom, android.widget.Space::class.java)

val android.app.Activity.space_but_text_center: android.widget.Space
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.space_but_text_center, android.widget.Space::class.java)

/**
 * space_center reads a Space like the other three spacers; only the id tells them apart.
 */
val android.app.Activity.space_center: android.widget.Space
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.space_center, android.widget.Space::class.java)

val android.app.Activity.space_upper: android.widget.Space
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.space_upper, android.widget.Space::class.java)

/**
 * The Activity spinner getters keep the SpinView type of the private ones, so code on an Activity
 * gets SpinView members directly.
 */
val android.app.Activity.sv_left_loading: com.evririo.melnovik.common.ui.loading.SpinView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.sv_left_loading, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

val android.app.Activity.sv_right_loading: com.evririo.melnovik.common.ui.loading.SpinView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.sv_right_loading, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

val android.app.Activity.tv_electricity_per_day: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_electricity_per_day, android.widget.TextView::class.java)

val android.app.Activity.tv_electricity_per_day_description: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_electricity_per_day_description, android.widget.TextView::class.java)

/**
 * Day and month getters sit side by side in each block; a new period added to one block needs
 * matching lines in the other two to keep the blocks the same.
 */
val android.app.Activity.tv_electricity_per_month: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_electricity_per_month, android.widget.TextView::class.java)

val android.app.Activity.tv_electricity_per_month_description: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_electricity_per_month_description, android.widget.TextView::class.java)

val android.app.Activity.tv_power: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_power, android.widget.TextView::class.java)

/**
 * The Activity block ends here with the same seventeen ids as the private block.
 */
val android.app.Activity.tv_power_description: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_power_description, android.widget.TextView::class.java)

/**
 * Synthetic Fragment.xx Extensions.
 */

val androidx.fragment.app.Fragment.iv_double_switch_left: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_double_switch_left, android.widget.ImageView::class.java)

/**
 * The Fragment versions behave like the Activity ones. The Fragment is cast to com.cytavel.kace.ViewOwner
 * and also passed as the first argument, so a Fragment of another type fails on any read.
 */
val androidx.fragment.app.Fragment.iv_double_switch_right: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_double_switch_right, android.widget.ImageView::class.java)

/**
 * From here on each Fragment getter mirrors the Activity getter of the same name, id and type, and
 * differs only in the receiver.
 */
val androidx.fragment.app.Fragment.iv_service_icon_left: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_service_icon_left, android.widget.ImageView::class.java)

val androidx.fragment.app.Fragment.iv_service_icon_right: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_service_icon_right, android.widget.ImageView::class.java)

/**
 * Reads the same layout_area_electricity id as the Activity getter: two receivers, one id and one
 * class.
 */
val androidx.fragment.app.Fragment.layout_area_electricity: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.layout_area_electricity, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val androidx.fragment.app.Fragment.space_bottom: android.widget.Space
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.space_bottom, android.widget.Space::class.java)

val androidx.fragment.app.Fragment.space_but_text_center: android.widget.Space
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.space_but_text_center, android.widget.Space::class.java)

/**
 * space_center and space_but_text_center are separate ids; mixing them up in an edit would change
 * which Space a caller gets.
 */
val androidx.fragment.app.Fragment.space_center: android.widget.Space
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.space_center, android.widget.Space::class.java)

val androidx.fragment.app.Fragment.space_upper: android.widget.Space
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.space_upper, android.widget.Space::class.java)

val androidx.fragment.app.Fragment.sv_left_loading: com.evririo.melnovik.common.ui.loading.SpinView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.sv_left_loading, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

/**
 * sv_right_loading reads its own id; keep it distinct from sv_left_loading in every block, or both
 * properties return one view.
 */
val androidx.fragment.app.Fragment.sv_right_loading: com.evririo.melnovik.common.ui.loading.SpinView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.sv_right_loading, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

val androidx.fragment.app.Fragment.tv_electricity_per_day: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_electricity_per_day, android.widget.TextView::class.java)

/**
 * The day description getter shares its class with tv_electricity_per_day, so only the id decides
 * which text a caller edits.
 */
val androidx.fragment.app.Fragment.tv_electricity_per_day_description: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_electricity_per_day_description, android.widget.TextView::class.java)

/**
 * Like the other TextView getters, this one returns android.widget.TextView, so its text can be
 * set without a cast.
 */
val androidx.fragment.app.Fragment.tv_electricity_per_month: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_electricity_per_month, android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.tv_electricity_per_month_description: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_electricity_per_month_description, android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.tv_power: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_power, android.widget.TextView::class.java)

/**
 * Last Fragment getter, closing the third list of the same seventeen ids; any id added to one
 * block needs a line in the other two.
 */
val androidx.fragment.app.Fragment.tv_power_description: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_power_description, android.widget.TextView::class.java)
