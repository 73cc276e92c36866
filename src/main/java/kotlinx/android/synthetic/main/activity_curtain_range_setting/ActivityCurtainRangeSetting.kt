/*
 * Exposes the curtain range setting screen's views as extension properties in three forms: on
 * ViewOwner directly, and on Activity and Fragment through a cast to ViewOwner. Every form
 * forwards to findViewByIdCached, passing the owner both as receiver and as first argument, along
 * with an id from R and the class literal of the declared type. The properties have no backing
 * field, so each read repeats the call. Any state kept between reads lives behind
 * findViewByIdCached. All three sets list the same ten ids in the same order.
 */
package kotlinx.android.synthetic.main.activity_curtain_range_setting

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.BipartiteCurtainView
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.CurtainView

/**
 * The private ViewOwner forms need no cast because their receiver already exposes
 * findViewByIdCached. Being private, they are visible only inside this file.
 */
private val ViewOwner.curtain_view: BipartiteCurtainView get() = this.findViewByIdCached(this, R.id.curtain_view, com.evririo.melnovik.device.devicepage.subdevice.curtain.view.BipartiteCurtainView::class.java)
/**
 * curtain_view is a BipartiteCurtainView, while the left and right panels are CurtainView
 * instances with their own ids. Each of the three is looked up by its own id and is never reached
 * through another.
 */
private val ViewOwner.curtain_view_left: CurtainView get() = this.findViewByIdCached(this, R.id.curtain_view_left, com.evririo.melnovik.device.devicepage.subdevice.curtain.view.CurtainView::class.java)
private val ViewOwner.curtain_view_right: CurtainView get() = this.findViewByIdCached(this, R.id.curtain_view_right, com.evririo.melnovik.device.devicepage.subdevice.curtain.view.CurtainView::class.java)
private val ViewOwner.iv_curtain_rod: ImageView get() = this.findViewByIdCached(this, R.id.iv_curtain_rod, android.widget.ImageView::class.java)
private val ViewOwner.layout_curtain_config_success: LinearLayout get() = this.findViewByIdCached(this, R.id.layout_curtain_config_success, android.widget.LinearLayout::class.java)
private val ViewOwner.title_bar: TitleBar get() = this.findViewByIdCached(this, R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)
private val ViewOwner.tv_config_curtain_range: TextView get() = this.findViewByIdCached(this, R.id.tv_config_curtain_range, android.widget.TextView::class.java)
private val ViewOwner.tv_curtain_range_tip_one: TextView get() = this.findViewByIdCached(this, R.id.tv_curtain_range_tip_one, android.widget.TextView::class.java)
private val ViewOwner.tv_curtain_range_tip_two: TextView get() = this.findViewByIdCached(this, R.id.tv_curtain_range_tip_two, android.widget.TextView::class.java)
private val ViewOwner.tv_curtain_state: TextView get() = this.findViewByIdCached(this, R.id.tv_curtain_state, android.widget.TextView::class.java)
/**
 * The Activity getters cast with as, so an Activity that does not implement ViewOwner throws
 * ClassCastException on the first read instead of yielding null. let then hands the cast owner to
 * the lookup as both receiver and argument.
 */
val Activity.curtain_view: BipartiteCurtainView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.curtain_view, com.evririo.melnovik.device.devicepage.subdevice.curtain.view.BipartiteCurtainView::class.java) }
val Activity.curtain_view_left: CurtainView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.curtain_view_left, com.evririo.melnovik.device.devicepage.subdevice.curtain.view.CurtainView::class.java) }
val Activity.curtain_view_right: CurtainView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.curtain_view_right, com.evririo.melnovik.device.devicepage.subdevice.curtain.view.CurtainView::class.java) }
val Activity.iv_curtain_rod: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_curtain_rod, android.widget.ImageView::class.java) }
val Activity.layout_curtain_config_success: LinearLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_curtain_config_success, android.widget.LinearLayout::class.java) }
/**
 * The curtain range guide package also declares an Activity and a Fragment title_bar with the same
 * id and type. Since both are top-level in different packages, a file that star-imports both
 * packages gets an ambiguous reference.
 */
val Activity.title_bar: TitleBar get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java) }
/**
 * The text views are typed TextView. The class literal here must stay android.widget.TextView
 * unless the property's type changes along with it.
 */
val Activity.tv_config_curtain_range: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_config_curtain_range, android.widget.TextView::class.java) }
val Activity.tv_curtain_range_tip_one: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_curtain_range_tip_one, android.widget.TextView::class.java) }
val Activity.tv_curtain_range_tip_two: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_curtain_range_tip_two, android.widget.TextView::class.java) }
val Activity.tv_curtain_state: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_curtain_state, android.widget.TextView::class.java) }
/**
 * The Fragment getters follow the same cast rule as the Activity getters: a Fragment that does not
 * implement ViewOwner throws ClassCastException when any of them is read.
 */
val Fragment.curtain_view: BipartiteCurtainView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.curtain_view, com.evririo.melnovik.device.devicepage.subdevice.curtain.view.BipartiteCurtainView::class.java) }
val Fragment.curtain_view_left: CurtainView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.curtain_view_left, com.evririo.melnovik.device.devicepage.subdevice.curtain.view.CurtainView::class.java) }
val Fragment.curtain_view_right: CurtainView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.curtain_view_right, com.evririo.melnovik.device.devicepage.subdevice.curtain.view.CurtainView::class.java) }
val Fragment.iv_curtain_rod: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_curtain_rod, android.widget.ImageView::class.java) }
val Fragment.layout_curtain_config_success: LinearLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_curtain_config_success, android.widget.LinearLayout::class.java) }
val Fragment.title_bar: TitleBar get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java) }
val Fragment.tv_config_curtain_range: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_config_curtain_range, android.widget.TextView::class.java) }
val Fragment.tv_curtain_range_tip_one: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_curtain_range_tip_one, android.widget.TextView::class.java) }
val Fragment.tv_curtain_range_tip_two: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_curtain_range_tip_two, android.widget.TextView::class.java) }
/**
 * tv_curtain_state closes the Fragment set. That set matches the Activity set above id for id and
 * in the same order, so both hosts expose the same ten views.
 */
val Fragment.tv_curtain_state: TextView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_curtain_state, android.widget.TextView::class.java) }
