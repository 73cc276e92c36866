@file:JvmName("FragmentTermsPrivacyKt")

package kotlinx.android.synthetic.main.fragment_terms_privacy.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * There is no cast, so any View can be the receiver. The id and the class argument go to ViewFinder.find
 * unchanged, and the class must match the property type.
 */
public val View.cell_privacy_policy: CommonCell
  get() = ViewFinder.find(this, R.id.cell_privacy_policy, CommonCell::class.java)

public val View.cell_terms_of_usage: CommonCell
  get() = ViewFinder.find(this, R.id.cell_terms_of_usage, CommonCell::class.java)

public val View.title_bar: TitleBar
  get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_repeal: TextView
  get() = ViewFinder.find(this, R.id.tv_repeal, TextView::class.java)

public val View.vw_shadow_done: View
  get() = ViewFinder.find(this, R.id.vw_shadow_done, View::class.java)

public val View.vw_shadow_up: View
  get() = ViewFinder.find(this, R.id.vw_shadow_up, View::class.java)
