package kotlinx.android.synthetic.main.dialog_bottom_loading

// View accessors for dialog_bottom_loading; activities and fragments are cast to Kace's cached view owner.

@get:JvmName("getIv_loading") 
private
/**
 * The getter's JVM name is pinned to getIv_loading. The public Activity and Fragment properties
 * below only cast and delegate here.
 */
val com.cytavel.kace.ViewOwner.iv_loading: android.widget.ImageView 
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.iv_loading, android.widget.ImageView::class.java)

@get:JvmName("getTv_tip") 
private
val com.cytavel.kace.ViewOwner.tv_tip: android.widget.TextView 
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_tip, android.widget.TextView::class.java)

/**
 * The receiver must implement com.cytavel.kace.ViewOwner. For any other Activity, this cast throws
 * ClassCastException.
 */
val android.app.Activity.iv_loading: android.widget.ImageView 
    get() = (this as com.cytavel.kace.ViewOwner).iv_loading

val android.app.Activity.tv_tip: android.widget.TextView 
    get() = (this as com.cytavel.kace.ViewOwner).tv_tip

val androidx.fragment.app.Fragment.iv_loading: android.widget.ImageView 
    get() = (this as com.cytavel.kace.ViewOwner).iv_loading

val androidx.fragment.app.Fragment.tv_tip: android.widget.TextView 
    get() = (this as com.cytavel.kace.ViewOwner).tv_tip
