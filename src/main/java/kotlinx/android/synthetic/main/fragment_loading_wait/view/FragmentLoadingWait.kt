/*
 * Extension getters on android.view.View that look up four child views by id through
 * com.cytavel.kace.ViewFinder.find, passing the view being read from, an id from
 * com.evririo.melnovik.R and the class the caller gets back.
 */
package kotlinx.android.synthetic.main.fragment_loading_wait.view

public inline val android.view.View.btn_confirm : android.widget.TextView
        get() {
// An extension property cannot hold a field, so each read of the getter runs the lookup again.
val receiver = this
return com.cytavel.kace.ViewFinder.find(receiver, com.evririo.melnovik.R.id.btn_confirm, android.widget.TextView::class.java)
}

public inline val android.view.View.spinView : com.evririo.melnovik.common.ui.loading.SpinView
        get() {
val receiver = this
return com.cytavel.kace.ViewFinder.find(receiver, com.evririo.melnovik.R.id.spinView, com.evririo.melnovik.common.ui.loading.SpinView::class.java)
}

public inline val android.view.View.title_area : androidx.constraintlayout.widget.ConstraintLayout
        get() {
val receiver = this
return com.cytavel.kace.ViewFinder.find(receiver, com.evririo.melnovik.R.id.title_area, androidx.constraintlayout.widget.ConstraintLayout::class.java)
}

public inline val android.view.View.tv_info : android.widget.TextView
        get() {
val receiver = this
// tv_info and btn_confirm are both read as TextView, with only the id telling them apart.
return com.cytavel.kace.ViewFinder.find(receiver, com.evririo.melnovik.R.id.tv_info, android.widget.TextView::class.java)
}
