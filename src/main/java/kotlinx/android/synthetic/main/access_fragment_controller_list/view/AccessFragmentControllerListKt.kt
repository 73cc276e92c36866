/*
 * Resolves the same four controller list widgets from any View. Each read calls
 * com.cytavel.kace.ViewFinder.find with the access module id and the expected class, with no
 * ViewOwner cast and nothing stored.
 */
@file:JvmName("AccessFragmentControllerListKt")

package kotlinx.android.synthetic.main.access_fragment_controller_list.view

val android.view.View.btn_add: android.widget.Button? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.btn_add, android.widget.Button::class.java)

/**
 * Declared as a plain View, unlike the Toolbar-typed layout_title of the choose thread view
 * accessors.
 */
val android.view.View.layout_title: android.view.View? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.layout_title, android.view.View::class.java)

val android.view.View.listView: androidx.recyclerview.widget.RecyclerView? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.listView, androidx.recyclerview.widget.RecyclerView::class.java)

val android.view.View.loading: com.drabevan.commonui.loading.LoadingLayout? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.loading, com.drabevan.commonui.loading.LoadingLayout::class.java)
