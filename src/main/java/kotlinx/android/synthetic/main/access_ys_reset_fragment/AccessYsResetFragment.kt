package kotlinx.android.synthetic.main.access_ys_reset_fragment

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getBtn_next")
private val com.cytavel.kace.ViewOwner.btn_next:android.widget.Button
	get() = findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.btn_next, android.widget.Button::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getCb_do")
private val com.cytavel.kace.ViewOwner.cb_do:android.widget.CheckBox
	get() = findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.cb_do, android.widget.CheckBox::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getIv_device")
private val com.cytavel.kace.ViewOwner.iv_device:com.google.android.material.imageview.ShapeableImageView
	get() = findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.iv_device,
            com.google.android.material.imageview.ShapeableImageView::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getLl_btn_container")
private val com.cytavel.kace.ViewOwner.ll_btn_container:android.widget.LinearLayout
	get() = findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.ll_btn_container, android.widget.LinearLayout::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getTv_serial_no")
private val com.cytavel.kace.ViewOwner.tv_serial_no:android.widget.TextView
	get() = findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.tv_serial_no, android.widget.TextView::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getBtn_next")
public val android.app.Activity.btn_next:android.widget.Button
	get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.btn_next, android.widget.Button::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getCb_do")
public val android.app.Activity.cb_do:android.widget.CheckBox
	get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.cb_do, android.widget.CheckBox::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getIv_device")
public val android.app.Activity.iv_device:com.google.android.material.imageview.ShapeableImageView
	get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.iv_device,
            com.google.android.material.imageview.ShapeableImageView::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getLl_btn_container")
public val android.app.Activity.ll_btn_container:android.widget.LinearLayout
	get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.ll_btn_container, android.widget.LinearLayout::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getTv_serial_no")
public val android.app.Activity.tv_serial_no:android.widget.TextView
	get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.tv_serial_no, android.widget.TextView::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getBtn_next")
public val androidx.fragment.app.Fragment.btn_next:android.widget.Button
	get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.btn_next, android.widget.Button::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getCb_do")
public val androidx.fragment.app.Fragment.cb_do:android.widget.CheckBox
	get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.cb_do, android.widget.CheckBox::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getIv_device")
public val androidx.fragment.app.Fragment.iv_device:com.google.android.material.imageview.ShapeableImageView
	get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.iv_device,
            com.google.android.material.imageview.ShapeableImageView::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getLl_btn_container")
public val androidx.fragment.app.Fragment.ll_btn_container:android.widget.LinearLayout
	get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.ll_btn_container, android.widget.LinearLayout::class.java)

/** Return a cached view. */
@get:kotlin.jvm.JvmName("getTv_serial_no")
public val androidx.fragment.app.Fragment.tv_serial_no:android.widget.TextView
	get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this,
            com.drabevan.moudle.access.R.id.tv_serial_no, android.widget.TextView::class.java)
