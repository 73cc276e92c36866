/*
 * Exposes each view of the lm_camera_fragment_guide_setting2 layout as a read-only extension
 * property on Activity and Fragment. Every public property casts its receiver to ViewOwner and
 * reads a private inline property on ViewOwner. That inline property passes the owner, the view's
 * R.id constant and the expected widget class to findViewByIdCached. No state is held here, so any
 * lookup or reuse happens in findViewByIdCached and the ViewOwner instance. Adding a view means
 * adding the same three-line pattern with a matching id and class.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_setting2

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

// Cached view accessors for the lm_camera_fragment_guide_setting2 layout.

private inline val ViewOwner.blueSpace: View get() = findViewByIdCached(this, R.id.blueSpace, View::class.java)

/**
 * The private getter is inline, so its body is copied into the public accessors. After the cast,
 * Activity.blueSpace therefore becomes a direct call to findViewByIdCached(activity,
 * R.id.blueSpace, View::class.java).
 */
val Activity.blueSpace: View get() = (this as ViewOwner).blueSpace
/**
 * The unchecked as cast throws ClassCastException when a Fragment that does not implement
 * ViewOwner reads this property. The same holds for every Activity and Fragment accessor in this
 * file.
 */
val Fragment.blueSpace: View get() = (this as ViewOwner).blueSpace


/**
 * The Class argument always names the same type as the property, here Button for both btnJump and
 * btnNext, so callers receive a Button without casting.
 */
private inline val ViewOwner.btnJump: Button get() = findViewByIdCached(this, R.id.btnJump, Button::class.java)

/**
 * These properties have getters only and no backing field. Each read repeats the cast and the
 * findViewByIdCached call, so a caller that wants one lookup should keep the returned reference
 * itself.
 */
val Activity.btnJump: Button get() = (this as ViewOwner).btnJump
val Fragment.btnJump: Button get() = (this as ViewOwner).btnJump


private inline val ViewOwner.btnNext: Button get() = findViewByIdCached(this, R.id.btnNext, Button::class.java)

val Activity.btnNext: Button get() = (this as ViewOwner).btnNext
val Fragment.btnNext: Button get() = (this as ViewOwner).btnNext


/**
 * Every property name copies its layout id exactly, including mixed case and underscores. Renaming
 * an id in the layout therefore means renaming the matching property here and at its callers.
 */
private inline val ViewOwner.clEnvironmenVertical: ConstraintLayout get() = findViewByIdCached(this, R.id.clEnvironmenVertical, ConstraintLayout::class.java)

val Activity.clEnvironmenVertical: ConstraintLayout get() = (this as ViewOwner).clEnvironmenVertical
val Fragment.clEnvironmenVertical: ConstraintLayout get() = (this as ViewOwner).clEnvironmenVertical


private inline val ViewOwner.clVideo_push: ConstraintLayout get() = findViewByIdCached(this, R.id.clVideo_push, ConstraintLayout::class.java)

val Activity.clVideo_push: ConstraintLayout get() = (this as ViewOwner).clVideo_push
val Fragment.clVideo_push: ConstraintLayout get() = (this as ViewOwner).clVideo_push


/**
 * This entry is typed RecyclerView, and that Class argument, not the spelling of the id, decides
 * the type callers receive.
 */
private inline val ViewOwner.cldetecting_events: RecyclerView get() = findViewByIdCached(this, R.id.cldetecting_events, RecyclerView::class.java)

val Activity.cldetecting_events: RecyclerView get() = (this as ViewOwner).cldetecting_events
val Fragment.cldetecting_events: RecyclerView get() = (this as ViewOwner).cldetecting_events


private inline val ViewOwner.ivBack: ImageView get() = findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

val Activity.ivBack: ImageView get() = (this as ViewOwner).ivBack
val Fragment.ivBack: ImageView get() = (this as ViewOwner).ivBack


private inline val ViewOwner.ivEnvironmen1: ImageView get() = findViewByIdCached(this, R.id.ivEnvironmen1, ImageView::class.java)

val Activity.ivEnvironmen1: ImageView get() = (this as ViewOwner).ivEnvironmen1
val Fragment.ivEnvironmen1: ImageView get() = (this as ViewOwner).ivEnvironmen1


private inline val ViewOwner.ivEnvironmen1Tip: TextView get() = findViewByIdCached(this, R.id.ivEnvironmen1Tip, TextView::class.java)

val Activity.ivEnvironmen1Tip: TextView get() = (this as ViewOwner).ivEnvironmen1Tip
val Fragment.ivEnvironmen1Tip: TextView get() = (this as ViewOwner).ivEnvironmen1Tip


private inline val ViewOwner.public_appbar: AppBarLayout get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

val Activity.public_appbar: AppBarLayout get() = (this as ViewOwner).public_appbar
val Fragment.public_appbar: AppBarLayout get() = (this as ViewOwner).public_appbar


private inline val ViewOwner.public_toolbar: Toolbar get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

val Activity.public_toolbar: Toolbar get() = (this as ViewOwner).public_toolbar
val Fragment.public_toolbar: Toolbar get() = (this as ViewOwner).public_toolbar


/**
 * switch_cloud_video and switch_push use the android.widget.Switch imported at the top, so code
 * that toggles them works with that platform class.
 */
private inline val ViewOwner.switch_cloud_video: Switch get() = findViewByIdCached(this, R.id.switch_cloud_video, Switch::class.java)

val Activity.switch_cloud_video: Switch get() = (this as ViewOwner).switch_cloud_video
val Fragment.switch_cloud_video: Switch get() = (this as ViewOwner).switch_cloud_video


private inline val ViewOwner.switch_push: Switch get() = findViewByIdCached(this, R.id.switch_push, Switch::class.java)

val Activity.switch_push: Switch get() = (this as ViewOwner).switch_push
val Fragment.switch_push: Switch get() = (this as ViewOwner).switch_push


private inline val ViewOwner.tvSettingHead: TextView get() = findViewByIdCached(this, R.id.tvSettingHead, TextView::class.java)

val Activity.tvSettingHead: TextView get() = (this as ViewOwner).tvSettingHead
val Fragment.tvSettingHead: TextView get() = (this as ViewOwner).tvSettingHead


private inline val ViewOwner.tvSettingHeadTip: TextView get() = findViewByIdCached(this, R.id.tvSettingHeadTip, TextView::class.java)

val Activity.tvSettingHeadTip: TextView get() = (this as ViewOwner).tvSettingHeadTip
val Fragment.tvSettingHeadTip: TextView get() = (this as ViewOwner).tvSettingHeadTip


private inline val ViewOwner.tvVideo_push: TextView get() = findViewByIdCached(this, R.id.tvVideo_push, TextView::class.java)

val Activity.tvVideo_push: TextView get() = (this as ViewOwner).tvVideo_push
val Fragment.tvVideo_push: TextView get() = (this as ViewOwner).tvVideo_push


private inline val ViewOwner.tv_cloud_video: TextView get() = findViewByIdCached(this, R.id.tv_cloud_video, TextView::class.java)

val Activity.tv_cloud_video: TextView get() = (this as ViewOwner).tv_cloud_video
val Fragment.tv_cloud_video: TextView get() = (this as ViewOwner).tv_cloud_video


private inline val ViewOwner.tv_push: TextView get() = findViewByIdCached(this, R.id.tv_push, TextView::class.java)

val Activity.tv_push: TextView get() = (this as ViewOwner).tv_push
val Fragment.tv_push: TextView get() = (this as ViewOwner).tv_push


private inline val ViewOwner.tvdetecting_events: TextView get() = findViewByIdCached(this, R.id.tvdetecting_events, TextView::class.java)

val Activity.tvdetecting_events: TextView get() = (this as ViewOwner).tvdetecting_events
val Fragment.tvdetecting_events: TextView get() = (this as ViewOwner).tvdetecting_events


/**
 * view2 and blueSpace are the only entries typed as plain View, so callers get just the base View
 * API for them.
 */
private inline val ViewOwner.view2: View get() = findViewByIdCached(this, R.id.view2, View::class.java)

val Activity.view2: View get() = (this as ViewOwner).view2
val Fragment.view2: View get() = (this as ViewOwner).view2
