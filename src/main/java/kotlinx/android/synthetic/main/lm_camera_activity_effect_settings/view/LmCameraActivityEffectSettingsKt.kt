/*
 * Gives any View typed getters for the children of the effect-settings layout. Each property
 * passes its receiver, an id from the module's R class and the expected view class to
 * ViewFinder.find, and returns what that call yields. The file keeps no state, so every read goes
 * back to ViewFinder.find and the order of reads does not matter. JvmName fixes the class name
 * that Java callers see for these top-level getters.
 */
@file:JvmName("LmCameraActivityEffectSettingsKt")

package kotlinx.android.synthetic.main.lm_camera_activity_effect_settings.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.ui.LmCameraCustomSeekBar

/**
 * The receiver is the view that ViewFinder.find is given for R.id.card_view, and the class
 * argument VideoCardView matches the declared property type.
 */
val View.card_view: VideoCardView
	get() = ViewFinder.find(this, R.id.card_view, VideoCardView::class.java)

val View.clAutoSwitch: ConstraintLayout
	get() = ViewFinder.find(this, R.id.clAutoSwitch, ConstraintLayout::class.java)

val View.clDay: ConstraintLayout
	get() = ViewFinder.find(this, R.id.clDay, ConstraintLayout::class.java)

val View.clNight: ConstraintLayout
	get() = ViewFinder.find(this, R.id.clNight, ConstraintLayout::class.java)

val View.framelayout: FrameLayout
	get() = ViewFinder.find(this, R.id.framelayout, FrameLayout::class.java)

/**
 * Group is the ConstraintLayout helper, so this getter returns the helper object itself rather
 * than any of the views it references.
 */
val View.group: Group
	get() = ViewFinder.find(this, R.id.group, Group::class.java)

val View.public_appbar: AppBarLayout
	get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

val View.public_nav: ImageView
	get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

val View.public_toolbar: Toolbar
	get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

val View.public_toolbar_back: FrameLayout
	get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

val View.public_toolbar_right: TextView
	get() = ViewFinder.find(this, R.id.public_toolbar_right, TextView::class.java)

val View.public_toolbar_title: TextView
	get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * seekDay and seekNight both use the module's own LmCameraCustomSeekBar type, so callers get its
 * API without a cast.
 */
val View.seekDay: LmCameraCustomSeekBar
	get() = ViewFinder.find(this, R.id.seekDay, LmCameraCustomSeekBar::class.java)

val View.seekNight: LmCameraCustomSeekBar
	get() = ViewFinder.find(this, R.id.seekNight, LmCameraCustomSeekBar::class.java)

/**
 * space, space2, view2, viewDay and viewNight are typed as plain View, so callers get only the
 * base View API from them.
 */
val View.space: View
	get() = ViewFinder.find(this, R.id.space, View::class.java)

val View.space2: View
	get() = ViewFinder.find(this, R.id.space2, View::class.java)

/**
 * The class argument is the framework android.widget.Switch, and the property returns that type.
 */
val View.switch_cloud_video: Switch
	get() = ViewFinder.find(this, R.id.switch_cloud_video, Switch::class.java)

val View.tvDayLight: TextView
	get() = ViewFinder.find(this, R.id.tvDayLight, TextView::class.java)

val View.tvDayLightTitle: TextView
	get() = ViewFinder.find(this, R.id.tvDayLightTitle, TextView::class.java)

val View.tvDayLightValue: TextView
	get() = ViewFinder.find(this, R.id.tvDayLightValue, TextView::class.java)

val View.tvNightLight: TextView
	get() = ViewFinder.find(this, R.id.tvNightLight, TextView::class.java)

val View.tvNightLightTitle: TextView
	get() = ViewFinder.find(this, R.id.tvNightLightTitle, TextView::class.java)

val View.tvNightLightValue: TextView
	get() = ViewFinder.find(this, R.id.tvNightLightValue, TextView::class.java)

val View.tv_cloud_video: TextView
	get() = ViewFinder.find(this, R.id.tv_cloud_video, TextView::class.java)

val View.view2: View
	get() = ViewFinder.find(this, R.id.view2, View::class.java)

val View.viewDay: View
	get() = ViewFinder.find(this, R.id.viewDay, View::class.java)

val View.viewNight: View
	get() = ViewFinder.find(this, R.id.viewNight, View::class.java)
