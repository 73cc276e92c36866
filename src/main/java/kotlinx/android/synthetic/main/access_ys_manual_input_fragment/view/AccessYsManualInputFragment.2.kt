package kotlinx.android.synthetic.main.access_ys_manual_input_fragment.view

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getBtn_next")
public val android.view.View.btn_next:android.widget.Button
	get() = com.cytavel.kace.d_2.a(this, com.drabevan.moudle.access.R.id.btn_next,
            android.widget.Button::class.java)

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getEt_serial_no")
public val android.view.View.et_serial_no:android.widget.EditText
	get() = com.cytavel.kace.d_2.a(this,
            com.drabevan.moudle.access.R.id.et_serial_no, android.widget.EditText::class.java)

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getEt_verify_code")
public val android.view.View.et_verify_code:android.widget.EditText
	get() = com.cytavel.kace.d_2.a(this,
            com.drabevan.moudle.access.R.id.et_verify_code, android.widget.EditText::class.java)

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getIv_bg")
public val android.view.View.iv_bg:com.drabevan.commonui.layout.RxView
	get() = com.cytavel.kace.d_2.a(this, com.drabevan.moudle.access.R.id.iv_bg,
            com.drabevan.commonui.layout.RxView::class.java)

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getLl_center")
public val android.view.View.ll_center:android.widget.LinearLayout
	get() = com.cytavel.kace.d_2.a(this,
            com.drabevan.moudle.access.R.id.ll_center, android.widget.LinearLayout::class.java)

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getPublic_appbar")
public val android.view.View.public_appbar:com.google.android.material.appbar.AppBarLayout
	get() = com.cytavel.kace.d_2.a(this,
            com.drabevan.moudle.access.R.id.public_appbar,
            com.google.android.material.appbar.AppBarLayout::class.java)

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getPublic_nav")
public val android.view.View.public_nav:android.widget.ImageView
	get() = com.cytavel.kace.d_2.a(this, com.drabevan.moudle.access.R.id.public_nav,
            android.widget.ImageView::class.java)

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getPublic_title_shadow_line")
public val android.view.View.public_title_shadow_line:android.view.View
	get() = com.cytavel.kace.d_2.a(this,
            com.drabevan.moudle.access.R.id.public_title_shadow_line,
            android.view.View::class.java)

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getPublic_toolbar")
public val android.view.View.public_toolbar:androidx.appcompat.widget.Toolbar
	get() = com.cytavel.kace.d_2.a(this,
            com.drabevan.moudle.access.R.id.public_toolbar,
            androidx.appcompat.widget.Toolbar::class.java)

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getPublic_toolbar_back")
public val android.view.View.public_toolbar_back:android.widget.FrameLayout
	get() = com.cytavel.kace.d_2.a(this,
            com.drabevan.moudle.access.R.id.public_toolbar_back,
            android.widget.FrameLayout::class.java)

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getPublic_toolbar_right")
public val android.view.View.public_toolbar_right:android.widget.TextView
	get() = com.cytavel.kace.d_2.a(this,
            com.drabevan.moudle.access.R.id.public_toolbar_right,
            android.widget.TextView::class.java)

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getPublic_toolbar_title")
public val android.view.View.public_toolbar_title:android.widget.TextView
	get() = com.cytavel.kace.d_2.a(this,
            com.drabevan.moudle.access.R.id.public_toolbar_title,
            android.widget.TextView::class.java)

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getTv_desc")
public val android.view.View.tv_desc:android.widget.TextView
	get() = com.cytavel.kace.d_2.a(this, com.drabevan.moudle.access.R.id.tv_desc,
            android.widget.TextView::class.java)

/** Return the view with this id. */
@get:kotlin.jvm.JvmName("getTv_wifi_tips")
public val android.view.View.tv_wifi_tips:android.widget.TextView
	get() = com.cytavel.kace.d_2.a(this,
            com.drabevan.moudle.access.R.id.tv_wifi_tips, android.widget.TextView::class.java)
