/*
 * Exposes the views of one layout as read-only extension properties on View, so a caller holding a
 * view of that layout writes view.tv_note_1 instead of an id lookup by hand. Every getter has one
 * shape: it passes the receiver, an id from com.drabevan.module.camera.R and the expected widget
 * class to ViewFinder.find, and returns the result under that declared type. No property stores
 * anything; each read runs the lookup again, so code reading one view many times can keep it in a
 * local. Most ids come in sets sharing a suffix (_address, _default, _password, _resolution,
 * _user_name).
 */
package kotlinx.android.synthetic.main.lm_camera_rtsp_setting.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder

/**
 * The getters are public inline, so their bodies are compiled into every caller; an edited body
 * takes effect in a caller only once that caller is recompiled.
 */
public val View.constraintLayout_address: ConstraintLayout
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.constraintLayout_address, ConstraintLayout::class.java)

/**
 * The class literal passed to ViewFinder.find repeats the declared return type, so changing a
 * widget's type means changing both in step and keeping them in line with the layout.
 */
public val View.constraintLayout_default: ConstraintLayout
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.constraintLayout_default, ConstraintLayout::class.java)

public val View.constraintLayout_password: ConstraintLayout
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.constraintLayout_password, ConstraintLayout::class.java)

public val View.constraintLayout_resolution: ConstraintLayout
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.constraintLayout_resolution, ConstraintLayout::class.java)

public val View.constraintLayout_user_name: ConstraintLayout
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.constraintLayout_user_name, ConstraintLayout::class.java)

/**
 * Group is the ConstraintLayout helper that applies its own visibility to the views it references,
 * so content_group returns that helper, not a container holding children.
 */
public val View.content_group: Group
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.content_group, Group::class.java)

/**
 * Each group_sub_divider_ getter returns a Group as well; which views a group references is set in
 * the layout, not here.
 */
public val View.group_sub_divider_address: Group
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.group_sub_divider_address, Group::class.java)

public val View.group_sub_divider_default: Group
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.group_sub_divider_default, Group::class.java)

public val View.group_sub_divider_password: Group
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.group_sub_divider_password, Group::class.java)

public val View.group_sub_divider_resolution: Group
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.group_sub_divider_resolution, Group::class.java)

public val View.group_sub_divider_user_name: Group
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.group_sub_divider_user_name, Group::class.java)

/**
 * The five iv_divide_line_ getters differ only in their id, one per suffix, all typed ImageView.
 */
public val View.iv_divide_line_address: ImageView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_divide_line_address, ImageView::class.java)

public val View.iv_divide_line_default: ImageView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_divide_line_default, ImageView::class.java)

public val View.iv_divide_line_password: ImageView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_divide_line_password, ImageView::class.java)

public val View.iv_divide_line_resolution: ImageView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_divide_line_resolution, ImageView::class.java)

public val View.iv_divide_line_user_name: ImageView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_divide_line_user_name, ImageView::class.java)

/**
 * iv_icon_ exists for all five suffixes, the same as constraintLayout_, pole_left_, sub_divider_
 * and tv_right_desc_.
 */
public val View.iv_icon_address: ImageView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_icon_address, ImageView::class.java)

public val View.iv_icon_default: ImageView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_icon_default, ImageView::class.java)

public val View.iv_icon_password: ImageView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_icon_password, ImageView::class.java)

public val View.iv_icon_resolution: ImageView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_icon_resolution, ImageView::class.java)

public val View.iv_icon_user_name: ImageView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_icon_user_name, ImageView::class.java)

/**
 * iv_right_ exists for only four suffixes: there is no iv_right_default, so code that loops over
 * all five suffixes has to skip _default here.
 */
public val View.iv_right_address: ImageView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_right_address, ImageView::class.java)

public val View.iv_right_password: ImageView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_right_password, ImageView::class.java)

public val View.iv_right_resolution: ImageView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_right_resolution, ImageView::class.java)

public val View.iv_right_user_name: ImageView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_right_user_name, ImageView::class.java)

/**
 * iv_rtsp_switch, tv_rtsp_switch and rtsp_switch_divide_line stand alone rather than in a suffixed
 * set, one id each.
 */
public val View.iv_rtsp_switch: ImageView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_rtsp_switch, ImageView::class.java)

/**
 * layout_content is a ConstraintLayout while content_group is a Group; the two names are close,
 * but they are separate ids with different types.
 */
public val View.layout_content: ConstraintLayout
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.layout_content, ConstraintLayout::class.java)

/**
 * ll_note is typed LinearLayout; the tv_note_ getters below look up their own ids and do not go
 * through this one.
 */
public val View.ll_note: LinearLayout
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.ll_note, LinearLayout::class.java)

/**
 * The pole_left_ getters are typed plain View, so callers get only the View API; anything more
 * needs a cast at the call site.
 */
public val View.pole_left_address: View
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.pole_left_address, View::class.java)

public val View.pole_left_default: View
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.pole_left_default, View::class.java)

public val View.pole_left_password: View
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.pole_left_password, View::class.java)

public val View.pole_left_resolution: View
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.pole_left_resolution, View::class.java)

public val View.pole_left_user_name: View
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.pole_left_user_name, View::class.java)

/**
 * The public_ getters draw on the same camera-module R class as the rest; only their prefix sets
 * them apart from the suffixed sets.
 */
public val View.public_appbar: AppBarLayout
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.public_nav, ImageView::class.java)

public val View.public_toolbar: Toolbar
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_toolbar_title: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.public_toolbar_title, TextView::class.java)

/**
 * recycler_view_link only finds the RecyclerView; no adapter or layout manager is set on it here.
 */
public val View.recycler_view_link: RecyclerView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.recycler_view_link, RecyclerView::class.java)

public val View.rtsp_switch_divide_line: View
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.rtsp_switch_divide_line, View::class.java)

/**
 * sub_divider_ returns a plain View, while group_sub_divider_ with the same suffix returns a
 * Group; the two are distinct ids with different types.
 */
public val View.sub_divider_address: View
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.sub_divider_address, View::class.java)

public val View.sub_divider_default: View
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.sub_divider_default, View::class.java)

public val View.sub_divider_password: View
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.sub_divider_password, View::class.java)

public val View.sub_divider_resolution: View
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.sub_divider_resolution, View::class.java)

public val View.sub_divider_user_name: View
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.sub_divider_user_name, View::class.java)

/**
 * tv_note_1 to tv_note_5 are five fixed getters, not an indexed lookup; a caller needing note n
 * has to map n to a property itself, for example n = 3 to tv_note_3.
 */
public val View.tv_note_1: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_note_1, TextView::class.java)

public val View.tv_note_2: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_note_2, TextView::class.java)

public val View.tv_note_3: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_note_3, TextView::class.java)

public val View.tv_note_4: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_note_4, TextView::class.java)

public val View.tv_note_5: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_note_5, TextView::class.java)

/**
 * tv_note_title sorts after tv_note_5 only because the declarations are in alphabetical order;
 * that order has no effect on behaviour.
 */
public val View.tv_note_title: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_note_title, TextView::class.java)

/**
 * tv_right_desc_ exists for all five suffixes, including _default, unlike iv_right_ and tv_title_.
 */
public val View.tv_right_desc_address: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_right_desc_address, TextView::class.java)

public val View.tv_right_desc_default: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_right_desc_default, TextView::class.java)

public val View.tv_right_desc_password: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_right_desc_password, TextView::class.java)

public val View.tv_right_desc_resolution: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_right_desc_resolution, TextView::class.java)

public val View.tv_right_desc_user_name: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_right_desc_user_name, TextView::class.java)

public val View.tv_rtsp_switch: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_rtsp_switch, TextView::class.java)

public val View.tv_rtsp_top_tip: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_rtsp_top_tip, TextView::class.java)

/**
 * Each suffix has two subtitle TextViews, tv_sub_title_ and tv_sub_title_suffix_, with separate
 * ids.
 */
public val View.tv_sub_title_address: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_sub_title_address, TextView::class.java)

public val View.tv_sub_title_default: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_sub_title_default, TextView::class.java)

public val View.tv_sub_title_password: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_sub_title_password, TextView::class.java)

public val View.tv_sub_title_resolution: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_sub_title_resolution, TextView::class.java)

public val View.tv_sub_title_suffix_address: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_sub_title_suffix_address, TextView::class.java)

public val View.tv_sub_title_suffix_default: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_sub_title_suffix_default, TextView::class.java)

public val View.tv_sub_title_suffix_password: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_sub_title_suffix_password, TextView::class.java)

public val View.tv_sub_title_suffix_resolution: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_sub_title_suffix_resolution, TextView::class.java)

public val View.tv_sub_title_suffix_user_name: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_sub_title_suffix_user_name, TextView::class.java)

/**
 * tv_sub_title_user_name comes after the suffix getters only because of alphabetical order; it
 * belongs to the tv_sub_title_ set.
 */
public val View.tv_sub_title_user_name: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_sub_title_user_name, TextView::class.java)

/**
 * tv_title_ has four suffixes and no _default; a bare tv_title is declared only in the dialog
 * layout's package, so this import does not bring it in.
 */
public val View.tv_title_address: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_title_address, TextView::class.java)

public val View.tv_title_password: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_title_password, TextView::class.java)

public val View.tv_title_resolution: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_title_resolution, TextView::class.java)

/**
 * The lookup starts from whatever View the property is read on, so what a read returns on a view
 * from another layout depends entirely on ViewFinder.find.
 */
public val View.tv_title_user_name: TextView
  inline get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_title_user_name, TextView::class.java)
