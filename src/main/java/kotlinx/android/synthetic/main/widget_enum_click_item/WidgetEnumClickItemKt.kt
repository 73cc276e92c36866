/*
 * Resolves the enum click item's icon and hint from an Activity or Fragment. The receiver must
 * implement ViewOwner, or the cast throws ClassCastException. Both public forms of a name funnel
 * into one private inline ViewOwner getter that calls findViewByIdCached.
 */
package kotlinx.android.synthetic.main.widget_enum_click_item

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

// Cached view lookups for the widget_enum_click_item layout; Activity and Fragment go through the Kace owner.

public val Activity.iv_click_icon: ImageView
  get() {
    return (this as ViewOwner).iv_click_icon  }

/**
 * Other packages declare properties with these same names. The import decides which one resolves,
 * even though those packages pass the same R.id.
 */
private inline val ViewOwner.iv_click_icon: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_click_icon, ImageView::class.java)  }

public val Fragment.iv_click_icon: ImageView
  get() {
    return (this as ViewOwner).iv_click_icon  }

public val Activity.tv_hint: TextView
  get() {
    return (this as ViewOwner).tv_hint  }

private inline val ViewOwner.tv_hint: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_hint, TextView::class.java)  }

public val Fragment.tv_hint: TextView
  get() {
    return (this as ViewOwner).tv_hint  }
