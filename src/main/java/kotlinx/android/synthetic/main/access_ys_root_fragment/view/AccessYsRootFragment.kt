package kotlinx.android.synthetic.main.access_ys_root_fragment.view

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getContainer")
public val android.view.View.container:android.widget.FrameLayout
	get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.container,
            android.widget.FrameLayout::class.java)
