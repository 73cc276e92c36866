/*
 * Gives the same form layout's views as extensions on any View, for code that holds a root view
 * rather than an Activity or Fragment. The receiver is the view the search starts from, and no
 * ViewOwner cast is involved, so these getters work on a plain inflated View. Property names match
 * the Activity and Fragment ones in the parent package, so the import decides which set a call
 * uses.
 */
package kotlinx.android.synthetic.main.access_ys_manual_input_fragment.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.layout.RxView
import com.drabevan.moudle.access.R

/**
 * Inlined getters. Each read calls ViewFinder.find again with this view, the id and the expected class, and
 * no result is kept between reads.
 */
public val View.btn_next: Button inline get() = ViewFinder.find(this, R.id.btn_next, Button::class.java)

public val View.et_serial_no: EditText inline get() = ViewFinder.find(this, R.id.et_serial_no, EditText::class.java)

public val View.et_verify_code: EditText inline get() = ViewFinder.find(this, R.id.et_verify_code, EditText::class.java)

/**
 * RxView is passed as the expected class, matching the Activity and Fragment getter for iv_bg.
 */
public val View.iv_bg: RxView inline get() = ViewFinder.find(this, R.id.iv_bg, RxView::class.java)

public val View.ll_center: LinearLayout inline get() = ViewFinder.find(this, R.id.ll_center, LinearLayout::class.java)

public val View.public_appbar: AppBarLayout inline get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView inline get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

public val View.public_title_shadow_line: View inline get() = ViewFinder.find(this, R.id.public_title_shadow_line, View::class.java)

public val View.public_toolbar: Toolbar inline get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout inline get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_toolbar_right: TextView inline get() = ViewFinder.find(this, R.id.public_toolbar_right, TextView::class.java)

public val View.public_toolbar_title: TextView inline get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

public val View.tv_desc: TextView inline get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)

/**
 * Reading a property twice repeats the search, so loops or hot paths may keep the result in a
 * local variable.
 */
public val View.tv_wifi_tips: TextView inline get() = ViewFinder.find(this, R.id.tv_wifi_tips, TextView::class.java)
