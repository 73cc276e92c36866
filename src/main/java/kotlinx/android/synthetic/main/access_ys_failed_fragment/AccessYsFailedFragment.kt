/*
 * Gives typed access to the views of one layout from an Activity or a Fragment. Each public
 * property casts its receiver to ViewOwner and reads a private inline ViewOwner property. That
 * property passes the owner, an R.id constant and the expected widget class to findViewByIdCached.
 * The receiver must therefore implement ViewOwner, because the as cast throws ClassCastException
 * if it does not.
 */
package kotlinx.android.synthetic.main.access_ys_failed_fragment

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * Within this file, the private getters are the only lines that pair an id with a class. The
 * Activity and Fragment variants below both delegate here, so changing a view's type means editing
 * one line.
 */
private inline val ViewOwner.btn_connect: Button get() = findViewByIdCached(this, R.id.btn_connect, Button::class.java)

private inline val ViewOwner.btn_retry: Button get() = findViewByIdCached(this, R.id.btn_retry, Button::class.java)

private inline val ViewOwner.iv_device: ImageView get() = findViewByIdCached(this, R.id.iv_device, ImageView::class.java)

private inline val ViewOwner.ll_btn_container: LinearLayout get() = findViewByIdCached(this, R.id.ll_btn_container, LinearLayout::class.java)

private inline val ViewOwner.tv_failed_hint: TextView get() = findViewByIdCached(this, R.id.tv_failed_hint, TextView::class.java)

private inline val ViewOwner.tv_failed_reason: TextView get() = findViewByIdCached(this, R.id.tv_failed_reason, TextView::class.java)

private inline val ViewOwner.tv_serial_no: TextView get() = findViewByIdCached(this, R.id.tv_serial_no, TextView::class.java)

/**
 * This getter is not inline, so each read makes a call, and the private inline getter's body is
 * expanded inside it.
 */
public val Activity.btn_connect: Button get() = (this as ViewOwner).btn_connect

public val Activity.btn_retry: Button get() = (this as ViewOwner).btn_retry

public val Activity.iv_device: ImageView get() = (this as ViewOwner).iv_device

public val Activity.ll_btn_container: LinearLayout get() = (this as ViewOwner).ll_btn_container

public val Activity.tv_failed_hint: TextView get() = (this as ViewOwner).tv_failed_hint

public val Activity.tv_failed_reason: TextView get() = (this as ViewOwner).tv_failed_reason

public val Activity.tv_serial_no: TextView get() = (this as ViewOwner).tv_serial_no

/**
 * The cast applies to the Fragment object itself, so the Fragment class, not its root view, must
 * implement ViewOwner.
 */
public val Fragment.btn_connect: Button get() = (this as ViewOwner).btn_connect

public val Fragment.btn_retry: Button get() = (this as ViewOwner).btn_retry

public val Fragment.iv_device: ImageView get() = (this as ViewOwner).iv_device

public val Fragment.ll_btn_container: LinearLayout get() = (this as ViewOwner).ll_btn_container

public val Fragment.tv_failed_hint: TextView get() = (this as ViewOwner).tv_failed_hint

public val Fragment.tv_failed_reason: TextView get() = (this as ViewOwner).tv_failed_reason

public val Fragment.tv_serial_no: TextView get() = (this as ViewOwner).tv_serial_no
