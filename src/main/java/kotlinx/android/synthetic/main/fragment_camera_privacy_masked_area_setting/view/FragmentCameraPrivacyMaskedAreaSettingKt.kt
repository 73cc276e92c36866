/*
 * Gives any View typed properties that look up the privacy-mask setting screen's child views by
 * resource id through ViewFinder.find, passing the expected class so each property yields that
 * type. No state is kept here; every read calls ViewFinder.find again.
 */
package kotlinx.android.synthetic.main.fragment_camera_privacy_masked_area_setting.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.settingpage.view.gesturearea.GestureMutiplyAreaChooseView

/**
 * The receiver View is passed as the search root, so the result depends on which view the property
 * is read from.
 */
public inline val View.gesture_area_view: GestureMutiplyAreaChooseView
        inline get() = ViewFinder.find(this, R.id.gesture_area_view, GestureMutiplyAreaChooseView::class.java)

public inline val View.ll_privacy_area_calculate: LinearLayout
        inline get() = ViewFinder.find(this, R.id.ll_privacy_area_calculate, LinearLayout::class.java)

/**
 * Typed as plain View, so callers get no narrower widget API from this property.
 */
public inline val View.select_grid_color_view: View
        inline get() = ViewFinder.find(this, R.id.select_grid_color_view, View::class.java)

public inline val View.title_bar: TitleBar
        inline get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public inline val View.tv_privacy_area_instructions: TextView
        inline get() = ViewFinder.find(this, R.id.tv_privacy_area_instructions, TextView::class.java)

public inline val View.tv_tip: TextView
        inline get() = ViewFinder.find(this, R.id.tv_tip, TextView::class.java)
