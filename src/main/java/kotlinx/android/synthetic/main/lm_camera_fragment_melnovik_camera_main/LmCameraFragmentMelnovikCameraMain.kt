/*
 * Exposes the views of one layout as typed getters callable on a Fragment or an Activity, each
 * found by a resource id from com.drabevan.module.camera.R. Every view has three functions sharing
 * one JVM name. Two are Fragment and Activity extensions that cast the receiver to
 * com.cytavel.kace.ViewOwner. The third is a private inline ViewOwner extension that passes the
 * receiver, the id and the Class of its return type to findViewByIdCached. Control always runs
 * public getter, then cast, then the inlined lookup, whose result is returned unchanged. The file
 * holds no state of its own.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_melnovik_camera_main

import com.drabevan.module.camera.R

/**
 * The Fragment itself is cast, not its host activity, so the lookup goes through the fragment's
 * own implementation of com.cytavel.kace.ViewOwner. The compiler accepts any Fragment as the receiver. A
 * fragment that does not implement that type only fails at run time, with ClassCastException, on
 * the first call.
 */
@JvmName(name = "getBlack_view")
public fun androidx.fragment.app.Fragment.getBlack_view(): android.view.View {
  return (this as com.cytavel.kace.ViewOwner).getBlack_view()
}

/**
 * Shares the JVM name getBlack_view with the Fragment getter above and the private getter below.
 * Each one compiles to a static method whose first parameter holds the receiver. The three are
 * told apart only by that parameter type, so giving two of them the same receiver type would make
 * their JVM signatures clash.
 */
@JvmName(name = "getBlack_view")
public fun android.app.Activity.getBlack_view(): android.view.View {
  // The same cast rule holds for activities. An activity reached through this accessor must
  // implement com.cytavel.kace.ViewOwner, or the call throws ClassCastException. The lookup goes through
  // the activity's own owner, not through any fragment it hosts.
  return (this as com.cytavel.kace.ViewOwner).getBlack_view()
}

// Looks the view up through the cached view owner that activities and fragments are cast to.
@JvmName(name = "getBlack_view")
private inline fun com.cytavel.kace.ViewOwner.getBlack_view(): android.view.View {
  // R here is com.drabevan.module.camera.R, so black_view must be a resource id visible to that
  // module. The class argument is the same type the function returns, and the two must be changed
  // together.
  return findViewByIdCached(this, R.id.black_view, android.view.View::class.java)
}

/**
 * Returns an android.widget.ImageView rather than a plain View. In this getter and in every getter
 * below, the declared return type and the Class literal in the private lookup name the same class.
 * A caller can therefore use ImageView members directly, without casting the result again.
 */
@JvmName(name = "getCell_arrow_right")
public fun androidx.fragment.app.Fragment.getCell_arrow_right(): android.widget.ImageView {
  // After the cast the static type is ViewOwner, so this call resolves to the private ViewOwner
  // extension of the same name further down. It does not call back into this Fragment getter. The
  // same binding holds in every public getter in this file.
  return (this as com.cytavel.kace.ViewOwner).getCell_arrow_right()
}

@JvmName(name = "getCell_arrow_right")
public fun android.app.Activity.getCell_arrow_right(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getCell_arrow_right()
}

/**
 * Because it is private, this ViewOwner form is visible only inside this file, so code elsewhere
 * reaches the view through the Fragment or Activity getter and their cast. Because it is inline,
 * its body is copied into both of those getters at compile time, including the id constant and the
 * Class literal.
 */
@JvmName(name = "getCell_arrow_right")
private inline fun com.cytavel.kace.ViewOwner.getCell_arrow_right(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.cell_arrow_right, android.widget.ImageView::class.java)
}

/**
 * Returns a Flow from the ConstraintLayout helper package. The lookup handles it through the same
 * call as any widget. This getter differs from its neighbours only in the Flow class it passes and
 * returns.
 */
@JvmName(name = "getCl_flow_subtitle")
public fun androidx.fragment.app.Fragment.getCl_flow_subtitle(): androidx.constraintlayout.helper.widget.Flow {
  return (this as com.cytavel.kace.ViewOwner).getCl_flow_subtitle()
}

@JvmName(name = "getCl_flow_subtitle")
public fun android.app.Activity.getCl_flow_subtitle(): androidx.constraintlayout.helper.widget.Flow {
  return (this as com.cytavel.kace.ViewOwner).getCl_flow_subtitle()
}

@JvmName(name = "getCl_flow_subtitle")
private inline fun com.cytavel.kace.ViewOwner.getCl_flow_subtitle(): androidx.constraintlayout.helper.widget.Flow {
  return findViewByIdCached(this, R.id.cl_flow_subtitle, androidx.constraintlayout.helper.widget.Flow::class.java)
}

/**
 * The type here is a class of the camera module,
 * com.drabevan.module.camera.ui.CameraPasswordLayout. If that class is renamed or moved, four
 * things must change together: the two public signatures, the private signature and the Class
 * literal. The lookup is asked for exactly the class named in the literal.
 */
@JvmName(name = "getCl_pwd_input_layout")
public fun androidx.fragment.app.Fragment.getCl_pwd_input_layout(): com.drabevan.module.camera.ui.CameraPasswordLayout {
  return (this as com.cytavel.kace.ViewOwner).getCl_pwd_input_layout()
}

@JvmName(name = "getCl_pwd_input_layout")
public fun android.app.Activity.getCl_pwd_input_layout(): com.drabevan.module.camera.ui.CameraPasswordLayout {
  return (this as com.cytavel.kace.ViewOwner).getCl_pwd_input_layout()
}

@JvmName(name = "getCl_pwd_input_layout")
private inline fun com.cytavel.kace.ViewOwner.getCl_pwd_input_layout(): com.drabevan.module.camera.ui.CameraPasswordLayout {
  return findViewByIdCached(this, R.id.cl_pwd_input_layout, com.drabevan.module.camera.ui.CameraPasswordLayout::class.java)
}

/**
 * Typed as plain android.view.View, so callers get only View members such as visibility and layout
 * parameters. This id and divide_record_time_and_playback_on_top below are different resources,
 * and each getter only ever reaches its own id.
 */
@JvmName(name = "getDivide_record_time_and_playback")
public fun androidx.fragment.app.Fragment.getDivide_record_time_and_playback(): android.view.View {
  return (this as com.cytavel.kace.ViewOwner).getDivide_record_time_and_playback()
}

@JvmName(name = "getDivide_record_time_and_playback")
public fun android.app.Activity.getDivide_record_time_and_playback(): android.view.View {
  return (this as com.cytavel.kace.ViewOwner).getDivide_record_time_and_playback()
}

@JvmName(name = "getDivide_record_time_and_playback")
private inline fun com.cytavel.kace.ViewOwner.getDivide_record_time_and_playback(): android.view.View {
  return findViewByIdCached(this, R.id.divide_record_time_and_playback, android.view.View::class.java)
}

/**
 * The _on_top sibling of the getter above, also typed as plain View. Nothing in this file links
 * the two, so a change made to one view through its getter leaves the other untouched.
 */
@JvmName(name = "getDivide_record_time_and_playback_on_top")
public fun androidx.fragment.app.Fragment.getDivide_record_time_and_playback_on_top(): android.view.View {
  return (this as com.cytavel.kace.ViewOwner).getDivide_record_time_and_playback_on_top()
}

@JvmName(name = "getDivide_record_time_and_playback_on_top")
public fun android.app.Activity.getDivide_record_time_and_playback_on_top(): android.view.View {
  return (this as com.cytavel.kace.ViewOwner).getDivide_record_time_and_playback_on_top()
}

@JvmName(name = "getDivide_record_time_and_playback_on_top")
private inline fun com.cytavel.kace.ViewOwner.getDivide_record_time_and_playback_on_top(): android.view.View {
  return findViewByIdCached(this, R.id.divide_record_time_and_playback_on_top, android.view.View::class.java)
}

/**
 * Returns the module's CustomConstraintLayout from the widget.zoom package. This is not the
 * library ConstraintLayout that layout_video and llZoom return. Code that needs members found only
 * on the custom class must use this getter, because the other two are typed as the library class.
 */
@JvmName(name = "getFixed_layout")
public fun androidx.fragment.app.Fragment.getFixed_layout(): com.drabevan.module.camera.widget.zoom.CustomConstraintLayout {
  return (this as com.cytavel.kace.ViewOwner).getFixed_layout()
}

@JvmName(name = "getFixed_layout")
public fun android.app.Activity.getFixed_layout(): com.drabevan.module.camera.widget.zoom.CustomConstraintLayout {
  return (this as com.cytavel.kace.ViewOwner).getFixed_layout()
}

@JvmName(name = "getFixed_layout")
private inline fun com.cytavel.kace.ViewOwner.getFixed_layout(): com.drabevan.module.camera.widget.zoom.CustomConstraintLayout {
  return findViewByIdCached(this, R.id.fixed_layout, com.drabevan.module.camera.widget.zoom.CustomConstraintLayout::class.java)
}

@JvmName(name = "getFl_components")
public fun androidx.fragment.app.Fragment.getFl_components(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getFl_components()
}

@JvmName(name = "getFl_components")
public fun android.app.Activity.getFl_components(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getFl_components()
}

@JvmName(name = "getFl_components")
private inline fun com.cytavel.kace.ViewOwner.getFl_components(): android.widget.FrameLayout {
  return findViewByIdCached(this, R.id.fl_components, android.widget.FrameLayout::class.java)
}

/**
 * Returns the FrameLayout for fl_double_speed. The similar ids tv_double_speed and
 * landscape_tv_double_speed are separate resources with their own getters, typed as TextView. Each
 * of the three views must be fetched on its own.
 */
@JvmName(name = "getFl_double_speed")
public fun androidx.fragment.app.Fragment.getFl_double_speed(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getFl_double_speed()
}

@JvmName(name = "getFl_double_speed")
public fun android.app.Activity.getFl_double_speed(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getFl_double_speed()
}

@JvmName(name = "getFl_double_speed")
private inline fun com.cytavel.kace.ViewOwner.getFl_double_speed(): android.widget.FrameLayout {
  return findViewByIdCached(this, R.id.fl_double_speed, android.widget.FrameLayout::class.java)
}

/**
 * fl_fragments_container and other_fragments_container further down are two distinct FrameLayout
 * ids. The two getters have the same return type, so swapping one call for the other still
 * compiles. Only the id passed to the lookup differs.
 */
@JvmName(name = "getFl_fragments_container")
public fun androidx.fragment.app.Fragment.getFl_fragments_container(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getFl_fragments_container()
}

@JvmName(name = "getFl_fragments_container")
public fun android.app.Activity.getFl_fragments_container(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getFl_fragments_container()
}

@JvmName(name = "getFl_fragments_container")
private inline fun com.cytavel.kace.ViewOwner.getFl_fragments_container(): android.widget.FrameLayout {
  return findViewByIdCached(this, R.id.fl_fragments_container, android.widget.FrameLayout::class.java)
}

/**
 * Typed as a plain FrameLayout, unlike cl_pwd_input_layout above, which returns
 * CameraPasswordLayout. Code that needs the module class must use that other getter. The ids are
 * separate, and nothing here relates one view to the other.
 */
@JvmName(name = "getFl_input_pwd")
public fun androidx.fragment.app.Fragment.getFl_input_pwd(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getFl_input_pwd()
}

@JvmName(name = "getFl_input_pwd")
public fun android.app.Activity.getFl_input_pwd(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getFl_input_pwd()
}

@JvmName(name = "getFl_input_pwd")
private inline fun com.cytavel.kace.ViewOwner.getFl_input_pwd(): android.widget.FrameLayout {
  return findViewByIdCached(this, R.id.fl_input_pwd, android.widget.FrameLayout::class.java)
}

/**
 * Returns the FrameLayout for fl_landscape_voice_change_layout. As with every getter here, the
 * receiver types are non-null. A nullable Fragment or Activity reference must be unwrapped, for
 * example with ?., before the call compiles.
 */
@JvmName(name = "getFl_landscape_voice_change_layout")
public fun androidx.fragment.app.Fragment.getFl_landscape_voice_change_layout(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getFl_landscape_voice_change_layout()
}

@JvmName(name = "getFl_landscape_voice_change_layout")
public fun android.app.Activity.getFl_landscape_voice_change_layout(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getFl_landscape_voice_change_layout()
}

@JvmName(name = "getFl_landscape_voice_change_layout")
private inline fun com.cytavel.kace.ViewOwner.getFl_landscape_voice_change_layout(): android.widget.FrameLayout {
  return findViewByIdCached(this, R.id.fl_landscape_voice_change_layout, android.widget.FrameLayout::class.java)
}

/**
 * fl_record_move_time is a FrameLayout, while tv_record_move_time further down is a TextView. They
 * are looked up separately, each with its own id and Class, and neither getter reaches the other
 * view.
 */
@JvmName(name = "getFl_record_move_time")
public fun androidx.fragment.app.Fragment.getFl_record_move_time(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getFl_record_move_time()
}

@JvmName(name = "getFl_record_move_time")
public fun android.app.Activity.getFl_record_move_time(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getFl_record_move_time()
}

@JvmName(name = "getFl_record_move_time")
private inline fun com.cytavel.kace.ViewOwner.getFl_record_move_time(): android.widget.FrameLayout {
  return findViewByIdCached(this, R.id.fl_record_move_time, android.widget.FrameLayout::class.java)
}

/**
 * Returns com.drabevan.module.camera.ui.DetectTouchFrameLayout. Four getters share that return
 * type: this one, landscape_top_control, layout_video_out and portrait_top_control. Code that
 * treats them alike can take that type, while each getter still resolves only its own id.
 */
@JvmName(name = "getFl_time_widget")
public fun androidx.fragment.app.Fragment.getFl_time_widget(): com.drabevan.module.camera.ui.DetectTouchFrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getFl_time_widget()
}

@JvmName(name = "getFl_time_widget")
public fun android.app.Activity.getFl_time_widget(): com.drabevan.module.camera.ui.DetectTouchFrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getFl_time_widget()
}

@JvmName(name = "getFl_time_widget")
private inline fun com.cytavel.kace.ViewOwner.getFl_time_widget(): com.drabevan.module.camera.ui.DetectTouchFrameLayout {
  return findViewByIdCached(this, R.id.fl_time_widget, com.drabevan.module.camera.ui.DetectTouchFrameLayout::class.java)
}

/**
 * Returns the FrameLayout for fl_video_resolution. If the layout gives this id another view class,
 * the declared types and the Class literal here must follow, since the private lookup asks for
 * exactly the FrameLayout class.
 */
@JvmName(name = "getFl_video_resolution")
public fun androidx.fragment.app.Fragment.getFl_video_resolution(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getFl_video_resolution()
}

@JvmName(name = "getFl_video_resolution")
public fun android.app.Activity.getFl_video_resolution(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getFl_video_resolution()
}

@JvmName(name = "getFl_video_resolution")
private inline fun com.cytavel.kace.ViewOwner.getFl_video_resolution(): android.widget.FrameLayout {
  return findViewByIdCached(this, R.id.fl_video_resolution, android.widget.FrameLayout::class.java)
}

/**
 * float_on_video_controller is typed as FrameLayout even though its id lacks the fl_ prefix. The
 * code goes by the Class passed, not by the name, so callers get FrameLayout members.
 */
@JvmName(name = "getFloat_on_video_controller")
public fun androidx.fragment.app.Fragment.getFloat_on_video_controller(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getFloat_on_video_controller()
}

@JvmName(name = "getFloat_on_video_controller")
public fun android.app.Activity.getFloat_on_video_controller(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getFloat_on_video_controller()
}

@JvmName(name = "getFloat_on_video_controller")
private inline fun com.cytavel.kace.ViewOwner.getFloat_on_video_controller(): android.widget.FrameLayout {
  return findViewByIdCached(this, R.id.float_on_video_controller, android.widget.FrameLayout::class.java)
}

/**
 * guide_bar returns an ImageView, while guide_bottom and guide_top just below return FrameLayout.
 * The shared guide_ prefix implies no shared type. Code handling all three must work at the common
 * View level or call each getter for its own type.
 */
@JvmName(name = "getGuide_bar")
public fun androidx.fragment.app.Fragment.getGuide_bar(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getGuide_bar()
}

@JvmName(name = "getGuide_bar")
public fun android.app.Activity.getGuide_bar(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getGuide_bar()
}

@JvmName(name = "getGuide_bar")
private inline fun com.cytavel.kace.ViewOwner.getGuide_bar(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.guide_bar, android.widget.ImageView::class.java)
}

/**
 * guide_bottom and guide_top differ only in their id. Both pass FrameLayout as the Class and
 * return the lookup's result as is.
 */
@JvmName(name = "getGuide_bottom")
public fun androidx.fragment.app.Fragment.getGuide_bottom(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getGuide_bottom()
}

@JvmName(name = "getGuide_bottom")
public fun android.app.Activity.getGuide_bottom(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getGuide_bottom()
}

@JvmName(name = "getGuide_bottom")
private inline fun com.cytavel.kace.ViewOwner.getGuide_bottom(): android.widget.FrameLayout {
  return findViewByIdCached(this, R.id.guide_bottom, android.widget.FrameLayout::class.java)
}

@JvmName(name = "getGuide_top")
public fun androidx.fragment.app.Fragment.getGuide_top(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getGuide_top()
}

@JvmName(name = "getGuide_top")
public fun android.app.Activity.getGuide_top(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getGuide_top()
}

@JvmName(name = "getGuide_top")
private inline fun com.cytavel.kace.ViewOwner.getGuide_top(): android.widget.FrameLayout {
  return findViewByIdCached(this, R.id.guide_top, android.widget.FrameLayout::class.java)
}

/**
 * iv_abnormal_icon, rl_abnormal_layout and tv_abnormal are three ids with three types: ImageView
 * here, and LinearLayout and TextView further down. Each getter looks up only its own id, so
 * changing all three views takes one call per view.
 */
@JvmName(name = "getIv_abnormal_icon")
public fun androidx.fragment.app.Fragment.getIv_abnormal_icon(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_abnormal_icon()
}

@JvmName(name = "getIv_abnormal_icon")
public fun android.app.Activity.getIv_abnormal_icon(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_abnormal_icon()
}

@JvmName(name = "getIv_abnormal_icon")
private inline fun com.cytavel.kace.ViewOwner.getIv_abnormal_icon(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.iv_abnormal_icon, android.widget.ImageView::class.java)
}

/**
 * iv_close and iv_thread_close further down are separate ids of the same ImageView type. A mix-up
 * between the two calls compiles without complaint. Only the id constant inside each private
 * lookup tells them apart.
 */
@JvmName(name = "getIv_close")
public fun androidx.fragment.app.Fragment.getIv_close(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_close()
}

@JvmName(name = "getIv_close")
public fun android.app.Activity.getIv_close(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_close()
}

@JvmName(name = "getIv_close")
private inline fun com.cytavel.kace.ViewOwner.getIv_close(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.iv_close, android.widget.ImageView::class.java)
}

/**
 * The Fragment and Activity forms of getIv_float end in the same inlined lookup with the same id
 * and Class. The only difference between them is which object is cast to ViewOwner and handed to
 * findViewByIdCached.
 */
@JvmName(name = "getIv_float")
public fun androidx.fragment.app.Fragment.getIv_float(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_float()
}

@JvmName(name = "getIv_float")
public fun android.app.Activity.getIv_float(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_float()
}

@JvmName(name = "getIv_float")
private inline fun com.cytavel.kace.ViewOwner.getIv_float(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.iv_float, android.widget.ImageView::class.java)
}

/**
 * Kotlin callers write fragment.getIv_fullscreen() or activity.getIv_fullscreen(). These are
 * functions, not extension properties, so property-style access such as iv_fullscreen on the
 * receiver does not exist here.
 */
@JvmName(name = "getIv_fullscreen")
public fun androidx.fragment.app.Fragment.getIv_fullscreen(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_fullscreen()
}

@JvmName(name = "getIv_fullscreen")
public fun android.app.Activity.getIv_fullscreen(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_fullscreen()
}

@JvmName(name = "getIv_fullscreen")
private inline fun com.cytavel.kace.ViewOwner.getIv_fullscreen(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.iv_fullscreen, android.widget.ImageView::class.java)
}

/**
 * iv_gesture_guide_view is an ImageView, while ll_guide_gesture further down is a LinearLayout.
 * They are independent lookups, and neither getter reaches into the other view's children.
 */
@JvmName(name = "getIv_gesture_guide_view")
public fun androidx.fragment.app.Fragment.getIv_gesture_guide_view(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_gesture_guide_view()
}

@JvmName(name = "getIv_gesture_guide_view")
public fun android.app.Activity.getIv_gesture_guide_view(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_gesture_guide_view()
}

@JvmName(name = "getIv_gesture_guide_view")
private inline fun com.cytavel.kace.ViewOwner.getIv_gesture_guide_view(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.iv_gesture_guide_view, android.widget.ImageView::class.java)
}

/**
 * iv_mode and iv_save_mode further down are distinct ImageView ids. Both getters pass ImageView as
 * the Class, so only the id separates them.
 */
@JvmName(name = "getIv_mode")
public fun androidx.fragment.app.Fragment.getIv_mode(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_mode()
}

@JvmName(name = "getIv_mode")
public fun android.app.Activity.getIv_mode(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_mode()
}

@JvmName(name = "getIv_mode")
private inline fun com.cytavel.kace.ViewOwner.getIv_mode(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.iv_mode, android.widget.ImageView::class.java)
}

/**
 * Returns the ImageView for iv_more. Like every public getter here, it adds no checks of its own.
 * Whatever the lookup returns for R.id.iv_more comes back as is.
 */
@JvmName(name = "getIv_more")
public fun androidx.fragment.app.Fragment.getIv_more(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_more()
}

@JvmName(name = "getIv_more")
public fun android.app.Activity.getIv_more(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_more()
}

@JvmName(name = "getIv_more")
private inline fun com.cytavel.kace.ViewOwner.getIv_more(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.iv_more, android.widget.ImageView::class.java)
}

/**
 * The plain iv_record_time_point is an ImageView. Its _on_top sibling below is declared with a
 * different class, so the two getters cannot be swapped without the caller's types changing too.
 */
@JvmName(name = "getIv_record_time_point")
public fun androidx.fragment.app.Fragment.getIv_record_time_point(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_record_time_point()
}

@JvmName(name = "getIv_record_time_point")
public fun android.app.Activity.getIv_record_time_point(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_record_time_point()
}

@JvmName(name = "getIv_record_time_point")
private inline fun com.cytavel.kace.ViewOwner.getIv_record_time_point(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.iv_record_time_point, android.widget.ImageView::class.java)
}

/**
 * Typed as com.hjq.shape.view.ShapeImageView, a library class, rather than
 * android.widget.ImageView like the sibling above. The Class literal and all three signatures name
 * the library type, so that library must be on the compile classpath of any module that calls this
 * getter.
 */
@JvmName(name = "getIv_record_time_point_on_top")
public fun androidx.fragment.app.Fragment.getIv_record_time_point_on_top(): com.hjq.shape.view.ShapeImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_record_time_point_on_top()
}

@JvmName(name = "getIv_record_time_point_on_top")
public fun android.app.Activity.getIv_record_time_point_on_top(): com.hjq.shape.view.ShapeImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_record_time_point_on_top()
}

@JvmName(name = "getIv_record_time_point_on_top")
private inline fun com.cytavel.kace.ViewOwner.getIv_record_time_point_on_top(): com.hjq.shape.view.ShapeImageView {
  return findViewByIdCached(this, R.id.iv_record_time_point_on_top, com.hjq.shape.view.ShapeImageView::class.java)
}

/**
 * Returns the ImageView for iv_save_mode. The id comes from the imported R, so it must exist in
 * that R class, or this file fails to compile.
 */
@JvmName(name = "getIv_save_mode")
public fun androidx.fragment.app.Fragment.getIv_save_mode(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_save_mode()
}

@JvmName(name = "getIv_save_mode")
public fun android.app.Activity.getIv_save_mode(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_save_mode()
}

@JvmName(name = "getIv_save_mode")
private inline fun com.cytavel.kace.ViewOwner.getIv_save_mode(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.iv_save_mode, android.widget.ImageView::class.java)
}

/**
 * iv_thread_alert, iv_thread_close, ll_thread_tip and tv_thread_tip are four separate ids, with
 * types ImageView, ImageView, LinearLayout and TextView. Each has its own three getters.
 */
@JvmName(name = "getIv_thread_alert")
public fun androidx.fragment.app.Fragment.getIv_thread_alert(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_thread_alert()
}

@JvmName(name = "getIv_thread_alert")
public fun android.app.Activity.getIv_thread_alert(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_thread_alert()
}

@JvmName(name = "getIv_thread_alert")
private inline fun com.cytavel.kace.ViewOwner.getIv_thread_alert(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.iv_thread_alert, android.widget.ImageView::class.java)
}

/**
 * Shares the ImageView type with iv_close above, and the two are kept apart only by their ids.
 */
@JvmName(name = "getIv_thread_close")
public fun androidx.fragment.app.Fragment.getIv_thread_close(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_thread_close()
}

@JvmName(name = "getIv_thread_close")
public fun android.app.Activity.getIv_thread_close(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_thread_close()
}

@JvmName(name = "getIv_thread_close")
private inline fun com.cytavel.kace.ViewOwner.getIv_thread_close(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.iv_thread_close, android.widget.ImageView::class.java)
}

/**
 * iv_thumbnail, lly_thumbnail and tv_thumbnail are three ids typed ImageView, LinearLayout and
 * TextView. Fetching the LinearLayout does not return or cache its children through any getter in
 * this file.
 */
@JvmName(name = "getIv_thumbnail")
public fun androidx.fragment.app.Fragment.getIv_thumbnail(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_thumbnail()
}

@JvmName(name = "getIv_thumbnail")
public fun android.app.Activity.getIv_thumbnail(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_thumbnail()
}

@JvmName(name = "getIv_thumbnail")
private inline fun com.cytavel.kace.ViewOwner.getIv_thumbnail(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.iv_thumbnail, android.widget.ImageView::class.java)
}

/**
 * iv_vol and landscape_iv_vol further down are two ImageView ids. Both getters return the same
 * type, and each reaches only its own id.
 */
@JvmName(name = "getIv_vol")
public fun androidx.fragment.app.Fragment.getIv_vol(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_vol()
}

@JvmName(name = "getIv_vol")
public fun android.app.Activity.getIv_vol(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getIv_vol()
}

@JvmName(name = "getIv_vol")
private inline fun com.cytavel.kace.ViewOwner.getIv_vol(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.iv_vol, android.widget.ImageView::class.java)
}

/**
 * The landscape_ counterpart of iv_vol, also an ImageView. Nothing in this file chooses between
 * the two by orientation; the caller decides which getter to call.
 */
@JvmName(name = "getLandscape_iv_vol")
public fun androidx.fragment.app.Fragment.getLandscape_iv_vol(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getLandscape_iv_vol()
}

@JvmName(name = "getLandscape_iv_vol")
public fun android.app.Activity.getLandscape_iv_vol(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getLandscape_iv_vol()
}

@JvmName(name = "getLandscape_iv_vol")
private inline fun com.cytavel.kace.ViewOwner.getLandscape_iv_vol(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.landscape_iv_vol, android.widget.ImageView::class.java)
}

/**
 * Despite the lly in the id, this returns com.drabevan.module.camera.CameraPlayerControllerView,
 * not LinearLayout. portrait_bottom_layout_controller shares that return type, so code driving
 * either controller can take that one class.
 */
@JvmName(name = "getLandscape_lly_function_list")
public
    fun androidx.fragment.app.Fragment.getLandscape_lly_function_list(): com.drabevan.module.camera.CameraPlayerControllerView {
  return (this as com.cytavel.kace.ViewOwner).getLandscape_lly_function_list()
}

@JvmName(name = "getLandscape_lly_function_list")
public fun android.app.Activity.getLandscape_lly_function_list(): com.drabevan.module.camera.CameraPlayerControllerView {
  return (this as com.cytavel.kace.ViewOwner).getLandscape_lly_function_list()
}

@JvmName(name = "getLandscape_lly_function_list")
private inline fun com.cytavel.kace.ViewOwner.getLandscape_lly_function_list(): com.drabevan.module.camera.CameraPlayerControllerView {
  return findViewByIdCached(this, R.id.landscape_lly_function_list, com.drabevan.module.camera.CameraPlayerControllerView::class.java)
}

/**
 * landscape_nav_return and public_nav further down are both ImageView ids. Each getter resolves
 * its own id, so updating one leaves the other untouched.
 */
@JvmName(name = "getLandscape_nav_return")
public fun androidx.fragment.app.Fragment.getLandscape_nav_return(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getLandscape_nav_return()
}

@JvmName(name = "getLandscape_nav_return")
public fun android.app.Activity.getLandscape_nav_return(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getLandscape_nav_return()
}

@JvmName(name = "getLandscape_nav_return")
private inline fun com.cytavel.kace.ViewOwner.getLandscape_nav_return(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.landscape_nav_return, android.widget.ImageView::class.java)
}

/**
 * Typed as a single ImageView despite list in the id. Callers get an image view, not a collection
 * or adapter view.
 */
@JvmName(name = "getLandscape_preset_position_list")
public fun androidx.fragment.app.Fragment.getLandscape_preset_position_list(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getLandscape_preset_position_list()
}

@JvmName(name = "getLandscape_preset_position_list")
public fun android.app.Activity.getLandscape_preset_position_list(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getLandscape_preset_position_list()
}

@JvmName(name = "getLandscape_preset_position_list")
private inline fun com.cytavel.kace.ViewOwner.getLandscape_preset_position_list(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.landscape_preset_position_list, android.widget.ImageView::class.java)
}

/**
 * Returns com.drabevan.module.camera.ui.PtzRoundControlView, the only getter in this file with
 * that type. Its three signatures and its Class literal are the only places to update if the class
 * moves.
 */
@JvmName(name = "getLandscape_ptz_round_menu")
public
    fun androidx.fragment.app.Fragment.getLandscape_ptz_round_menu(): com.drabevan.module.camera.ui.PtzRoundControlView {
  return (this as com.cytavel.kace.ViewOwner).getLandscape_ptz_round_menu()
}

@JvmName(name = "getLandscape_ptz_round_menu")
public fun android.app.Activity.getLandscape_ptz_round_menu(): com.drabevan.module.camera.ui.PtzRoundControlView {
  return (this as com.cytavel.kace.ViewOwner).getLandscape_ptz_round_menu()
}

@JvmName(name = "getLandscape_ptz_round_menu")
private inline fun com.cytavel.kace.ViewOwner.getLandscape_ptz_round_menu(): com.drabevan.module.camera.ui.PtzRoundControlView {
  return findViewByIdCached(this, R.id.landscape_ptz_round_menu, com.drabevan.module.camera.ui.PtzRoundControlView::class.java)
}

/**
 * landscape_top_control and portrait_top_control both return DetectTouchFrameLayout. They are
 * separate ids, so each must be fetched separately even when code treats them the same way.
 */
@JvmName(name = "getLandscape_top_control")
public fun androidx.fragment.app.Fragment.getLandscape_top_control(): com.drabevan.module.camera.ui.DetectTouchFrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getLandscape_top_control()
}

@JvmName(name = "getLandscape_top_control")
public fun android.app.Activity.getLandscape_top_control(): com.drabevan.module.camera.ui.DetectTouchFrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getLandscape_top_control()
}

@JvmName(name = "getLandscape_top_control")
private inline fun com.cytavel.kace.ViewOwner.getLandscape_top_control(): com.drabevan.module.camera.ui.DetectTouchFrameLayout {
  return findViewByIdCached(this, R.id.landscape_top_control, com.drabevan.module.camera.ui.DetectTouchFrameLayout::class.java)
}

/**
 * landscape_tv_double_speed is the TextView counterpart of tv_double_speed further down. Both
 * share the TextView type, and only their ids differ.
 */
@JvmName(name = "getLandscape_tv_double_speed")
public fun androidx.fragment.app.Fragment.getLandscape_tv_double_speed(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getLandscape_tv_double_speed()
}

@JvmName(name = "getLandscape_tv_double_speed")
public fun android.app.Activity.getLandscape_tv_double_speed(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getLandscape_tv_double_speed()
}

@JvmName(name = "getLandscape_tv_double_speed")
private inline fun com.cytavel.kace.ViewOwner.getLandscape_tv_double_speed(): android.widget.TextView {
  return findViewByIdCached(this, R.id.landscape_tv_double_speed, android.widget.TextView::class.java)
}

/**
 * landscape_tv_network_speed and tv_network_speed are separate TextView ids. A value shown in one
 * is not mirrored to the other by anything in this file.
 */
@JvmName(name = "getLandscape_tv_network_speed")
public fun androidx.fragment.app.Fragment.getLandscape_tv_network_speed(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getLandscape_tv_network_speed()
}

@JvmName(name = "getLandscape_tv_network_speed")
public fun android.app.Activity.getLandscape_tv_network_speed(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getLandscape_tv_network_speed()
}

@JvmName(name = "getLandscape_tv_network_speed")
private inline fun com.cytavel.kace.ViewOwner.getLandscape_tv_network_speed(): android.widget.TextView {
  return findViewByIdCached(this, R.id.landscape_tv_network_speed, android.widget.TextView::class.java)
}

/**
 * landscape_tv_video_hd and tv_video_hd are paired TextView ids, each looked up on its own.
 */
@JvmName(name = "getLandscape_tv_video_hd")
public fun androidx.fragment.app.Fragment.getLandscape_tv_video_hd(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getLandscape_tv_video_hd()
}

@JvmName(name = "getLandscape_tv_video_hd")
public fun android.app.Activity.getLandscape_tv_video_hd(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getLandscape_tv_video_hd()
}

@JvmName(name = "getLandscape_tv_video_hd")
private inline fun com.cytavel.kace.ViewOwner.getLandscape_tv_video_hd(): android.widget.TextView {
  return findViewByIdCached(this, R.id.landscape_tv_video_hd, android.widget.TextView::class.java)
}

/**
 * Returns the FrameLayout for layout_surface_view_contain. Like every getter here, it returns the
 * found view itself and adds or removes no children.
 */
@JvmName(name = "getLayout_surface_view_contain")
public fun androidx.fragment.app.Fragment.getLayout_surface_view_contain(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getLayout_surface_view_contain()
}

@JvmName(name = "getLayout_surface_view_contain")
public fun android.app.Activity.getLayout_surface_view_contain(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getLayout_surface_view_contain()
}

@JvmName(name = "getLayout_surface_view_contain")
private inline fun com.cytavel.kace.ViewOwner.getLayout_surface_view_contain(): android.widget.FrameLayout {
  return findViewByIdCached(this, R.id.layout_surface_view_contain, android.widget.FrameLayout::class.java)
}

/**
 * Typed as the library androidx ConstraintLayout. fixed_layout returns the module's
 * CustomConstraintLayout instead, so the two cannot be swapped without the caller's types
 * changing.
 */
@JvmName(name = "getLayout_video")
public fun androidx.fragment.app.Fragment.getLayout_video(): androidx.constraintlayout.widget.ConstraintLayout {
  return (this as com.cytavel.kace.ViewOwner).getLayout_video()
}

@JvmName(name = "getLayout_video")
public fun android.app.Activity.getLayout_video(): androidx.constraintlayout.widget.ConstraintLayout {
  return (this as com.cytavel.kace.ViewOwner).getLayout_video()
}

@JvmName(name = "getLayout_video")
private inline fun com.cytavel.kace.ViewOwner.getLayout_video(): androidx.constraintlayout.widget.ConstraintLayout {
  return findViewByIdCached(this, R.id.layout_video, androidx.constraintlayout.widget.ConstraintLayout::class.java)
}

/**
 * layout_video_out returns DetectTouchFrameLayout, while layout_video just above returns
 * ConstraintLayout. The shared prefix says nothing about the type.
 */
@JvmName(name = "getLayout_video_out")
public fun androidx.fragment.app.Fragment.getLayout_video_out(): com.drabevan.module.camera.ui.DetectTouchFrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getLayout_video_out()
}

@JvmName(name = "getLayout_video_out")
public fun android.app.Activity.getLayout_video_out(): com.drabevan.module.camera.ui.DetectTouchFrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getLayout_video_out()
}

@JvmName(name = "getLayout_video_out")
private inline fun com.cytavel.kace.ViewOwner.getLayout_video_out(): com.drabevan.module.camera.ui.DetectTouchFrameLayout {
  return findViewByIdCached(this, R.id.layout_video_out, com.drabevan.module.camera.ui.DetectTouchFrameLayout::class.java)
}

/**
 * Getters appear in ASCII order of their ids. Uppercase letters sort before the underscore, which
 * puts llZoom ahead of ll_guide_gesture, and the underscore sorts before lowercase, which puts ll_
 * ahead of lly_. llZoom returns ConstraintLayout, not LinearLayout.
 */
@JvmName(name = "getLlZoom")
public fun androidx.fragment.app.Fragment.getLlZoom(): androidx.constraintlayout.widget.ConstraintLayout {
  return (this as com.cytavel.kace.ViewOwner).getLlZoom()
}

@JvmName(name = "getLlZoom")
public fun android.app.Activity.getLlZoom(): androidx.constraintlayout.widget.ConstraintLayout {
  return (this as com.cytavel.kace.ViewOwner).getLlZoom()
}

@JvmName(name = "getLlZoom")
private inline fun com.cytavel.kace.ViewOwner.getLlZoom(): androidx.constraintlayout.widget.ConstraintLayout {
  return findViewByIdCached(this, R.id.llZoom, androidx.constraintlayout.widget.ConstraintLayout::class.java)
}

/**
 * Returns the LinearLayout for ll_guide_gesture. It is a separate lookup from
 * iv_gesture_guide_view above.
 */
@JvmName(name = "getLl_guide_gesture")
public fun androidx.fragment.app.Fragment.getLl_guide_gesture(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLl_guide_gesture()
}

@JvmName(name = "getLl_guide_gesture")
public fun android.app.Activity.getLl_guide_gesture(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLl_guide_gesture()
}

@JvmName(name = "getLl_guide_gesture")
private inline fun com.cytavel.kace.ViewOwner.getLl_guide_gesture(): android.widget.LinearLayout {
  return findViewByIdCached(this, R.id.ll_guide_gesture, android.widget.LinearLayout::class.java)
}

/**
 * ll_signal_tip is a LinearLayout, while tv_signal_tip and tv_signal_solution further down are
 * TextViews. The three ids are looked up independently.
 */
@JvmName(name = "getLl_signal_tip")
public fun androidx.fragment.app.Fragment.getLl_signal_tip(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLl_signal_tip()
}

@JvmName(name = "getLl_signal_tip")
public fun android.app.Activity.getLl_signal_tip(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLl_signal_tip()
}

@JvmName(name = "getLl_signal_tip")
private inline fun com.cytavel.kace.ViewOwner.getLl_signal_tip(): android.widget.LinearLayout {
  return findViewByIdCached(this, R.id.ll_signal_tip, android.widget.LinearLayout::class.java)
}

/**
 * ll_sw is a LinearLayout, and sw_sleep further down is a SwitchCompat. Fetching this container
 * does not expose the switch; that takes getSw_sleep.
 */
@JvmName(name = "getLl_sw")
public fun androidx.fragment.app.Fragment.getLl_sw(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLl_sw()
}

@JvmName(name = "getLl_sw")
public fun android.app.Activity.getLl_sw(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLl_sw()
}

@JvmName(name = "getLl_sw")
private inline fun com.cytavel.kace.ViewOwner.getLl_sw(): android.widget.LinearLayout {
  return findViewByIdCached(this, R.id.ll_sw, android.widget.LinearLayout::class.java)
}

/**
 * ll_thread_tip is the LinearLayout among the thread ids. Its TextView and ImageView companions
 * have their own getters.
 */
@JvmName(name = "getLl_thread_tip")
public fun androidx.fragment.app.Fragment.getLl_thread_tip(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLl_thread_tip()
}

@JvmName(name = "getLl_thread_tip")
public fun android.app.Activity.getLl_thread_tip(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLl_thread_tip()
}

@JvmName(name = "getLl_thread_tip")
private inline fun com.cytavel.kace.ViewOwner.getLl_thread_tip(): android.widget.LinearLayout {
  return findViewByIdCached(this, R.id.ll_thread_tip, android.widget.LinearLayout::class.java)
}

/**
 * Returns the LinearLayout for ll_toolbar_right. Like all getters here, it is independent of
 * public_toolbar, which has its own getter typed as the appcompat Toolbar.
 */
@JvmName(name = "getLl_toolbar_right")
public fun androidx.fragment.app.Fragment.getLl_toolbar_right(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLl_toolbar_right()
}

@JvmName(name = "getLl_toolbar_right")
public fun android.app.Activity.getLl_toolbar_right(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLl_toolbar_right()
}

@JvmName(name = "getLl_toolbar_right")
private inline fun com.cytavel.kace.ViewOwner.getLl_toolbar_right(): android.widget.LinearLayout {
  return findViewByIdCached(this, R.id.ll_toolbar_right, android.widget.LinearLayout::class.java)
}

/**
 * lly_record_time is a plain LinearLayout. lly_record_time_on_top further down is a
 * ShapeLinearLayout, so the two record-time rows have different static types.
 */
@JvmName(name = "getLly_record_time")
public fun androidx.fragment.app.Fragment.getLly_record_time(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLly_record_time()
}

@JvmName(name = "getLly_record_time")
public fun android.app.Activity.getLly_record_time(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLly_record_time()
}

@JvmName(name = "getLly_record_time")
private inline fun com.cytavel.kace.ViewOwner.getLly_record_time(): android.widget.LinearLayout {
  return findViewByIdCached(this, R.id.lly_record_time, android.widget.LinearLayout::class.java)
}

/**
 * Returns the LinearLayout for lly_record_time_and_playback. Its in_top_control variant below is a
 * separate id of the same type.
 */
@JvmName(name = "getLly_record_time_and_playback")
public fun androidx.fragment.app.Fragment.getLly_record_time_and_playback(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLly_record_time_and_playback()
}

@JvmName(name = "getLly_record_time_and_playback")
public fun android.app.Activity.getLly_record_time_and_playback(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLly_record_time_and_playback()
}

@JvmName(name = "getLly_record_time_and_playback")
private inline fun com.cytavel.kace.ViewOwner.getLly_record_time_and_playback(): android.widget.LinearLayout {
  return findViewByIdCached(this, R.id.lly_record_time_and_playback, android.widget.LinearLayout::class.java)
}

/**
 * Same LinearLayout type as lly_record_time_and_playback above, but a different id. A call to the
 * wrong one compiles and returns the other view.
 */
@JvmName(name = "getLly_record_time_and_playback_in_top_control")
public
    fun androidx.fragment.app.Fragment.getLly_record_time_and_playback_in_top_control(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLly_record_time_and_playback_in_top_control()
}

@JvmName(name = "getLly_record_time_and_playback_in_top_control")
public fun android.app.Activity.getLly_record_time_and_playback_in_top_control(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLly_record_time_and_playback_in_top_control()
}

@JvmName(name = "getLly_record_time_and_playback_in_top_control")
private inline
    fun com.cytavel.kace.ViewOwner.getLly_record_time_and_playback_in_top_control(): android.widget.LinearLayout {
  return findViewByIdCached(this, R.id.lly_record_time_and_playback_in_top_control, android.widget.LinearLayout::class.java)
}

/**
 * Typed as com.hjq.shape.layout.ShapeLinearLayout, a library class, unlike the plain LinearLayout
 * returned for lly_record_time. Code holding both must keep the types apart, or use a type the two
 * share.
 */
@JvmName(name = "getLly_record_time_on_top")
public
    fun androidx.fragment.app.Fragment.getLly_record_time_on_top(): com.hjq.shape.layout.ShapeLinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLly_record_time_on_top()
}

@JvmName(name = "getLly_record_time_on_top")
public fun android.app.Activity.getLly_record_time_on_top(): com.hjq.shape.layout.ShapeLinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLly_record_time_on_top()
}

@JvmName(name = "getLly_record_time_on_top")
private inline
    fun com.cytavel.kace.ViewOwner.getLly_record_time_on_top(): com.hjq.shape.layout.ShapeLinearLayout {
  return findViewByIdCached(this, R.id.lly_record_time_on_top, com.hjq.shape.layout.ShapeLinearLayout::class.java)
}

/**
 * Returns the LinearLayout for lly_thumbnail. The ImageView and TextView with thumbnail in their
 * ids are fetched through their own getters.
 */
@JvmName(name = "getLly_thumbnail")
public fun androidx.fragment.app.Fragment.getLly_thumbnail(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLly_thumbnail()
}

@JvmName(name = "getLly_thumbnail")
public fun android.app.Activity.getLly_thumbnail(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getLly_thumbnail()
}

@JvmName(name = "getLly_thumbnail")
private inline fun com.cytavel.kace.ViewOwner.getLly_thumbnail(): android.widget.LinearLayout {
  return findViewByIdCached(this, R.id.lly_thumbnail, android.widget.LinearLayout::class.java)
}

/**
 * The second FrameLayout id for fragments, separate from fl_fragments_container. The two have the
 * same type, so only the id decides which view is returned.
 */
@JvmName(name = "getOther_fragments_container")
public fun androidx.fragment.app.Fragment.getOther_fragments_container(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getOther_fragments_container()
}

@JvmName(name = "getOther_fragments_container")
public fun android.app.Activity.getOther_fragments_container(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getOther_fragments_container()
}

@JvmName(name = "getOther_fragments_container")
private inline fun com.cytavel.kace.ViewOwner.getOther_fragments_container(): android.widget.FrameLayout {
  return findViewByIdCached(this, R.id.other_fragments_container, android.widget.FrameLayout::class.java)
}

/**
 * Returns CameraPlayerControllerView, the same class as landscape_lly_function_list. Nothing here
 * picks between the two; the caller decides which one to use.
 */
@JvmName(name = "getPortrait_bottom_layout_controller")
public
    fun androidx.fragment.app.Fragment.getPortrait_bottom_layout_controller(): com.drabevan.module.camera.CameraPlayerControllerView {
  return (this as com.cytavel.kace.ViewOwner).getPortrait_bottom_layout_controller()
}

@JvmName(name = "getPortrait_bottom_layout_controller")
public fun android.app.Activity.getPortrait_bottom_layout_controller(): com.drabevan.module.camera.CameraPlayerControllerView {
  return (this as com.cytavel.kace.ViewOwner).getPortrait_bottom_layout_controller()
}

@JvmName(name = "getPortrait_bottom_layout_controller")
private inline
    fun com.cytavel.kace.ViewOwner.getPortrait_bottom_layout_controller(): com.drabevan.module.camera.CameraPlayerControllerView {
  return findViewByIdCached(this, R.id.portrait_bottom_layout_controller, com.drabevan.module.camera.CameraPlayerControllerView::class.java)
}

/**
 * The portrait_ counterpart of landscape_top_control, also a DetectTouchFrameLayout, looked up by
 * its own id.
 */
@JvmName(name = "getPortrait_top_control")
public fun androidx.fragment.app.Fragment.getPortrait_top_control(): com.drabevan.module.camera.ui.DetectTouchFrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getPortrait_top_control()
}

@JvmName(name = "getPortrait_top_control")
public fun android.app.Activity.getPortrait_top_control(): com.drabevan.module.camera.ui.DetectTouchFrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getPortrait_top_control()
}

@JvmName(name = "getPortrait_top_control")
private inline fun com.cytavel.kace.ViewOwner.getPortrait_top_control(): com.drabevan.module.camera.ui.DetectTouchFrameLayout {
  return findViewByIdCached(this, R.id.portrait_top_control, com.drabevan.module.camera.ui.DetectTouchFrameLayout::class.java)
}

/**
 * Typed as com.google.android.material.appbar.AppBarLayout from the Material Components library.
 * That library must be on the classpath of any caller.
 */
@JvmName(name = "getPublic_appbar")
public fun androidx.fragment.app.Fragment.getPublic_appbar(): com.google.android.material.appbar.AppBarLayout {
  return (this as com.cytavel.kace.ViewOwner).getPublic_appbar()
}

@JvmName(name = "getPublic_appbar")
public fun android.app.Activity.getPublic_appbar(): com.google.android.material.appbar.AppBarLayout {
  return (this as com.cytavel.kace.ViewOwner).getPublic_appbar()
}

@JvmName(name = "getPublic_appbar")
private inline fun com.cytavel.kace.ViewOwner.getPublic_appbar(): com.google.android.material.appbar.AppBarLayout {
  return findViewByIdCached(this, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)
}

/**
 * Returns the ImageView for public_nav. It is unrelated in this file to landscape_nav_return.
 */
@JvmName(name = "getPublic_nav")
public fun androidx.fragment.app.Fragment.getPublic_nav(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getPublic_nav()
}

@JvmName(name = "getPublic_nav")
public fun android.app.Activity.getPublic_nav(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getPublic_nav()
}

@JvmName(name = "getPublic_nav")
private inline fun com.cytavel.kace.ViewOwner.getPublic_nav(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.public_nav, android.widget.ImageView::class.java)
}

/**
 * Typed as androidx.appcompat.widget.Toolbar, not android.widget.Toolbar. The Class literal names
 * the appcompat class, so the layout entry must be that class for the lookup to match.
 */
@JvmName(name = "getPublic_toolbar")
public fun androidx.fragment.app.Fragment.getPublic_toolbar(): androidx.appcompat.widget.Toolbar {
  return (this as com.cytavel.kace.ViewOwner).getPublic_toolbar()
}

@JvmName(name = "getPublic_toolbar")
public fun android.app.Activity.getPublic_toolbar(): androidx.appcompat.widget.Toolbar {
  return (this as com.cytavel.kace.ViewOwner).getPublic_toolbar()
}

@JvmName(name = "getPublic_toolbar")
private inline fun com.cytavel.kace.ViewOwner.getPublic_toolbar(): androidx.appcompat.widget.Toolbar {
  return findViewByIdCached(this, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)
}

/**
 * Despite back in the id, this returns a FrameLayout container, not an ImageView or a button type.
 */
@JvmName(name = "getPublic_toolbar_back")
public fun androidx.fragment.app.Fragment.getPublic_toolbar_back(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getPublic_toolbar_back()
}

@JvmName(name = "getPublic_toolbar_back")
public fun android.app.Activity.getPublic_toolbar_back(): android.widget.FrameLayout {
  return (this as com.cytavel.kace.ViewOwner).getPublic_toolbar_back()
}

@JvmName(name = "getPublic_toolbar_back")
private inline fun com.cytavel.kace.ViewOwner.getPublic_toolbar_back(): android.widget.FrameLayout {
  return findViewByIdCached(this, R.id.public_toolbar_back, android.widget.FrameLayout::class.java)
}

/**
 * public_toolbar_subtitle_battery is a TextView, and its _icon sibling below is an ImageView. The
 * two are looked up separately.
 */
@JvmName(name = "getPublic_toolbar_subtitle_battery")
public
    fun androidx.fragment.app.Fragment.getPublic_toolbar_subtitle_battery(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getPublic_toolbar_subtitle_battery()
}

@JvmName(name = "getPublic_toolbar_subtitle_battery")
public fun android.app.Activity.getPublic_toolbar_subtitle_battery(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getPublic_toolbar_subtitle_battery()
}

@JvmName(name = "getPublic_toolbar_subtitle_battery")
private inline
    fun com.cytavel.kace.ViewOwner.getPublic_toolbar_subtitle_battery(): android.widget.TextView {
  return findViewByIdCached(this, R.id.public_toolbar_subtitle_battery, android.widget.TextView::class.java)
}

/**
 * The ImageView half of the battery pair. Like every getter, it returns exactly the type named in
 * its Class literal.
 */
@JvmName(name = "getPublic_toolbar_subtitle_battery_icon")
public
    fun androidx.fragment.app.Fragment.getPublic_toolbar_subtitle_battery_icon(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getPublic_toolbar_subtitle_battery_icon()
}

@JvmName(name = "getPublic_toolbar_subtitle_battery_icon")
public
    fun android.app.Activity.getPublic_toolbar_subtitle_battery_icon(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getPublic_toolbar_subtitle_battery_icon()
}

@JvmName(name = "getPublic_toolbar_subtitle_battery_icon")
private inline
    fun com.cytavel.kace.ViewOwner.getPublic_toolbar_subtitle_battery_icon(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.public_toolbar_subtitle_battery_icon, android.widget.ImageView::class.java)
}

/**
 * public_toolbar_subtitle_signal is a TextView, and its _icon sibling below is an ImageView. Both
 * follow the same pattern as the battery pair above.
 */
@JvmName(name = "getPublic_toolbar_subtitle_signal")
public
    fun androidx.fragment.app.Fragment.getPublic_toolbar_subtitle_signal(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getPublic_toolbar_subtitle_signal()
}

@JvmName(name = "getPublic_toolbar_subtitle_signal")
public fun android.app.Activity.getPublic_toolbar_subtitle_signal(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getPublic_toolbar_subtitle_signal()
}

@JvmName(name = "getPublic_toolbar_subtitle_signal")
private inline
    fun com.cytavel.kace.ViewOwner.getPublic_toolbar_subtitle_signal(): android.widget.TextView {
  return findViewByIdCached(this, R.id.public_toolbar_subtitle_signal, android.widget.TextView::class.java)
}

/**
 * The ImageView half of the signal pair, resolved by its own id.
 */
@JvmName(name = "getPublic_toolbar_subtitle_signal_icon")
public
    fun androidx.fragment.app.Fragment.getPublic_toolbar_subtitle_signal_icon(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getPublic_toolbar_subtitle_signal_icon()
}

@JvmName(name = "getPublic_toolbar_subtitle_signal_icon")
public
    fun android.app.Activity.getPublic_toolbar_subtitle_signal_icon(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getPublic_toolbar_subtitle_signal_icon()
}

@JvmName(name = "getPublic_toolbar_subtitle_signal_icon")
private inline
    fun com.cytavel.kace.ViewOwner.getPublic_toolbar_subtitle_signal_icon(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.public_toolbar_subtitle_signal_icon, android.widget.ImageView::class.java)
}

/**
 * Returns the TextView for public_toolbar_title. It is a separate id from the subtitle views
 * above.
 */
@JvmName(name = "getPublic_toolbar_title")
public
    fun androidx.fragment.app.Fragment.getPublic_toolbar_title(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getPublic_toolbar_title()
}

@JvmName(name = "getPublic_toolbar_title")
public fun android.app.Activity.getPublic_toolbar_title(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getPublic_toolbar_title()
}

@JvmName(name = "getPublic_toolbar_title")
private inline
    fun com.cytavel.kace.ViewOwner.getPublic_toolbar_title(): android.widget.TextView {
  return findViewByIdCached(this, R.id.public_toolbar_title, android.widget.TextView::class.java)
}

/**
 * Typed as android.widget.ProgressBar, the only getter here with that type.
 */
@JvmName(name = "getRecord_loading")
public fun androidx.fragment.app.Fragment.getRecord_loading(): android.widget.ProgressBar {
  return (this as com.cytavel.kace.ViewOwner).getRecord_loading()
}

@JvmName(name = "getRecord_loading")
public fun android.app.Activity.getRecord_loading(): android.widget.ProgressBar {
  return (this as com.cytavel.kace.ViewOwner).getRecord_loading()
}

@JvmName(name = "getRecord_loading")
private inline fun com.cytavel.kace.ViewOwner.getRecord_loading(): android.widget.ProgressBar {
  return findViewByIdCached(this, R.id.record_loading, android.widget.ProgressBar::class.java)
}

/**
 * The rl prefix notwithstanding, the type passed and returned is LinearLayout. Callers get
 * LinearLayout members only.
 */
@JvmName(name = "getRl_abnormal_layout")
public fun androidx.fragment.app.Fragment.getRl_abnormal_layout(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getRl_abnormal_layout()
}

@JvmName(name = "getRl_abnormal_layout")
public fun android.app.Activity.getRl_abnormal_layout(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getRl_abnormal_layout()
}

@JvmName(name = "getRl_abnormal_layout")
private inline fun com.cytavel.kace.ViewOwner.getRl_abnormal_layout(): android.widget.LinearLayout {
  return findViewByIdCached(this, R.id.rl_abnormal_layout, android.widget.LinearLayout::class.java)
}

/**
 * Typed as android.widget.CheckBox even though switch appears in the id. sw_sleep, by contrast,
 * returns SwitchCompat. The code goes by the Class, not the name.
 */
@JvmName(name = "getSelect_area_switch")
public fun androidx.fragment.app.Fragment.getSelect_area_switch(): android.widget.CheckBox {
  return (this as com.cytavel.kace.ViewOwner).getSelect_area_switch()
}

@JvmName(name = "getSelect_area_switch")
public fun android.app.Activity.getSelect_area_switch(): android.widget.CheckBox {
  return (this as com.cytavel.kace.ViewOwner).getSelect_area_switch()
}

@JvmName(name = "getSelect_area_switch")
private inline fun com.cytavel.kace.ViewOwner.getSelect_area_switch(): android.widget.CheckBox {
  return findViewByIdCached(this, R.id.select_area_switch, android.widget.CheckBox::class.java)
}

/**
 * Returns com.drabevan.module.camera.widget.SelectAreaView. It is separate from select_area_switch
 * above, which returns a CheckBox.
 */
@JvmName(name = "getSelect_view")
public fun androidx.fragment.app.Fragment.getSelect_view(): com.drabevan.module.camera.widget.SelectAreaView {
  return (this as com.cytavel.kace.ViewOwner).getSelect_view()
}

@JvmName(name = "getSelect_view")
public fun android.app.Activity.getSelect_view(): com.drabevan.module.camera.widget.SelectAreaView {
  return (this as com.cytavel.kace.ViewOwner).getSelect_view()
}

@JvmName(name = "getSelect_view")
private inline fun com.cytavel.kace.ViewOwner.getSelect_view(): com.drabevan.module.camera.widget.SelectAreaView {
  return findViewByIdCached(this, R.id.select_view, com.drabevan.module.camera.widget.SelectAreaView::class.java)
}

/**
 * Returns the ImageView for sub_title_red_point. It is looked up on its own, independent of the
 * toolbar subtitle views.
 */
@JvmName(name = "getSub_title_red_point")
public fun androidx.fragment.app.Fragment.getSub_title_red_point(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getSub_title_red_point()
}

@JvmName(name = "getSub_title_red_point")
public fun android.app.Activity.getSub_title_red_point(): android.widget.ImageView {
  return (this as com.cytavel.kace.ViewOwner).getSub_title_red_point()
}

@JvmName(name = "getSub_title_red_point")
private inline fun com.cytavel.kace.ViewOwner.getSub_title_red_point(): android.widget.ImageView {
  return findViewByIdCached(this, R.id.sub_title_red_point, android.widget.ImageView::class.java)
}

/**
 * Typed as androidx.appcompat.widget.SwitchCompat. If the layout uses a different switch class for
 * sw_sleep, the Class literal here no longer matches it.
 */
@JvmName(name = "getSw_sleep")
public fun androidx.fragment.app.Fragment.getSw_sleep(): androidx.appcompat.widget.SwitchCompat {
  return (this as com.cytavel.kace.ViewOwner).getSw_sleep()
}

@JvmName(name = "getSw_sleep")
public fun android.app.Activity.getSw_sleep(): androidx.appcompat.widget.SwitchCompat {
  return (this as com.cytavel.kace.ViewOwner).getSw_sleep()
}

@JvmName(name = "getSw_sleep")
private inline fun com.cytavel.kace.ViewOwner.getSw_sleep(): androidx.appcompat.widget.SwitchCompat {
  return findViewByIdCached(this, R.id.sw_sleep, androidx.appcompat.widget.SwitchCompat::class.java)
}

/**
 * Returns the LinearLayout for tab_btn_layout. The getter does not reach the container's children,
 * each of which would need its own id and getter.
 */
@JvmName(name = "getTab_btn_layout")
public fun androidx.fragment.app.Fragment.getTab_btn_layout(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getTab_btn_layout()
}

@JvmName(name = "getTab_btn_layout")
public fun android.app.Activity.getTab_btn_layout(): android.widget.LinearLayout {
  return (this as com.cytavel.kace.ViewOwner).getTab_btn_layout()
}

@JvmName(name = "getTab_btn_layout")
private inline fun com.cytavel.kace.ViewOwner.getTab_btn_layout(): android.widget.LinearLayout {
  return findViewByIdCached(this, R.id.tab_btn_layout, android.widget.LinearLayout::class.java)
}

/**
 * The TextView member of the abnormal group, looked up separately from iv_abnormal_icon and
 * rl_abnormal_layout.
 */
@JvmName(name = "getTv_abnormal")
public fun androidx.fragment.app.Fragment.getTv_abnormal(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_abnormal()
}

@JvmName(name = "getTv_abnormal")
public fun android.app.Activity.getTv_abnormal(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_abnormal()
}

@JvmName(name = "getTv_abnormal")
private inline fun com.cytavel.kace.ViewOwner.getTv_abnormal(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_abnormal, android.widget.TextView::class.java)
}

/**
 * Returns the TextView for tv_btn. The type is TextView, not Button, so Button-only members are
 * not available without a further cast.
 */
@JvmName(name = "getTv_btn")
public fun androidx.fragment.app.Fragment.getTv_btn(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_btn()
}

@JvmName(name = "getTv_btn")
public fun android.app.Activity.getTv_btn(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_btn()
}

@JvmName(name = "getTv_btn")
private inline fun com.cytavel.kace.ViewOwner.getTv_btn(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_btn, android.widget.TextView::class.java)
}

/**
 * Returns the TextView for tv_debug_info. Nothing in this file shows or hides it; that is left to
 * callers.
 */
@JvmName(name = "getTv_debug_info")
public fun androidx.fragment.app.Fragment.getTv_debug_info(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_debug_info()
}

@JvmName(name = "getTv_debug_info")
public fun android.app.Activity.getTv_debug_info(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_debug_info()
}

@JvmName(name = "getTv_debug_info")
private inline fun com.cytavel.kace.ViewOwner.getTv_debug_info(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_debug_info, android.widget.TextView::class.java)
}

/**
 * The portrait TextView paired with landscape_tv_double_speed. It is separate from the
 * fl_double_speed container.
 */
@JvmName(name = "getTv_double_speed")
public fun androidx.fragment.app.Fragment.getTv_double_speed(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_double_speed()
}

@JvmName(name = "getTv_double_speed")
public fun android.app.Activity.getTv_double_speed(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_double_speed()
}

@JvmName(name = "getTv_double_speed")
private inline fun com.cytavel.kace.ViewOwner.getTv_double_speed(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_double_speed, android.widget.TextView::class.java)
}

/**
 * tv_level1 through tv_level4 are four separate TextView ids with four sets of getters. Code that
 * walks them in order must call each getter by name, since nothing here indexes them.
 */
@JvmName(name = "getTv_level1")
public fun androidx.fragment.app.Fragment.getTv_level1(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_level1()
}

@JvmName(name = "getTv_level1")
public fun android.app.Activity.getTv_level1(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_level1()
}

@JvmName(name = "getTv_level1")
private inline fun com.cytavel.kace.ViewOwner.getTv_level1(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_level1, android.widget.TextView::class.java)
}

/**
 * Second of the four level TextViews, differing from its neighbours only in the id.
 */
@JvmName(name = "getTv_level2")
public fun androidx.fragment.app.Fragment.getTv_level2(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_level2()
}

@JvmName(name = "getTv_level2")
public fun android.app.Activity.getTv_level2(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_level2()
}

@JvmName(name = "getTv_level2")
private inline fun com.cytavel.kace.ViewOwner.getTv_level2(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_level2, android.widget.TextView::class.java)
}

/**
 * Third of the four level TextViews.
 */
@JvmName(name = "getTv_level3")
public fun androidx.fragment.app.Fragment.getTv_level3(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_level3()
}

@JvmName(name = "getTv_level3")
public fun android.app.Activity.getTv_level3(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_level3()
}

@JvmName(name = "getTv_level3")
private inline fun com.cytavel.kace.ViewOwner.getTv_level3(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_level3, android.widget.TextView::class.java)
}

/**
 * Fourth and last level TextView.
 */
@JvmName(name = "getTv_level4")
public fun androidx.fragment.app.Fragment.getTv_level4(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_level4()
}

@JvmName(name = "getTv_level4")
public fun android.app.Activity.getTv_level4(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_level4()
}

@JvmName(name = "getTv_level4")
private inline fun com.cytavel.kace.ViewOwner.getTv_level4(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_level4, android.widget.TextView::class.java)
}

/**
 * The counterpart of landscape_tv_network_speed. The two TextViews are updated only through their
 * own getters.
 */
@JvmName(name = "getTv_network_speed")
public fun androidx.fragment.app.Fragment.getTv_network_speed(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_network_speed()
}

@JvmName(name = "getTv_network_speed")
public fun android.app.Activity.getTv_network_speed(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_network_speed()
}

@JvmName(name = "getTv_network_speed")
private inline fun com.cytavel.kace.ViewOwner.getTv_network_speed(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_network_speed, android.widget.TextView::class.java)
}

/**
 * Returns the TextView for tv_not_wifi_hint, resolved like every other getter, with no condition
 * checked here.
 */
@JvmName(name = "getTv_not_wifi_hint")
public fun androidx.fragment.app.Fragment.getTv_not_wifi_hint(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_not_wifi_hint()
}

@JvmName(name = "getTv_not_wifi_hint")
public fun android.app.Activity.getTv_not_wifi_hint(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_not_wifi_hint()
}

@JvmName(name = "getTv_not_wifi_hint")
private inline fun com.cytavel.kace.ViewOwner.getTv_not_wifi_hint(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_not_wifi_hint, android.widget.TextView::class.java)
}

/**
 * tv_playback_indicator and tv_playback_indicator_on_top below are separate TextView ids of the
 * same type.
 */
@JvmName(name = "getTv_playback_indicator")
public fun androidx.fragment.app.Fragment.getTv_playback_indicator(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_playback_indicator()
}

@JvmName(name = "getTv_playback_indicator")
public fun android.app.Activity.getTv_playback_indicator(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_playback_indicator()
}

@JvmName(name = "getTv_playback_indicator")
private inline fun com.cytavel.kace.ViewOwner.getTv_playback_indicator(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_playback_indicator, android.widget.TextView::class.java)
}

/**
 * Same TextView type as tv_playback_indicator above, with a different id. Mixing the two up
 * compiles.
 */
@JvmName(name = "getTv_playback_indicator_on_top")
public
    fun androidx.fragment.app.Fragment.getTv_playback_indicator_on_top(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_playback_indicator_on_top()
}

@JvmName(name = "getTv_playback_indicator_on_top")
public fun android.app.Activity.getTv_playback_indicator_on_top(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_playback_indicator_on_top()
}

@JvmName(name = "getTv_playback_indicator_on_top")
private inline
    fun com.cytavel.kace.ViewOwner.getTv_playback_indicator_on_top(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_playback_indicator_on_top, android.widget.TextView::class.java)
}

/**
 * tv_pointer and tv_pointer2 below are two TextView ids, told apart only by the suffix in the id.
 */
@JvmName(name = "getTv_pointer")
public fun androidx.fragment.app.Fragment.getTv_pointer(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_pointer()
}

@JvmName(name = "getTv_pointer")
public fun android.app.Activity.getTv_pointer(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_pointer()
}

@JvmName(name = "getTv_pointer")
private inline fun com.cytavel.kace.ViewOwner.getTv_pointer(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_pointer, android.widget.TextView::class.java)
}

/**
 * The second pointer TextView, resolved separately from tv_pointer.
 */
@JvmName(name = "getTv_pointer2")
public fun androidx.fragment.app.Fragment.getTv_pointer2(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_pointer2()
}

@JvmName(name = "getTv_pointer2")
public fun android.app.Activity.getTv_pointer2(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_pointer2()
}

@JvmName(name = "getTv_pointer2")
private inline fun com.cytavel.kace.ViewOwner.getTv_pointer2(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_pointer2, android.widget.TextView::class.java)
}

/**
 * tv_privacy_hint and tv_private_protect below are two distinct TextView ids, despite their
 * similar names.
 */
@JvmName(name = "getTv_privacy_hint")
public fun androidx.fragment.app.Fragment.getTv_privacy_hint(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_privacy_hint()
}

@JvmName(name = "getTv_privacy_hint")
public fun android.app.Activity.getTv_privacy_hint(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_privacy_hint()
}

@JvmName(name = "getTv_privacy_hint")
private inline fun com.cytavel.kace.ViewOwner.getTv_privacy_hint(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_privacy_hint, android.widget.TextView::class.java)
}

/**
 * Returns the TextView for tv_private_protect, independent of tv_privacy_hint above.
 */
@JvmName(name = "getTv_private_protect")
public fun androidx.fragment.app.Fragment.getTv_private_protect(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_private_protect()
}

@JvmName(name = "getTv_private_protect")
public fun android.app.Activity.getTv_private_protect(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_private_protect()
}

@JvmName(name = "getTv_private_protect")
private inline fun com.cytavel.kace.ViewOwner.getTv_private_protect(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_private_protect, android.widget.TextView::class.java)
}

/**
 * The TextView inside the record move time group. Its FrameLayout container fl_record_move_time
 * has its own getter.
 */
@JvmName(name = "getTv_record_move_time")
public
    fun androidx.fragment.app.Fragment.getTv_record_move_time(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_record_move_time()
}

@JvmName(name = "getTv_record_move_time")
public fun android.app.Activity.getTv_record_move_time(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_record_move_time()
}

@JvmName(name = "getTv_record_move_time")
private inline fun com.cytavel.kace.ViewOwner.getTv_record_move_time(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_record_move_time, android.widget.TextView::class.java)
}

/**
 * tv_record_time is a TextView, and so is tv_record_time_on_top below. The containers
 * lly_record_time and lly_record_time_on_top have different types.
 */
@JvmName(name = "getTv_record_time")
public fun androidx.fragment.app.Fragment.getTv_record_time(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_record_time()
}

@JvmName(name = "getTv_record_time")
public fun android.app.Activity.getTv_record_time(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_record_time()
}

@JvmName(name = "getTv_record_time")
private inline fun com.cytavel.kace.ViewOwner.getTv_record_time(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_record_time, android.widget.TextView::class.java)
}

/**
 * Same TextView type as tv_record_time, but a different id.
 */
@JvmName(name = "getTv_record_time_on_top")
public
    fun androidx.fragment.app.Fragment.getTv_record_time_on_top(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_record_time_on_top()
}

@JvmName(name = "getTv_record_time_on_top")
public fun android.app.Activity.getTv_record_time_on_top(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_record_time_on_top()
}

@JvmName(name = "getTv_record_time_on_top")
private inline
    fun com.cytavel.kace.ViewOwner.getTv_record_time_on_top(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_record_time_on_top, android.widget.TextView::class.java)
}

/**
 * tv_signal_solution and tv_signal_tip below are separate TextViews that share the ll_signal_tip
 * prefix family. Each is resolved on its own.
 */
@JvmName(name = "getTv_signal_solution")
public fun androidx.fragment.app.Fragment.getTv_signal_solution(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_signal_solution()
}

@JvmName(name = "getTv_signal_solution")
public fun android.app.Activity.getTv_signal_solution(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_signal_solution()
}

@JvmName(name = "getTv_signal_solution")
private inline fun com.cytavel.kace.ViewOwner.getTv_signal_solution(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_signal_solution, android.widget.TextView::class.java)
}

/**
 * Returns the TextView for tv_signal_tip.
 */
@JvmName(name = "getTv_signal_tip")
public fun androidx.fragment.app.Fragment.getTv_signal_tip(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_signal_tip()
}

@JvmName(name = "getTv_signal_tip")
public fun android.app.Activity.getTv_signal_tip(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_signal_tip()
}

@JvmName(name = "getTv_signal_tip")
private inline fun com.cytavel.kace.ViewOwner.getTv_signal_tip(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_signal_tip, android.widget.TextView::class.java)
}

/**
 * tv_speed_normal and the x16, x2, x4 and x8 variants are five separate TextView ids. In ASCII
 * order, x16 sorts before x2, which is why the file lists them that way.
 */
@JvmName(name = "getTv_speed_normal")
public fun androidx.fragment.app.Fragment.getTv_speed_normal(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_speed_normal()
}

@JvmName(name = "getTv_speed_normal")
public fun android.app.Activity.getTv_speed_normal(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_speed_normal()
}

@JvmName(name = "getTv_speed_normal")
private inline fun com.cytavel.kace.ViewOwner.getTv_speed_normal(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_speed_normal, android.widget.TextView::class.java)
}

/**
 * Placed before x2 by the ASCII ordering of ids, not by numeric value.
 */
@JvmName(name = "getTv_speed_x16")
public fun androidx.fragment.app.Fragment.getTv_speed_x16(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_speed_x16()
}

@JvmName(name = "getTv_speed_x16")
public fun android.app.Activity.getTv_speed_x16(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_speed_x16()
}

@JvmName(name = "getTv_speed_x16")
private inline fun com.cytavel.kace.ViewOwner.getTv_speed_x16(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_speed_x16, android.widget.TextView::class.java)
}

/**
 * Returns the TextView for tv_speed_x2.
 */
@JvmName(name = "getTv_speed_x2")
public fun androidx.fragment.app.Fragment.getTv_speed_x2(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_speed_x2()
}

@JvmName(name = "getTv_speed_x2")
public fun android.app.Activity.getTv_speed_x2(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_speed_x2()
}

@JvmName(name = "getTv_speed_x2")
private inline fun com.cytavel.kace.ViewOwner.getTv_speed_x2(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_speed_x2, android.widget.TextView::class.java)
}

/**
 * Returns the TextView for tv_speed_x4.
 */
@JvmName(name = "getTv_speed_x4")
public fun androidx.fragment.app.Fragment.getTv_speed_x4(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_speed_x4()
}

@JvmName(name = "getTv_speed_x4")
public fun android.app.Activity.getTv_speed_x4(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_speed_x4()
}

@JvmName(name = "getTv_speed_x4")
private inline fun com.cytavel.kace.ViewOwner.getTv_speed_x4(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_speed_x4, android.widget.TextView::class.java)
}

/**
 * Returns the TextView for tv_speed_x8, the last of the speed ids in file order.
 */
@JvmName(name = "getTv_speed_x8")
public fun androidx.fragment.app.Fragment.getTv_speed_x8(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_speed_x8()
}

@JvmName(name = "getTv_speed_x8")
public fun android.app.Activity.getTv_speed_x8(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_speed_x8()
}

@JvmName(name = "getTv_speed_x8")
private inline fun com.cytavel.kace.ViewOwner.getTv_speed_x8(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_speed_x8, android.widget.TextView::class.java)
}

/**
 * The TextView of the thread group, fetched independently of ll_thread_tip.
 */
@JvmName(name = "getTv_thread_tip")
public fun androidx.fragment.app.Fragment.getTv_thread_tip(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_thread_tip()
}

@JvmName(name = "getTv_thread_tip")
public fun android.app.Activity.getTv_thread_tip(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_thread_tip()
}

@JvmName(name = "getTv_thread_tip")
private inline fun com.cytavel.kace.ViewOwner.getTv_thread_tip(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_thread_tip, android.widget.TextView::class.java)
}

/**
 * The TextView of the thumbnail group, separate from iv_thumbnail and lly_thumbnail.
 */
@JvmName(name = "getTv_thumbnail")
public fun androidx.fragment.app.Fragment.getTv_thumbnail(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_thumbnail()
}

@JvmName(name = "getTv_thumbnail")
public fun android.app.Activity.getTv_thumbnail(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_thumbnail()
}

@JvmName(name = "getTv_thumbnail")
private inline fun com.cytavel.kace.ViewOwner.getTv_thumbnail(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_thumbnail, android.widget.TextView::class.java)
}

/**
 * The portrait counterpart of landscape_tv_video_hd.
 */
@JvmName(name = "getTv_video_hd")
public fun androidx.fragment.app.Fragment.getTv_video_hd(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_video_hd()
}

@JvmName(name = "getTv_video_hd")
public fun android.app.Activity.getTv_video_hd(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_video_hd()
}

@JvmName(name = "getTv_video_hd")
private inline fun com.cytavel.kace.ViewOwner.getTv_video_hd(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_video_hd, android.widget.TextView::class.java)
}

/**
 * Despite toast in the id, this returns an ordinary TextView from the layout, not an
 * android.widget.Toast.
 */
@JvmName(name = "getTv_view_tips_toast")
public
    fun androidx.fragment.app.Fragment.getTv_view_tips_toast(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_view_tips_toast()
}

@JvmName(name = "getTv_view_tips_toast")
public fun android.app.Activity.getTv_view_tips_toast(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_view_tips_toast()
}

@JvmName(name = "getTv_view_tips_toast")
private inline
    fun com.cytavel.kace.ViewOwner.getTv_view_tips_toast(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_view_tips_toast, android.widget.TextView::class.java)
}

/**
 * tv_zoom and zoomValueTextView further down are both TextView ids. They are distinct resources
 * looked up separately.
 */
@JvmName(name = "getTv_zoom")
public fun androidx.fragment.app.Fragment.getTv_zoom(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_zoom()
}

@JvmName(name = "getTv_zoom")
public fun android.app.Activity.getTv_zoom(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getTv_zoom()
}

@JvmName(name = "getTv_zoom")
private inline fun com.cytavel.kace.ViewOwner.getTv_zoom(): android.widget.TextView {
  return findViewByIdCached(this, R.id.tv_zoom, android.widget.TextView::class.java)
}

/**
 * Returns com.drabevan.module.camera.ui.custom.ZoomDisplayView. The id is camelCase, so the getter
 * name keeps that case: getZoomDisplay.
 */
@JvmName(name = "getZoomDisplay")
public fun androidx.fragment.app.Fragment.getZoomDisplay(): com.drabevan.module.camera.ui.custom.ZoomDisplayView {
  return (this as com.cytavel.kace.ViewOwner).getZoomDisplay()
}

@JvmName(name = "getZoomDisplay")
public fun android.app.Activity.getZoomDisplay(): com.drabevan.module.camera.ui.custom.ZoomDisplayView {
  return (this as com.cytavel.kace.ViewOwner).getZoomDisplay()
}

@JvmName(name = "getZoomDisplay")
private inline fun com.cytavel.kace.ViewOwner.getZoomDisplay(): com.drabevan.module.camera.ui.custom.ZoomDisplayView {
  return findViewByIdCached(this, R.id.zoomDisplay, com.drabevan.module.camera.ui.custom.ZoomDisplayView::class.java)
}

/**
 * The second zoom-related TextView id, separate from tv_zoom.
 */
@JvmName(name = "getZoomValueTextView")
public fun androidx.fragment.app.Fragment.getZoomValueTextView(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getZoomValueTextView()
}

@JvmName(name = "getZoomValueTextView")
public fun android.app.Activity.getZoomValueTextView(): android.widget.TextView {
  return (this as com.cytavel.kace.ViewOwner).getZoomValueTextView()
}

@JvmName(name = "getZoomValueTextView")
private inline fun com.cytavel.kace.ViewOwner.getZoomValueTextView(): android.widget.TextView {
  return findViewByIdCached(this, R.id.zoomValueTextView, android.widget.TextView::class.java)
}

/**
 * Returns com.drabevan.module.camera.widget.zoom.ZoomWheelView, the last getter in ASCII order,
 * since an underscore sorts after uppercase letters.
 */
@JvmName(name = "getZoom_wheel")
public fun androidx.fragment.app.Fragment.getZoom_wheel(): com.drabevan.module.camera.widget.zoom.ZoomWheelView {
  return (this as com.cytavel.kace.ViewOwner).getZoom_wheel()
}

@JvmName(name = "getZoom_wheel")
public fun android.app.Activity.getZoom_wheel(): com.drabevan.module.camera.widget.zoom.ZoomWheelView {
  return (this as com.cytavel.kace.ViewOwner).getZoom_wheel()
}

@JvmName(name = "getZoom_wheel")
private inline fun com.cytavel.kace.ViewOwner.getZoom_wheel(): com.drabevan.module.camera.widget.zoom.ZoomWheelView {
  return findViewByIdCached(this, R.id.zoom_wheel, com.drabevan.module.camera.widget.zoom.ZoomWheelView::class.java)
}
