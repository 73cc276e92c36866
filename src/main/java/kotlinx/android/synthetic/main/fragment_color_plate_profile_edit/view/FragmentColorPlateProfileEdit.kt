/*
 * Gives any View typed getters for the children of the color plate profile edit layout: a title
 * bar, two CommonCell rows, a light state label and value inside a ConstraintLayout, a color
 * picker and a delete control. Each getter passes its R.id and expected class to ViewFinder.find
 * on every read. Nothing is stored here, so the lookup always starts from whichever view the
 * getter is called on.
 */
package kotlinx.android.synthetic.main.fragment_color_plate_profile_edit.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.colorpicker.ColorPickerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val View.title_bar: TitleBar
  get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val View.cell_profile_icon: CommonCell
  get() = ViewFinder.find(this, R.id.cell_profile_icon, CommonCell::class.java)

public val View.cell_profile_name: CommonCell
  get() = ViewFinder.find(this, R.id.cell_profile_name, CommonCell::class.java)

public val View.layout_light_state: ConstraintLayout
  get() = ViewFinder.find(this, R.id.layout_light_state, ConstraintLayout::class.java)

public val View.tv_light_state: TextView
  get() = ViewFinder.find(this, R.id.tv_light_state, TextView::class.java)

public val View.tv_light_state_value: TextView
  get() = ViewFinder.find(this, R.id.tv_light_state_value, TextView::class.java)

public val View.picker_view: ColorPickerView
  get() = ViewFinder.find(this, R.id.picker_view, ColorPickerView::class.java)

/**
 * The delete control is typed as TextView rather than Button, so only TextView members are
 * reachable through this getter.
 */
public val View.btn_delete: TextView
  get() = ViewFinder.find(this, R.id.btn_delete, TextView::class.java)
