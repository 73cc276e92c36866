package kotlinx.android.synthetic.main.access_ys_reset_fragment.view

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getBtn_next")
public val android.view.View.btn_next:android.widget.Button
	get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.btn_next,
            android.widget.Button::class.java)

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getCb_do")
public val android.view.View.cb_do:android.widget.CheckBox
	get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.cb_do,
            android.widget.CheckBox::class.java)

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getIv_device")
public val android.view.View.iv_device:com.google.android.material.imageview.ShapeableImageView
	get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.iv_device,
            com.google.android.material.imageview.ShapeableImageView::class.java)

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getLl_btn_container")
public val android.view.View.ll_btn_container:android.widget.LinearLayout
	get() = com.cytavel.kace.ViewFinder.find(this,
            com.drabevan.moudle.access.R.id.ll_btn_container,
            android.widget.LinearLayout::class.java)

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getTv_serial_no")
public val android.view.View.tv_serial_no:android.widget.TextView
	get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.tv_serial_no,
            android.widget.TextView::class.java)
