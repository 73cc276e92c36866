/*
 * Gives Activity and Fragment code typed access, by property name, to the views of one settings
 * screen: a toolbar block, a video card, day and night seek bars with their labels, a cloud video
 * switch and several plain views. Each property is an inline getter with no backing field, so
 * every read calls the owner's findViewByIdCached with the owner itself, the id and the expected
 * class. The public getters first cast the Activity or Fragment to ViewOwner, so that cast must
 * succeed before any view here can be read. No property depends on another, so they may be read in
 * any order.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_effect_settings

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.ui.LmCameraCustomSeekBar

/**
 * The private ViewOwner forms start here. They are reachable only from this file, and each one
 * passes the owner as both the receiver and the first argument of findViewByIdCached.
 */
private inline val ViewOwner.card_view: VideoCardView
  get(): VideoCardView = findViewByIdCached(this, R.id.card_view, VideoCardView::class.java)
/**
 * Typed as ConstraintLayout, so callers get the container itself; any child inside it needs its
 * own property or lookup.
 */
private inline val ViewOwner.clAutoSwitch: ConstraintLayout
  get(): ConstraintLayout = findViewByIdCached(this, R.id.clAutoSwitch, ConstraintLayout::class.java)
private inline val ViewOwner.clDay: ConstraintLayout
  get(): ConstraintLayout = findViewByIdCached(this, R.id.clDay, ConstraintLayout::class.java)
private inline val ViewOwner.clNight: ConstraintLayout
  get(): ConstraintLayout = findViewByIdCached(this, R.id.clNight, ConstraintLayout::class.java)
/**
 * The id is R.id.framelayout. It is distinct from the container ids in the other layout packages,
 * so those properties never return this view.
 */
private inline val ViewOwner.framelayout: FrameLayout
  get(): FrameLayout = findViewByIdCached(this, R.id.framelayout, FrameLayout::class.java)
/**
 * This is the androidx ConstraintLayout Group. Changing its visibility applies to every view it
 * references, so this one property can show or hide several views together.
 */
private inline val ViewOwner.group: Group
  get(): Group = findViewByIdCached(this, R.id.group, Group::class.java)
/**
 * AppBarLayout comes from the Material components library, so callers can use its members without
 * casting.
 */
private inline val ViewOwner.public_appbar: AppBarLayout
  get(): AppBarLayout = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)
private inline val ViewOwner.public_nav: ImageView
  get(): ImageView = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)
/**
 * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, and the class passed to the
 * lookup is that same one.
 */
private inline val ViewOwner.public_toolbar: Toolbar
  get(): Toolbar = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
/**
 * Declared as a FrameLayout, not a button. Click handling for it is whatever the caller attaches
 * to that layout.
 */
private inline val ViewOwner.public_toolbar_back: FrameLayout
  get(): FrameLayout = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)
private inline val ViewOwner.public_toolbar_right: TextView
  get(): TextView = findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)
private inline val ViewOwner.public_toolbar_title: TextView
  get(): TextView = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)
/**
 * Typed as the module's own LmCameraCustomSeekBar rather than a platform SeekBar, so callers reach
 * its members directly. seekNight below follows the same pattern with its own id.
 */
private inline val ViewOwner.seekDay: LmCameraCustomSeekBar
  get(): LmCameraCustomSeekBar = findViewByIdCached(this, R.id.seekDay, LmCameraCustomSeekBar::class.java)
private inline val ViewOwner.seekNight: LmCameraCustomSeekBar
  get(): LmCameraCustomSeekBar = findViewByIdCached(this, R.id.seekNight, LmCameraCustomSeekBar::class.java)
/**
 * Declared as plain View, so only View members are available without a further cast. space2 is the
 * same with a separate id.
 */
private inline val ViewOwner.space: View
  get(): View = findViewByIdCached(this, R.id.space, View::class.java)
private inline val ViewOwner.space2: View
  get(): View = findViewByIdCached(this, R.id.space2, View::class.java)
/**
 * This is the platform android.widget.Switch, not the AppCompat or Material switch classes.
 */
private inline val ViewOwner.switch_cloud_video: Switch
  get(): Switch = findViewByIdCached(this, R.id.switch_cloud_video, Switch::class.java)
/**
 * tvDayLight, tvDayLightTitle and tvDayLightValue are three separate TextView ids. Each is fetched
 * on its own call, and none is read through another.
 */
private inline val ViewOwner.tvDayLight: TextView
  get(): TextView = findViewByIdCached(this, R.id.tvDayLight, TextView::class.java)
private inline val ViewOwner.tvDayLightTitle: TextView
  get(): TextView = findViewByIdCached(this, R.id.tvDayLightTitle, TextView::class.java)
private inline val ViewOwner.tvDayLightValue: TextView
  get(): TextView = findViewByIdCached(this, R.id.tvDayLightValue, TextView::class.java)
/**
 * The night labels mirror the three day labels one for one, each with its own id.
 */
private inline val ViewOwner.tvNightLight: TextView
  get(): TextView = findViewByIdCached(this, R.id.tvNightLight, TextView::class.java)
private inline val ViewOwner.tvNightLightTitle: TextView
  get(): TextView = findViewByIdCached(this, R.id.tvNightLightTitle, TextView::class.java)
private inline val ViewOwner.tvNightLightValue: TextView
  get(): TextView = findViewByIdCached(this, R.id.tvNightLightValue, TextView::class.java)
private inline val ViewOwner.tv_cloud_video: TextView
  get(): TextView = findViewByIdCached(this, R.id.tv_cloud_video, TextView::class.java)
/**
 * Typed as View like space, space2, viewDay and viewNight, so the lookup asks only for
 * View::class.java.
 */
private inline val ViewOwner.view2: View
  get(): View = findViewByIdCached(this, R.id.view2, View::class.java)
private inline val ViewOwner.viewDay: View
  get(): View = findViewByIdCached(this, R.id.viewDay, View::class.java)
private inline val ViewOwner.viewNight: View
  get(): View = findViewByIdCached(this, R.id.viewNight, View::class.java)

/**
 * The Activity forms start here. Every read repeats the cast to ViewOwner, so an Activity that
 * does not implement it throws ClassCastException on any of these properties.
 */
public inline val Activity.card_view: VideoCardView
  get(): VideoCardView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.card_view, VideoCardView::class.java) }
public inline val Activity.clAutoSwitch: ConstraintLayout
  get(): ConstraintLayout = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.clAutoSwitch, ConstraintLayout::class.java) }
public inline val Activity.clDay: ConstraintLayout
  get(): ConstraintLayout = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.clDay, ConstraintLayout::class.java) }
public inline val Activity.clNight: ConstraintLayout
  get(): ConstraintLayout = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.clNight, ConstraintLayout::class.java) }
/**
 * The same id and class as the private framelayout form, reached through the cast instead of a
 * ViewOwner receiver.
 */
public inline val Activity.framelayout: FrameLayout
  get(): FrameLayout = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.framelayout, FrameLayout::class.java) }
/**
 * Returns the Group helper. Toggling its visibility from the Activity affects the views it
 * references, not the Group's own bounds.
 */
public inline val Activity.group: Group
  get(): Group = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.group, Group::class.java) }
public inline val Activity.public_appbar: AppBarLayout
  get(): AppBarLayout = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.public_appbar, AppBarLayout::class.java) }
public inline val Activity.public_nav: ImageView
  get(): ImageView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.public_nav, ImageView::class.java) }
/**
 * Callers that install this as the action bar get the same instance each lookup returns for
 * R.id.public_toolbar. This file does no such setup itself.
 */
public inline val Activity.public_toolbar: Toolbar
  get(): Toolbar = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.public_toolbar, Toolbar::class.java) }
public inline val Activity.public_toolbar_back: FrameLayout
  get(): FrameLayout = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.public_toolbar_back, FrameLayout::class.java) }
public inline val Activity.public_toolbar_right: TextView
  get(): TextView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.public_toolbar_right, TextView::class.java) }
public inline val Activity.public_toolbar_title: TextView
  get(): TextView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.public_toolbar_title, TextView::class.java) }
/**
 * Inline with no stored field: reading seekDay twice makes two casts and two findViewByIdCached
 * calls, each with R.id.seekDay and LmCameraCustomSeekBar::class.java. Hold the result in a local
 * when it is used repeatedly.
 */
public inline val Activity.seekDay: LmCameraCustomSeekBar
  get(): LmCameraCustomSeekBar = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.seekDay, LmCameraCustomSeekBar::class.java) }
public inline val Activity.seekNight: LmCameraCustomSeekBar
  get(): LmCameraCustomSeekBar = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.seekNight, LmCameraCustomSeekBar::class.java) }
public inline val Activity.space: View
  get(): View = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.space, View::class.java) }
public inline val Activity.space2: View
  get(): View = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.space2, View::class.java) }
/**
 * Typed as Switch, so state and listener calls go straight to the platform switch.
 */
public inline val Activity.switch_cloud_video: Switch
  get(): Switch = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.switch_cloud_video, Switch::class.java) }
public inline val Activity.tvDayLight: TextView
  get(): TextView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tvDayLight, TextView::class.java) }
public inline val Activity.tvDayLightTitle: TextView
  get(): TextView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tvDayLightTitle, TextView::class.java) }
/**
 * The value label is separate from tvDayLight and tvDayLightTitle. Setting its text changes only
 * this view.
 */
public inline val Activity.tvDayLightValue: TextView
  get(): TextView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tvDayLightValue, TextView::class.java) }
public inline val Activity.tvNightLight: TextView
  get(): TextView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tvNightLight, TextView::class.java) }
public inline val Activity.tvNightLightTitle: TextView
  get(): TextView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tvNightLightTitle, TextView::class.java) }
/**
 * The night value label is looked up independently of seekNight. This file links no seek bar to
 * its label.
 */
public inline val Activity.tvNightLightValue: TextView
  get(): TextView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tvNightLightValue, TextView::class.java) }
public inline val Activity.tv_cloud_video: TextView
  get(): TextView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_cloud_video, TextView::class.java) }
public inline val Activity.view2: View
  get(): View = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view2, View::class.java) }
/**
 * viewDay and viewNight return plain Views under separate ids, so one may be changed without
 * touching the other.
 */
public inline val Activity.viewDay: View
  get(): View = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.viewDay, View::class.java) }
public inline val Activity.viewNight: View
  get(): View = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.viewNight, View::class.java) }
/**
 * The Fragment forms mirror the Activity ones id for id and share their names. Kotlin chooses
 * between them by the receiver's static type.
 */
public inline val Fragment.card_view: VideoCardView
  get(): VideoCardView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.card_view, VideoCardView::class.java) }
/**
 * The cast is on the Fragment itself, so the Fragment class must implement ViewOwner. Hosting it
 * in a ViewOwner Activity is not enough.
 */
public inline val Fragment.clAutoSwitch: ConstraintLayout
  get(): ConstraintLayout = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.clAutoSwitch, ConstraintLayout::class.java) }
public inline val Fragment.clDay: ConstraintLayout
  get(): ConstraintLayout = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.clDay, ConstraintLayout::class.java) }
public inline val Fragment.clNight: ConstraintLayout
  get(): ConstraintLayout = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.clNight, ConstraintLayout::class.java) }
public inline val Fragment.framelayout: FrameLayout
  get(): FrameLayout = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.framelayout, FrameLayout::class.java) }
/**
 * The same Group id as the Activity form. A Fragment and an Activity that both own this layout
 * each resolve their own Group through their own lookup.
 */
public inline val Fragment.group: Group
  get(): Group = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.group, Group::class.java) }
public inline val Fragment.public_appbar: AppBarLayout
  get(): AppBarLayout = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.public_appbar, AppBarLayout::class.java) }
public inline val Fragment.public_nav: ImageView
  get(): ImageView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.public_nav, ImageView::class.java) }
/**
 * The class passed is the androidx.appcompat Toolbar, matching the Activity and private forms.
 */
public inline val Fragment.public_toolbar: Toolbar
  get(): Toolbar = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.public_toolbar, Toolbar::class.java) }
public inline val Fragment.public_toolbar_back: FrameLayout
  get(): FrameLayout = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.public_toolbar_back, FrameLayout::class.java) }
public inline val Fragment.public_toolbar_right: TextView
  get(): TextView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.public_toolbar_right, TextView::class.java) }
public inline val Fragment.public_toolbar_title: TextView
  get(): TextView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.public_toolbar_title, TextView::class.java) }
/**
 * Like every property here, each read calls findViewByIdCached again with the Fragment as the
 * owner.
 */
public inline val Fragment.seekDay: LmCameraCustomSeekBar
  get(): LmCameraCustomSeekBar = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.seekDay, LmCameraCustomSeekBar::class.java) }
public inline val Fragment.seekNight: LmCameraCustomSeekBar
  get(): LmCameraCustomSeekBar = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.seekNight, LmCameraCustomSeekBar::class.java) }
public inline val Fragment.space: View
  get(): View = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.space, View::class.java) }
public inline val Fragment.space2: View
  get(): View = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.space2, View::class.java) }
/**
 * The same switch id, R.id.switch_cloud_video, that the Activity form uses, read through the
 * Fragment's own ViewOwner lookup.
 */
public inline val Fragment.switch_cloud_video: Switch
  get(): Switch = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.switch_cloud_video, Switch::class.java) }
public inline val Fragment.tvDayLight: TextView
  get(): TextView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tvDayLight, TextView::class.java) }
public inline val Fragment.tvDayLightTitle: TextView
  get(): TextView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tvDayLightTitle, TextView::class.java) }
public inline val Fragment.tvDayLightValue: TextView
  get(): TextView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tvDayLightValue, TextView::class.java) }
/**
 * The three night TextViews below use three separate ids, read one call each, just like their day
 * counterparts.
 */
public inline val Fragment.tvNightLight: TextView
  get(): TextView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tvNightLight, TextView::class.java) }
public inline val Fragment.tvNightLightTitle: TextView
  get(): TextView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tvNightLightTitle, TextView::class.java) }
public inline val Fragment.tvNightLightValue: TextView
  get(): TextView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tvNightLightValue, TextView::class.java) }
/**
 * This cloud video label has its own id, so reading it is independent of the switch property.
 */
public inline val Fragment.tv_cloud_video: TextView
  get(): TextView = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_cloud_video, TextView::class.java) }
public inline val Fragment.view2: View
  get(): View = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view2, View::class.java) }
public inline val Fragment.viewDay: View
  get(): View = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.viewDay, View::class.java) }
/**
 * The last Fragment form. Together with the Activity and private forms, each id in this layout
 * package is exposed with the same class on every receiver.
 */
public inline val Fragment.viewNight: View
  get(): View = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.viewNight, View::class.java) }
