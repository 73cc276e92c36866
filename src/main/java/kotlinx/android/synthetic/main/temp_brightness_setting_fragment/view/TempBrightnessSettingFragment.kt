package kotlinx.android.synthetic.main.temp_brightness_setting_fragment.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.colorpicker.ColorPickerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Allows access to synthetic properties for android views with ids found in the layout files:
 * 	- temp_brightness_setting_fragment.xml
 */

val View.layout_scene: ConstraintLayout
	get() = ViewFinder.find(this, R.id.layout_scene, ConstraintLayout::class.java)

/**
 * Unlike the Activity and Fragment forms, no cast is made here: the receiver view, the id and the
 * expected class go straight to ViewFinder.find, so any View can call these. Both receiver and result are
 * View, so line can also be called on its own result.
 */
val View.line: View
	get() = ViewFinder.find(this, R.id.line, View::class.java)

val View.list_profiles: RecyclerView
	get() = ViewFinder.find(this, R.id.list_profiles, RecyclerView::class.java)

val View.picker_view: ColorPickerView
	get() = ViewFinder.find(this, R.id.picker_view, ColorPickerView::class.java)

val View.temp_and_brightness_setting: ConstraintLayout
	get() = ViewFinder.find(this, R.id.temp_and_brightness_setting, ConstraintLayout::class.java)

val View.title_bar: TitleBar
	get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.tv_info: TextView
	get() = ViewFinder.find(this, R.id.tv_info, TextView::class.java)

val View.tv_profile_title: TextView
	get() = ViewFinder.find(this, R.id.tv_profile_title, TextView::class.java)

val View.view_bg: View
	get() = ViewFinder.find(this, R.id.view_bg, View::class.java)
