package kotlinx.android.synthetic.main.dialog_common_confirm_layout

// View accessors for dialog_common_confirm_layout; activities and fragments are cast to Kace's cached view owner.

@get:JvmName("getLayout_btns") 
private
/**
 * This repeats the close-confirm accessors for layout_btns, tv_desc and tv_title under another
 * package. Import only the package for the layout in use.
 */
val com.cytavel.kace.ViewOwner.layout_btns: com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons 
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.layout_btns, com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons::class.java)

@get:JvmName("getTv_desc") 
private
val com.cytavel.kace.ViewOwner.tv_desc: android.widget.TextView 
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_desc, android.widget.TextView::class.java)

@get:JvmName("getTv_title") 
private
val com.cytavel.kace.ViewOwner.tv_title: android.widget.TextView 
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_title, android.widget.TextView::class.java)

/**
 * The Activity must implement com.cytavel.kace.ViewOwner, or this cast throws ClassCastException before any
 * lookup.
 */
val android.app.Activity.layout_btns: com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons 
    get() = (this as com.cytavel.kace.ViewOwner).layout_btns

val android.app.Activity.tv_desc: android.widget.TextView 
    get() = (this as com.cytavel.kace.ViewOwner).tv_desc

val android.app.Activity.tv_title: android.widget.TextView 
    get() = (this as com.cytavel.kace.ViewOwner).tv_title

/**
 * Fragments have the same precondition: a Fragment without com.cytavel.kace.ViewOwner fails at this cast.
 */
val androidx.fragment.app.Fragment.layout_btns: com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons 
    get() = (this as com.cytavel.kace.ViewOwner).layout_btns

val androidx.fragment.app.Fragment.tv_desc: android.widget.TextView 
    get() = (this as com.cytavel.kace.ViewOwner).tv_desc

val androidx.fragment.app.Fragment.tv_title: android.widget.TextView 
    get() = (this as com.cytavel.kace.ViewOwner).tv_title
