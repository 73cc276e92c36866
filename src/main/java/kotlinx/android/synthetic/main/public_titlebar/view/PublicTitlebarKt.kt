/*
 * Exposes the public title bar's views as extension properties on any View. Each getter passes its
 * resource id and expected class to ViewFinder.find. None of the getters has a backing field, so
 * every read runs the lookup again from the receiver.
 */
package kotlinx.android.synthetic.main.public_titlebar.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.public_appbar: AppBarLayout get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

/**
 * Typed as plain View, so only base View members are available without a cast.
 */
public val View.public_title_shadow_line: View get() = ViewFinder.find(this, R.id.public_title_shadow_line, View::class.java)

public val View.public_toolbar: Toolbar get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_toolbar_right: TextView get() = ViewFinder.find(this, R.id.public_toolbar_right, TextView::class.java)

public val View.public_toolbar_title: TextView get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)
