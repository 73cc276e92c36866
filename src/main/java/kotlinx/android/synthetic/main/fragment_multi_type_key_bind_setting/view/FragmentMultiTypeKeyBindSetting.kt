/*
 * Maps the ids of a key-bind setting layout to typed views as extension properties on View, so
 * code holding a View of that layout can name its widgets directly. Unlike the switch-setting
 * file, it has no ViewOwner, Activity or Fragment receiver, so the caller must already hold a
 * View.
 */
package kotlinx.android.synthetic.main.fragment_multi_type_key_bind_setting.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Each getter has no backing field, so every read calls ViewFinder.find again with the receiver view, the
 * layout id and the class the result is expected to have.
 */
val View.fragment_root_layout: android.widget.LinearLayout
    get() = ViewFinder.find(this, R.id.fragment_root_layout, LinearLayout::class.java)
val View.iv_hint: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.iv_hint, ImageView::class.java)
/**
 * Requested as ConstraintLayout here, while the switch-setting file requests the same id name as
 * plain View.
 */
val View.list_hint_switch_to_wireless: androidx.constraintlayout.widget.ConstraintLayout
    get() = ViewFinder.find(this, R.id.list_hint_switch_to_wireless, ConstraintLayout::class.java)
val View.list_hint_switch_wireless: android.widget.LinearLayout
    get() = ViewFinder.find(this, R.id.list_hint_switch_wireless, LinearLayout::class.java)
val View.swipe_refresh_layout: android.widget.ScrollView
    get() = ViewFinder.find(this, R.id.swipe_refresh_layout, ScrollView::class.java)
/**
 * The three wireless cells use separate ids numbered 1 to 3, and this layout has no
 * switch_to_wireless_info cells.
 */
val View.switch_to_wireless_1: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = ViewFinder.find(this, R.id.switch_to_wireless_1, CommonCell::class.java)
val View.switch_to_wireless_2: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = ViewFinder.find(this, R.id.switch_to_wireless_2, CommonCell::class.java)
val View.switch_to_wireless_3: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = ViewFinder.find(this, R.id.switch_to_wireless_3, CommonCell::class.java)
val View.switch_wireless_info_1: com.evririo.melnovik.common.ui.cell.CommonCell
    get() = ViewFinder.find(this, R.id.switch_wireless_info_1, CommonCell::class.java)
val View.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
/**
 * tv_blue_hint, tv_hint and tv_title are all read as TextView, while iv_hint above them is read as
 * an ImageView.
 */
val View.tv_blue_hint: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_blue_hint, TextView::class.java)
val View.tv_hint: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_hint, TextView::class.java)
val View.tv_title: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
