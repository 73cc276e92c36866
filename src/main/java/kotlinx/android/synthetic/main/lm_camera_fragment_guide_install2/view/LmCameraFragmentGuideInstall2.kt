/*
 * Exposes the views of one layout as read-only extension properties on View, each typed as the
 * widget class the layout is expected to hold. Every getter passes its receiver, the R.id constant
 * and the expected Java class to ViewFinder.find. Nothing is stored in this file, so each read of
 * a property makes a fresh call.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_install2.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

// View lookups for this layout, resolved through Kace.

public val View.btnJump: Button
    get() = ViewFinder.find(this, R.id.btnJump, Button::class.java)

/**
 * Every View has these properties, so reading one on a view inflated from a different layout still
 * compiles. The result then depends only on what ViewFinder.find does with that receiver and id.
 */
public val View.btnNext: Button
    get() = ViewFinder.find(this, R.id.btnNext, Button::class.java)

public val View.cv_on_battery: CardView
    get() = ViewFinder.find(this, R.id.cv_on_battery, CardView::class.java)

public val View.cv_on_power: CardView
    get() = ViewFinder.find(this, R.id.cv_on_power, CardView::class.java)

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

public val View.tv_on_battery: TextView
    get() = ViewFinder.find(this, R.id.tv_on_battery, TextView::class.java)

public val View.tv_on_power: TextView
    get() = ViewFinder.find(this, R.id.tv_on_power, TextView::class.java)
