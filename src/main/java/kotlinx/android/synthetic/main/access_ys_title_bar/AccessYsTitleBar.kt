package kotlinx.android.synthetic.main.access_ys_title_bar

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getM_toolbar")
private val com.cytavel.kace.ViewOwner.m_toolbar:com.google.android.material.appbar.MaterialToolbar
	get() = findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.m_toolbar,
            com.google.android.material.appbar.MaterialToolbar::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getPublic_appbar")
private val com.cytavel.kace.ViewOwner.public_appbar:com.google.android.material.appbar.AppBarLayout
	get() = findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.public_appbar,
            com.google.android.material.appbar.AppBarLayout::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getPublic_title_shadow_line")
private val com.cytavel.kace.ViewOwner.public_title_shadow_line:android.view.View
	get() = findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.public_title_shadow_line, android.view.View::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getM_toolbar")
public val android.app.Activity.m_toolbar:com.google.android.material.appbar.MaterialToolbar
	get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.m_toolbar,
            com.google.android.material.appbar.MaterialToolbar::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getPublic_appbar")
public val android.app.Activity.public_appbar:com.google.android.material.appbar.AppBarLayout
	get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.public_appbar,
            com.google.android.material.appbar.AppBarLayout::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getPublic_title_shadow_line")
public val android.app.Activity.public_title_shadow_line:android.view.View
	get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.public_title_shadow_line, android.view.View::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getM_toolbar")
public val androidx.fragment.app.Fragment.m_toolbar:com.google.android.material.appbar.MaterialToolbar
	get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.m_toolbar,
            com.google.android.material.appbar.MaterialToolbar::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getPublic_appbar")
public val androidx.fragment.app.Fragment.public_appbar:com.google.android.material.appbar.AppBarLayout
	get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.public_appbar,
            com.google.android.material.appbar.AppBarLayout::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getPublic_title_shadow_line")
public val androidx.fragment.app.Fragment.public_title_shadow_line:android.view.View
	get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.public_title_shadow_line, android.view.View::class.java)
