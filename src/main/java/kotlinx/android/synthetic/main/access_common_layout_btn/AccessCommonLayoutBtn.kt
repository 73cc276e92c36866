/*
 * Gives Activity and Fragment typed access to the negative and positive buttons of the shared
 * button layout. Each public property routes through a private ViewOwner property that calls
 * findViewByIdCached.
 */
package kotlinx.android.synthetic.main.access_common_layout_btn

import android.app.Activity
import android.widget.Button

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

private val ViewOwner.btn_negative: Button
  get() = findViewByIdCached(this, R.id.btn_negative, Button::class.java)

private val ViewOwner.btn_positive: Button
  get() = findViewByIdCached(this, R.id.btn_positive, Button::class.java)

/**
 * Reading either property throws ClassCastException if the receiver is not a ViewOwner.
 */
public val Activity.btn_negative: Button
  get() = (this as ViewOwner).btn_negative

public val Activity.btn_positive: Button
  get() = (this as ViewOwner).btn_positive

public val Fragment.btn_negative: Button
  get() = (this as ViewOwner).btn_negative

public val Fragment.btn_positive: Button
  get() = (this as ViewOwner).btn_positive
