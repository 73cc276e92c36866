/*
 * Gives any View typed access to the fence-area layout's child views, with one extension property
 * per id in the camera module's R class. Each getter hands the receiver, the id and the expected
 * class to ViewFinder.find. Because the properties are inline, that call is copied into every use
 * site, so each read does a new lookup instead of keeping a field. The fence toggles, the labels
 * and the toolbar parts are all reached this same way, and the receiver is the view the lookup
 * starts from.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_fence_area.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.appbar.AppBarLayout
import com.drabevan.module.camera.VideoCardView

/**
 * The same R.id.card_view is typed VideoCardView here but MelnovikCameraCardView in the flip-preview
 * layout. Importing both view packages in one file therefore makes View.card_view ambiguous.
 */
public inline val View.card_view: VideoCardView
/**
 * The JvmName fixes the Java-visible getter as getCard_view, and Java callers pass the receiving
 * View as that getter's argument.
 */
@JvmName(name = "getCard_view")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.card_view,
            com.drabevan.module.camera.VideoCardView::class.java)

public inline val View.clObject: ConstraintLayout
@JvmName(name = "getClObject")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.clObject,
            androidx.constraintlayout.widget.ConstraintLayout::class.java)

public inline val View.framelayout: FrameLayout
@JvmName(name = "getFramelayout")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.framelayout,
            android.widget.FrameLayout::class.java)

/**
 * The public_ toolbar ids from here to public_toolbar_title are also declared, with the same names
 * and types, in the flip-preview view package.
 */
public inline val View.public_appbar: AppBarLayout
@JvmName(name = "getPublic_appbar")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_appbar,
            com.google.android.material.appbar.AppBarLayout::class.java)

public inline val View.public_nav: ImageView
@JvmName(name = "getPublic_nav")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_nav,
            android.widget.ImageView::class.java)

public inline val View.public_toolbar: Toolbar
@JvmName(name = "getPublic_toolbar")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_toolbar,
            androidx.appcompat.widget.Toolbar::class.java)

public inline val View.public_toolbar_back: FrameLayout
@JvmName(name = "getPublic_toolbar_back")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_toolbar_back,
            android.widget.FrameLayout::class.java)

public inline val View.public_toolbar_right: TextView
@JvmName(name = "getPublic_toolbar_right")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_toolbar_right,
            android.widget.TextView::class.java)

public inline val View.public_toolbar_title: TextView
@JvmName(name = "getPublic_toolbar_title")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_toolbar_title,
            android.widget.TextView::class.java)

/**
 * space and view2 are requested as plain View, so callers get no subclass members from them.
 */
public inline val View.space: View
@JvmName(name = "getSpace")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.space, android.view.View::class.java)

/**
 * switchEntry and switchExit are requested as CheckBox, so their checked state is read through
 * CheckBox methods such as isChecked.
 */
public inline val View.switchEntry: CheckBox
@JvmName(name = "getSwitchEntry")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.switchEntry,
            android.widget.CheckBox::class.java)

public inline val View.switchExit: CheckBox
@JvmName(name = "getSwitchExit")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.switchExit,
            android.widget.CheckBox::class.java)

/**
 * Every getter here repeats the same three-argument call, and every declared property type matches
 * its class literal, so a new id should follow that pattern.
 */
public inline val View.tvDirection: TextView
@JvmName(name = "getTvDirection")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tvDirection,
            android.widget.TextView::class.java)

/**
 * tvDirection and tvDirectionNotice are separate ids, so reading both costs two ViewFinder.find
 * calls.
 */
public inline val View.tvDirectionNotice: TextView
@JvmName(name = "getTvDirectionNotice")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tvDirectionNotice,
            android.widget.TextView::class.java)

public inline val View.tvHuman: TextView
@JvmName(name = "getTvHuman")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tvHuman, android.widget.TextView::class.java)

public inline val View.tvPet: TextView
@JvmName(name = "getTvPet")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tvPet, android.widget.TextView::class.java)

public inline val View.tvSetFence: TextView
@JvmName(name = "getTvSetFence")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tvSetFence,
            android.widget.TextView::class.java)

public inline val View.view2: View
@JvmName(name = "getView2")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.view2, android.view.View::class.java)
