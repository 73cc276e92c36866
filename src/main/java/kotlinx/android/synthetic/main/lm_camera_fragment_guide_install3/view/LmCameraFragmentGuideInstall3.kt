/*
 * Exposes fifteen widgets of one layout as read-only extension properties on View, each getter
 * resolving one id to one widget class through ViewFinder.find. Nothing is stored here, so the
 * result depends only on the receiver View and on what ViewFinder does with it, and the same
 * property read on two separately inflated views is looked up in each one.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_install3.view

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
 * Each property is a getter with no backing field, so every read calls ViewFinder.find again with the
 * receiver, the layout id and the expected widget class.
 */
public val View.btnJump: Button
    get() = ViewFinder.find(this, R.id.btnJump, Button::class.java)

public val View.btnNext: Button
    get() = ViewFinder.find(this, R.id.btnNext, Button::class.java)

/**
 * A chain of reads such as view.cv_on_power.setOnClickListener followed by another
 * view.cv_on_power call goes back through ViewFinder.find each time, so holding the result in a
 * local variable avoids repeating the lookup.
 */
public val View.cv_add_bogie: CardView
    get() = ViewFinder.find(this, R.id.cv_add_bogie, CardView::class.java)

public val View.cv_on_battery: CardView
    get() = ViewFinder.find(this, R.id.cv_on_battery, CardView::class.java)

public val View.cv_on_power: CardView
    get() = ViewFinder.find(this, R.id.cv_on_power, CardView::class.java)

public val View.ivBack: ImageView
    get() = ViewFinder.find(this, R.id.ivBack, ImageView::class.java)

public val View.iv_on_battery: ImageView
    get() = ViewFinder.find(this, R.id.iv_on_battery, ImageView::class.java)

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

/**
 * The tv_ and cv_ names use underscores while tvIndexTitle and its neighbours use camel case, and
 * each property name matches its R.id name, so renaming an id means renaming its property.
 */
public val View.tv_add_bogie: TextView
    get() = ViewFinder.find(this, R.id.tv_add_bogie, TextView::class.java)

public val View.tv_on_battery: TextView
    get() = ViewFinder.find(this, R.id.tv_on_battery, TextView::class.java)

public val View.tv_on_power: TextView
    get() = ViewFinder.find(this, R.id.tv_on_power, TextView::class.java)
