/*
 * View-rooted counterparts of the camera_scan getters, with the same three ids and types. Each is
 * fetched by passing the receiving View to ViewFinder.find, so no ViewOwner cast is involved.
 */
package kotlinx.android.synthetic.main.camera_scan.view

import android.view.View
import android.widget.ImageView

import androidx.camera.view.PreviewView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.scanQr.R
import com.drabevan.moudle.access.ui.widget.ViewfinderView

val View.ivFlashlight: ImageView
    get() = ViewFinder.find(this, R.id.ivFlashlight, ImageView::class.java)

val View.previewView: PreviewView
    get() = ViewFinder.find(this, R.id.previewView, PreviewView::class.java)

val View.viewfinderView: ViewfinderView
    get() = ViewFinder.find(this, R.id.viewfinderView, ViewfinderView::class.java)
