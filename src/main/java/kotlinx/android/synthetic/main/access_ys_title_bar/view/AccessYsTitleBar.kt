package kotlinx.android.synthetic.main.access_ys_title_bar.view

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * These ids come from the module's own R class, com.drabevan.moudle.access.R, not from the app-wide R
 * that the other layout files import.
 */
val View.m_toolbar: MaterialToolbar
    get() = ViewFinder.find(this, R.id.m_toolbar, MaterialToolbar::class.java)

val View.public_appbar: AppBarLayout
    get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

val View.public_title_shadow_line: View
    get() = ViewFinder.find(this, R.id.public_title_shadow_line, View::class.java)
