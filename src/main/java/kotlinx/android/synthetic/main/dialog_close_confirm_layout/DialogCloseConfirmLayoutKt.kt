/*
 * Gives activities and fragments typed access to the close-confirm dialog's views by id. Each
 * public Activity or Fragment property casts its receiver to ViewOwner and reads a private
 * ViewOwner property of the same name. That private property calls findViewByIdCached with the
 * owner, an R.id constant and the view class. The three groups share names, so the receiver's
 * static type picks which one a call site reaches.
 */
package kotlinx.android.synthetic.main.dialog_close_confirm_layout

// View accessors for dialog_close_confirm_layout; activities and fragments are cast to Kace's cached view owner.

@get:JvmName("getIv_check") 
private
/**
 * Kept private so only the casting wrappers below reach it; the Class argument sets the return
 * type to ImageView.
 */
val com.cytavel.kace.ViewOwner.iv_check: android.widget.ImageView 
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.iv_check, android.widget.ImageView::class.java)

/**
 * The JvmName keeps this getter as getLayout_agree_confirm. It does not clash with the Activity
 * and Fragment getters of the same name, because each takes a different receiver type as its first
 * JVM parameter.
 */
@get:JvmName("getLayout_agree_confirm") 
private
val com.cytavel.kace.ViewOwner.layout_agree_confirm: android.widget.LinearLayout 
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.layout_agree_confirm, android.widget.LinearLayout::class.java)

@get:JvmName("getLayout_btns") 
private
/**
 * Unlike the other lookups, this one asks for the app's own SelfAdaptionButtons class rather than
 * a platform widget.
 */
val com.cytavel.kace.ViewOwner.layout_btns: com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons 
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.layout_btns, com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons::class.java)

@get:JvmName("getTv_agree_tip") 
private
val com.cytavel.kace.ViewOwner.tv_agree_tip: android.widget.TextView 
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_agree_tip, android.widget.TextView::class.java)

@get:JvmName("getTv_desc") 
private
val com.cytavel.kace.ViewOwner.tv_desc: android.widget.TextView 
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_desc, android.widget.TextView::class.java)

@get:JvmName("getTv_title") 
private
val com.cytavel.kace.ViewOwner.tv_title: android.widget.TextView 
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_title, android.widget.TextView::class.java)

/**
 * The unchecked cast needs the Activity to implement com.cytavel.kace.ViewOwner, or it throws
 * ClassCastException.
 */
val android.app.Activity.iv_check: android.widget.ImageView 
    get() = (this as com.cytavel.kace.ViewOwner).iv_check

val android.app.Activity.layout_agree_confirm: android.widget.LinearLayout 
    get() = (this as com.cytavel.kace.ViewOwner).layout_agree_confirm

/**
 * Callers get SelfAdaptionButtons directly, so its members need no further cast.
 */
val android.app.Activity.layout_btns: com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons 
    get() = (this as com.cytavel.kace.ViewOwner).layout_btns

val android.app.Activity.tv_agree_tip: android.widget.TextView 
    get() = (this as com.cytavel.kace.ViewOwner).tv_agree_tip

val android.app.Activity.tv_desc: android.widget.TextView 
    get() = (this as com.cytavel.kace.ViewOwner).tv_desc

val android.app.Activity.tv_title: android.widget.TextView 
    get() = (this as com.cytavel.kace.ViewOwner).tv_title

/**
 * Fragments obey the same rule: the cast fails for any Fragment that does not implement
 * com.cytavel.kace.ViewOwner.
 */
val androidx.fragment.app.Fragment.iv_check: android.widget.ImageView 
    get() = (this as com.cytavel.kace.ViewOwner).iv_check

val androidx.fragment.app.Fragment.layout_agree_confirm: android.widget.LinearLayout 
    get() = (this as com.cytavel.kace.ViewOwner).layout_agree_confirm

val androidx.fragment.app.Fragment.layout_btns: com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons 
    get() = (this as com.cytavel.kace.ViewOwner).layout_btns

val androidx.fragment.app.Fragment.tv_agree_tip: android.widget.TextView 
    get() = (this as com.cytavel.kace.ViewOwner).tv_agree_tip

val androidx.fragment.app.Fragment.tv_desc: android.widget.TextView 
    get() = (this as com.cytavel.kace.ViewOwner).tv_desc

/**
 * The view-based file for this layout also has a tv_title accessor; this one goes through the
 * fragment cast to ViewOwner, while that one searches from a View passed as receiver.
 */
val androidx.fragment.app.Fragment.tv_title: android.widget.TextView 
    get() = (this as com.cytavel.kace.ViewOwner).tv_title
