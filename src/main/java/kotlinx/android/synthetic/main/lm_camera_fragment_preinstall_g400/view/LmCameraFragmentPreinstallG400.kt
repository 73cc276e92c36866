/*
 * Exposes the views of the camera module's preinstall layout as read-only extension properties on
 * View. Each one passes the receiver, one R.id and the expected widget class to ViewFinder.find.
 * Nothing is stored here, so the getters can be read in any order.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_preinstall_g400.view

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each getter is inline, so the ViewFinder.find call runs at every use rather than once. Hold the result in
 * a local when reading it repeatedly, for example in a loop.
 */
public val View.bottomButtonContainer: LinearLayout
  inline get() = ViewFinder.find(this, R.id.bottomButtonContainer, android.widget.LinearLayout::class.java)

/**
 * The declared type and the class literal are both Button. If the widget type for an id changes,
 * both must change together.
 */
public val View.btnNext: Button
  inline get() = ViewFinder.find(this, R.id.btnNext, android.widget.Button::class.java)

public val View.cbStatusCheck: CheckBox
  inline get() = ViewFinder.find(this, R.id.cbStatusCheck, android.widget.CheckBox::class.java)

public val View.cvPreInstallImage: CardView
  inline get() = ViewFinder.find(this, R.id.cvPreInstallImage, androidx.cardview.widget.CardView::class.java)

public val View.cvTitleCard: CardView
  inline get() = ViewFinder.find(this, R.id.cvTitleCard, androidx.cardview.widget.CardView::class.java)

public val View.ivBack: ImageView
  inline get() = ViewFinder.find(this, R.id.ivBack, android.widget.ImageView::class.java)

public val View.ivPreInstallImage: ImageView
  inline get() = ViewFinder.find(this, R.id.ivPreInstallImage, android.widget.ImageView::class.java)

/**
 * These two names also appear in other synthetic packages with Activity or Fragment receivers.
 * Which property a call picks depends on the receiver type and on which package is imported.
 */
public val View.public_appbar: AppBarLayout
  inline get() = ViewFinder.find(this, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)

public val View.public_toolbar: Toolbar
  inline get() = ViewFinder.find(this, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)

public val View.scrollView: NestedScrollView
  inline get() = ViewFinder.find(this, R.id.scrollView, androidx.core.widget.NestedScrollView::class.java)

public val View.tvDescription: TextView
  inline get() = ViewFinder.find(this, R.id.tvDescription, android.widget.TextView::class.java)

public val View.tvSubTitle: TextView
  inline get() = ViewFinder.find(this, R.id.tvSubTitle, android.widget.TextView::class.java)

/**
 * If any of these ids is renamed in the layout, the matching R.id reference here no longer exists
 * and the build fails until the getter is updated.
 */
public val View.tvTitle: TextView
  inline get() = ViewFinder.find(this, R.id.tvTitle, android.widget.TextView::class.java)
