package kotlinx.android.synthetic.main.lm_camera_list_on_data_page.view

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * These extensions accept any View as receiver and store nothing, so every read calls ViewFinder.find again
 * with the receiver and id.
 */
val android.view.View.layout_empty_data: android.view.View
    get() = ViewFinder.find(
            this,
            R.id.layout_empty_data,
            android.view.View::class.java
    )

val android.view.View.layout_no_device: android.view.View
    get() = ViewFinder.find(
            this,
            R.id.layout_no_device,
            android.view.View::class.java
    )

val android.view.View.layout_no_net: android.view.View
    get() = ViewFinder.find(
            this,
            R.id.layout_no_net,
            android.view.View::class.java
    )

val android.view.View.layout_no_result: android.view.View
    get() = ViewFinder.find(
            this,
            R.id.layout_no_result,
            android.view.View::class.java
    )
