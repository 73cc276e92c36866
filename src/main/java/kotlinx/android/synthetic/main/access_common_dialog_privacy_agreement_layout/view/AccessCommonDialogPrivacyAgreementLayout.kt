/*
 * View-based counterparts of the privacy dialog properties. Each one looks up one of the five text
 * views under the receiver by its layout id through ViewFinder, so it works on an inflated view
 * without needing an Activity or Fragment.
 */
package kotlinx.android.synthetic.main.access_common_dialog_privacy_agreement_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

public val View.btn_privacy_cancel: TextView
  get() = ViewFinder.find(this, R.id.btn_privacy_cancel, TextView::class.java)

public val View.btn_privacy_confirm: TextView
  get() = ViewFinder.find(this, R.id.btn_privacy_confirm, TextView::class.java)

public val View.privacy_content: TextView
  get() = ViewFinder.find(this, R.id.privacy_content, TextView::class.java)

public val View.privacy_tips: TextView
  get() = ViewFinder.find(this, R.id.privacy_tips, TextView::class.java)

public val View.privacy_title: TextView
  get() = ViewFinder.find(this, R.id.privacy_title, TextView::class.java)
