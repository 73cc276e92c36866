/*
 * Exposes the same seven widget ids as the Activity and Fragment accessors of the guide screen,
 * but on a plain View receiver. No cast to ViewOwner is involved, so any View can serve as the
 * receiver. Each read calls ViewFinder.find with the view, the id and the widget class, and its
 * result is typed as that class.
 */
package kotlinx.android.synthetic.main.access_guide_fragment.view

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R.id as ViewIds

public val View.btn_next: Button
    get() = ViewFinder.find(this, ViewIds.btn_next , android.widget.Button::class.java)

public val View.cb_desc: CheckBox
    get() = ViewFinder.find(this, ViewIds.cb_desc , android.widget.CheckBox::class.java)

public val View.iv_switchAccessMode: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_switchAccessMode , android.widget.ImageView::class.java)

public val View.iv_tips: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_tips , android.widget.ImageView::class.java)

public val View.layout_checkBox: ConstraintLayout
    get() = ViewFinder.find(this, ViewIds.layout_checkBox , androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val View.tv_accessTips: TextView
    get() = ViewFinder.find(this, ViewIds.tv_accessTips , android.widget.TextView::class.java)

public val View.tv_lightTips: TextView
    get() = ViewFinder.find(this, ViewIds.tv_lightTips , android.widget.TextView::class.java)
