/*
 * Maps the access_fragment_controller_list widget ids to nullable properties on Activity and
 * Fragment. These cast the receiver to com.cytavel.kace.ViewOwner and delegate to private
 * owner-level getters that call findViewByIdCached. Because the private getters are inline, each
 * public getter expands to the cast followed by that single call. The receiver must implement
 * ViewOwner, and callers must still handle a null result.
 */
@file:JvmName("AccessFragmentControllerListKt")

package kotlinx.android.synthetic.main.access_fragment_controller_list

// Cached lookups on the view owner; the Activity and Fragment accessors below cast to it.
private inline val com.cytavel.kace.ViewOwner.btn_add: android.widget.Button? get() = findViewByIdCached(this, com.drabevan.moudle.access.R.id.btn_add, android.widget.Button::class.java)

/**
 * layout_title is declared as a plain View here, unlike the Toolbar-typed choose thread accessor,
 * so callers need their own cast before making Toolbar-specific calls.
 */
private inline val com.cytavel.kace.ViewOwner.layout_title: android.view.View? get() = findViewByIdCached(this, com.drabevan.moudle.access.R.id.layout_title, android.view.View::class.java)

private inline val com.cytavel.kace.ViewOwner.listView: androidx.recyclerview.widget.RecyclerView? get() = findViewByIdCached(this, com.drabevan.moudle.access.R.id.listView, androidx.recyclerview.widget.RecyclerView::class.java)

private inline val com.cytavel.kace.ViewOwner.loading: com.drabevan.commonui.loading.LoadingLayout? get() = findViewByIdCached(this, com.drabevan.moudle.access.R.id.loading, com.drabevan.commonui.loading.LoadingLayout::class.java)

/**
 * Each public getter casts this to com.cytavel.kace.ViewOwner and throws ClassCastException when the
 * Activity or Fragment is not one.
 */
val android.app.Activity.btn_add: android.widget.Button? get() = (this as com.cytavel.kace.ViewOwner).btn_add

val android.app.Activity.layout_title: android.view.View? get() = (this as com.cytavel.kace.ViewOwner).layout_title

val android.app.Activity.listView: androidx.recyclerview.widget.RecyclerView? get() = (this as com.cytavel.kace.ViewOwner).listView

val android.app.Activity.loading: com.drabevan.commonui.loading.LoadingLayout? get() = (this as com.cytavel.kace.ViewOwner).loading

/**
 * The cast targets the Fragment object itself, not its view, so a Fragment whose root view is a
 * ViewOwner still fails here.
 */
val androidx.fragment.app.Fragment.btn_add: android.widget.Button? get() = (this as com.cytavel.kace.ViewOwner).btn_add

val androidx.fragment.app.Fragment.layout_title: android.view.View? get() = (this as com.cytavel.kace.ViewOwner).layout_title

val androidx.fragment.app.Fragment.listView: androidx.recyclerview.widget.RecyclerView? get() = (this as com.cytavel.kace.ViewOwner).listView

val androidx.fragment.app.Fragment.loading: com.drabevan.commonui.loading.LoadingLayout? get() = (this as com.cytavel.kace.ViewOwner).loading
