package kotlinx.android.synthetic.main.lm_camera_album_item_title.view

// Each property looks up the layout's view by id on the receiver view, typed to the given class.
val android.view.View.checkbox: android.widget.CheckBox
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.checkbox, android.widget.CheckBox::class.java)

/**
 * These names and ids match the lm_camera_album_item_title2 view accessors, so star-importing both
 * packages into one file makes every use ambiguous.
 */
val android.view.View.tv_title: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)
