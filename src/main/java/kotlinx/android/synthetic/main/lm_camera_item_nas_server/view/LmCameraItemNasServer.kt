package kotlinx.android.synthetic.main.lm_camera_item_nas_server.view

import android.view.View
import com.cytavel.kace.d_2
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R

/**
 * CommonCell comes from the shared commonui module, not from android.widget.
 */
public fun View.getCell(): CommonCell = d_2.a(this, R.id.cell, CommonCell::class.java)
