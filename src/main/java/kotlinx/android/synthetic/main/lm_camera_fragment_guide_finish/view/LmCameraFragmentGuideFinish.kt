/*
 * Repeats the guide finish properties for plain View receivers: each getter calls ViewFinder.find
 * on the receiver with one id and class literal, so it needs no cast to ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_finish.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

internal val View.public_toolbar: Toolbar
    get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

internal val View.public_appbar: AppBarLayout
    get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

internal val View.ivBack: ImageView
    get() = ViewFinder.find(this, R.id.ivBack, ImageView::class.java)

internal val View.ivGif: ImageView
    get() = ViewFinder.find(this, R.id.ivGif, ImageView::class.java)

internal val View.tv_finish_setting_tip: TextView
    get() = ViewFinder.find(this, R.id.tv_finish_setting_tip, TextView::class.java)

internal val View.tv_finish_setting: TextView
    get() = ViewFinder.find(this, R.id.tv_finish_setting, TextView::class.java)

/**
 * Uses the same id constant as btnNext in the Activity and Fragment package; the two sets differ
 * only in receiver and lookup call.
 */
internal val View.btnNext: Button
    get() = ViewFinder.find(this, R.id.btnNext, Button::class.java)
