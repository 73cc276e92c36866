/*
 * Typed View extension properties for the universal guide layout: each one passes its receiver,
 * the R.id of the same name from the camera module and the expected widget class to
 * ViewFinder.find, and returns that result as the declared type. The property name, the id and the
 * class argument must stay in step, so a widget type changed in the layout has to be changed in
 * both the declared type and the class argument.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_universal_guide.view

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * None of these properties has a backing field, so every read calls ViewFinder.find again with the receiver
 * view. Keep the result in a local when one view is used several times.
 */
public val View.btnJump: Button get() = ViewFinder.find(this, R.id.btnJump, Button::class.java)

public val View.btnNext: Button get() = ViewFinder.find(this, R.id.btnNext, Button::class.java)

public val View.cbStatusCheck: CheckBox get() = ViewFinder.find(this,
    R.id.cbStatusCheck, CheckBox::class.java)

public val View.contentContainer: LinearLayout get() =
    ViewFinder.find(this, R.id.contentContainer, LinearLayout::class.java)

public val View.cvTitleCard: CardView get() =
    ViewFinder.find(this, R.id.cvTitleCard, CardView::class.java)

public val View.imagesContainer: LinearLayout get() = ViewFinder.find(this,
    R.id.imagesContainer, LinearLayout::class.java)

public val View.ivBack: ImageView get() = ViewFinder.find(this, R.id.ivBack, ImageView::class.java)

public val View.llStatusCheck: LinearLayout get() = ViewFinder.find(this, R.id.llStatusCheck, LinearLayout::class.java)

/**
 * AppBarLayout comes from the Material components library, and the next property's Toolbar is the
 * androidx.appcompat one rather than android.widget.Toolbar, so the class passed must be the one
 * the layout uses.
 */
public val View.public_appbar: AppBarLayout get() =
    ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_toolbar: Toolbar get() =
    ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

public val View.scrollView: ScrollView get() = ViewFinder.find(this, R.id.scrollView, ScrollView::class.java)

/**
 * tvIndexContext and tvIndexTitle are separate ids that both resolve to TextView, so swapping the
 * two ids would still compile.
 */
public val View.tvIndexContext: TextView get() = ViewFinder.find(this, R.id.tvIndexContext, TextView::class.java)

public val View.tvIndexTitle: TextView get() = ViewFinder.find(this, R.id.tvIndexTitle, TextView::class.java)

public val View.tvInstallDevice: TextView get() =
    ViewFinder.find(this, R.id.tvInstallDevice, TextView::class.java)

public val View.tvStatusText: TextView get() = ViewFinder.find(this, R.id.tvStatusText, TextView::class.java)
