/*
 * Gives any View typed access to the same six toolbar widgets, for code that holds an inflated
 * view rather than its Activity or Fragment. Each getter passes the receiver view, the resource id
 * and the expected class to ViewFinder.find, and nothing is stored between reads.
 */
package kotlinx.android.synthetic.main.lm_face_car_guide_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

public val View.public_appbar: com.google.android.material.appbar.AppBarLayout
  get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: android.widget.ImageView
  get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

public val View.public_title_shadow_line: android.view.View
  get() = ViewFinder.find(this, R.id.public_title_shadow_line, View::class.java)

public val View.public_toolbar: androidx.appcompat.widget.Toolbar
  get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: android.widget.FrameLayout
  get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

/**
 * The receiver is the view passed to the search, so reading this on a view whose hierarchy lacks
 * the title leaves the result to ViewFinder.find.
 */
public val View.public_toolbar_title: android.widget.TextView
  get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)
