/*
 * Exposes the first guide layout's widgets as nullable extension properties on any View. Each
 * lookup starts from that view and goes through com.cytavel.kace.ViewFinder.find with the id and
 * the expected class. Unlike the Activity and Fragment getters in the sibling package, none of
 * these needs the receiver to be a ViewOwner, so no cast can fail.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_install1.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.google.android.material.appbar.AppBarLayout

/**
 * View getters pass the receiver view, the id and the expected class to com.cytavel.kace.ViewFinder.find
 * without casting the receiver. Nothing in this file stores the result, so every read makes a new
 * call.
 */
val View.btnJump: Button?
    get() { return com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.btnJump, Button::class.java) }

val View.btnNext: Button?
    get() { return com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.btnNext, Button::class.java) }

val View.cvGuide: CardView?
    get() { return com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.cvGuide, CardView::class.java) }

/**
 * ivBack passes the same R.id.ivBack as the Activity and Fragment getters of that name. The widget
 * id is the same; only the lookup route differs.
 */
val View.ivBack: ImageView?
    get() { return com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.ivBack, ImageView::class.java) }

val View.ivInstall1: ImageView?
    get() { return com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.ivInstall1, ImageView::class.java) }

val View.public_appbar: AppBarLayout?
    get() { return com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_appbar, AppBarLayout::class.java) }

val View.public_toolbar: Toolbar?
    get() { return com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_toolbar, Toolbar::class.java) }

val View.tvIndexContext: TextView?
    get() { return com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tvIndexContext, TextView::class.java) }

val View.tvIndexTitle: TextView?
    get() { return com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tvIndexTitle, TextView::class.java) }

/**
 * The receiver alone decides which view is searched. Read on a view outside this layout's tree,
 * the result may still be null, so the TextView? must be checked before use.
 */
val View.tvInstallDevice: TextView?
    get() { return com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tvInstallDevice, TextView::class.java) }
