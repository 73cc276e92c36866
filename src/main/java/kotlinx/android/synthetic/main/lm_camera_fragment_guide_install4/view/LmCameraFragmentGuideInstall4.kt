/*
 * Exposes nine widgets of the same layout on a View receiver, with each getter resolving its id
 * and class through ViewFinder.find on every read and keeping no state between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_install4.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each getter passes the receiver, an id from the camera module's R and the expected widget class
 * to ViewFinder.find on every read.
 */
public val View.btnJump: Button
    get() = ViewFinder.find(this, R.id.btnJump, Button::class.java)

/**
 * Unlike the Activity and Fragment properties, these getters take the View directly with no
 * ViewOwner cast, so any View, such as one returned by inflation, can be the receiver regardless
 * of its class.
 */
public val View.btnNext: Button
    get() = ViewFinder.find(this, R.id.btnNext, Button::class.java)

public val View.cvGuide: CardView
    get() = ViewFinder.find(this, R.id.cvGuide, CardView::class.java)

public val View.ivBack: ImageView
    get() = ViewFinder.find(this, R.id.ivBack, ImageView::class.java)

public val View.public_appbar: AppBarLayout
    get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_toolbar: Toolbar
    get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

public val View.tvIndexContext: TextView
    get() = ViewFinder.find(this, R.id.tvIndexContext, TextView::class.java)

public val View.tvIndexTitle: TextView
    get() = ViewFinder.find(this, R.id.tvIndexTitle, TextView::class.java)

public val View.tvInstallDevice: TextView
    get() = ViewFinder.find(this, R.id.tvInstallDevice, TextView::class.java)
