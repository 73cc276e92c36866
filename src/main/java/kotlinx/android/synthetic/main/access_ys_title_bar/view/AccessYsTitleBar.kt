package kotlinx.android.synthetic.main.access_ys_title_bar.view

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.cytavel.kace.d_2
import com.drabevan.moudle.access.R

/**
 * These ids come from the module's own R class, com.drabevan.moudle.access.R, not from the app-wide R
 * that the other layout files import.
 */
val View.m_toolbar: MaterialToolbar
    get() = d_2.a(this, R.id.m_toolbar, MaterialToolbar::class.java)

val View.public_appbar: AppBarLayout
    get() = d_2.a(this, R.id.public_appbar, AppBarLayout::class.java)

val View.public_title_shadow_line: View
    get() = d_2.a(this, R.id.public_title_shadow_line, View::class.java)
