package kotlinx.android.synthetic.main.access_ys_root_fragment

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getContainer")
private val com.cytavel.kace.ViewOwner.container:android.widget.FrameLayout
	get() = findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.container, android.widget.FrameLayout::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getContainer")
public val android.app.Activity.container:android.widget.FrameLayout
	get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.container, android.widget.FrameLayout::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getContainer")
public val androidx.fragment.app.Fragment.container:android.widget.FrameLayout
	get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.container, android.widget.FrameLayout::class.java)
