/*
 * Lets any View reach four children by R id, typed as two Buttons, a DLRoundMenuView and a plain
 * View. Each property has only a getter, so every read calls ViewFinder.find again and nothing is
 * stored.
 */
package kotlinx.android.synthetic.main.lm_camera_g3_ptz_item.view

import android.view.View
import android.widget.Button
import com.dlong.rep.dlroundmenuview.DLRoundMenuView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.btn_left: Button
    get() = ViewFinder.find(this, R.id.btn_left, Button::class.java)

public val View.btn_right: Button
    get() = ViewFinder.find(this, R.id.btn_right, Button::class.java)

public val View.dl_rmv: DLRoundMenuView
    get() = ViewFinder.find(this, R.id.dl_rmv, DLRoundMenuView::class.java)

public val View.view_dlrmv_disable_layer: View
    get() = ViewFinder.find(this, R.id.view_dlrmv_disable_layer, View::class.java)
