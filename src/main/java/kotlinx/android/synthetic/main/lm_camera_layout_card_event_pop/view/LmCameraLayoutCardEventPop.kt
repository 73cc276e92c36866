package kotlinx.android.synthetic.main.lm_camera_layout_card_event_pop.view

/**
 * Each read calls com.cytavel.kace.ViewFinder.find again with this View, the id and the expected class, since
 * extension properties hold no field. Being inline, callers embed the id, so changing one needs
 * those callers recompiled.
 */
inline val android.view.View.container: androidx.constraintlayout.widget.ConstraintLayout
    get() = com.cytavel.kace.ViewFinder.find(this,
        com.drabevan.module.camera.R.id.container, androidx.constraintlayout.widget.ConstraintLayout::class.java)

inline val android.view.View.iv_color: com.drabevan.module.camera.ui.RoundImageView
    get() = com.cytavel.kace.ViewFinder.find(this,
        com.drabevan.module.camera.R.id.iv_color, com.drabevan.module.camera.ui.RoundImageView::class.java)

inline val android.view.View.iv_more: android.widget.ImageView
    get() = com.cytavel.kace.ViewFinder.find(this,
        com.drabevan.module.camera.R.id.iv_more, android.widget.ImageView::class.java)

inline val android.view.View.tv_device: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this,
        com.drabevan.module.camera.R.id.tv_device, android.widget.TextView::class.java)

inline val android.view.View.tv_event: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this,
        com.drabevan.module.camera.R.id.tv_event, android.widget.TextView::class.java)

inline val android.view.View.tv_time: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this,
        com.drabevan.module.camera.R.id.tv_time, android.widget.TextView::class.java)
