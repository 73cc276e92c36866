/*
 * Looks up the negative and positive buttons beneath any View by id through ViewFinder, for use
 * directly on an inflated view.
 */
package kotlinx.android.synthetic.main.access_common_layout_btn.view

import android.view.View
import android.widget.Button

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

public val View.btn_negative: Button
  get() = ViewFinder.find(this, R.id.btn_negative, Button::class.java)

public val View.btn_positive: Button
  get() = ViewFinder.find(this, R.id.btn_positive, Button::class.java)
