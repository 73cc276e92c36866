/*
 * Gives any View typed, read-only extension properties for the widgets of the guide settings
 * layout, each passing its receiver, an R.id constant and the expected widget class to
 * ViewFinder.find. The getters are inline and have no backing field, so every read repeats the
 * lookup at the call site. A caller that touches the same widget many times can keep the result in
 * a local. The result depends on which view the property is read on, since that receiver is the
 * first argument.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_setting2.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Declared as plain View, so callers get only the View API and must cast if they need anything
 * more specific.
 */
public val View.view2: View
    inline get() = ViewFinder.find(this, R.id.view2, android.view.View::class.java)

public val View.tvSettingHead: TextView
    inline get() = ViewFinder.find(this, R.id.tvSettingHead, android.widget.TextView::class.java)

public val View.tvSettingHeadTip: TextView
    inline get() = ViewFinder.find(this, R.id.tvSettingHeadTip, android.widget.TextView::class.java)

public val View.btnJump: Button
    inline get() = ViewFinder.find(this, R.id.btnJump, android.widget.Button::class.java)

public val View.btnNext: Button
    inline get() = ViewFinder.find(this, R.id.btnNext, android.widget.Button::class.java)

public val View.blueSpace: View
    inline get() = ViewFinder.find(this, R.id.blueSpace, android.view.View::class.java)

public val View.ivEnvironmen1: ImageView
    inline get() = ViewFinder.find(this, R.id.ivEnvironmen1, android.widget.ImageView::class.java)

public val View.ivEnvironmen1Tip: TextView
    inline get() = ViewFinder.find(this, R.id.ivEnvironmen1Tip, android.widget.TextView::class.java)

public val View.clEnvironmenVertical: ConstraintLayout
    inline get() = ViewFinder.find(this, R.id.clEnvironmenVertical, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * Each property name is spelled exactly like its R.id field, underscores and letter case included,
 * so renaming a property without renaming the id breaks the pairing.
 */
public val View.tvdetecting_events: TextView
    inline get() = ViewFinder.find(this, R.id.tvdetecting_events, android.widget.TextView::class.java)

/**
 * The class literal passed here has to agree with the property's declared type, because that type
 * is what every caller receives.
 */
public val View.cldetecting_events: RecyclerView
    inline get() = ViewFinder.find(this, R.id.cldetecting_events, androidx.recyclerview.widget.RecyclerView::class.java)

public val View.tv_cloud_video: TextView
    inline get() = ViewFinder.find(this, R.id.tv_cloud_video, android.widget.TextView::class.java)

/**
 * This is the framework android.widget.Switch, matching the class literal given to the lookup, so
 * code that reads or sets its checked state works with that class.
 */
public val View.switch_cloud_video: Switch
    inline get() = ViewFinder.find(this, R.id.switch_cloud_video, android.widget.Switch::class.java)

public val View.ivBack: ImageView
    inline get() = ViewFinder.find(this, R.id.ivBack, android.widget.ImageView::class.java)

public val View.tv_push: TextView
    inline get() = ViewFinder.find(this, R.id.tv_push, android.widget.TextView::class.java)

public val View.switch_push: Switch
    inline get() = ViewFinder.find(this, R.id.switch_push, android.widget.Switch::class.java)

public val View.tvVideo_push: TextView
    inline get() = ViewFinder.find(this, R.id.tvVideo_push, android.widget.TextView::class.java)

public val View.clVideo_push: ConstraintLayout
    inline get() = ViewFinder.find(this, R.id.clVideo_push, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * public_toolbar and public_appbar are also declared for Activity and Fragment receivers in the
 * welcome package; the package a caller imports and the receiver type decide which one applies.
 */
public val View.public_toolbar: Toolbar
    inline get() = ViewFinder.find(this, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)

public val View.public_appbar: AppBarLayout
    inline get() = ViewFinder.find(this, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)
