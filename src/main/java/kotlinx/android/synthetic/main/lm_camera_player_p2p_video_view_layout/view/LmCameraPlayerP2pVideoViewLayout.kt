/*
 * Gives any View the same seven player-layout lookups, each passing the receiver view, a
 * player-module id and the expected Class to ViewFinder.find. No ViewOwner cast is made, so the
 * receiver need not be an Activity or Fragment, and no ClassCastException can come from the
 * receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_player_p2p_video_view_layout.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.loading.SpinView
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.player.ui.BitmapWave
import com.drabevan.module.player.zoomlayout.SimpleSelectAreaView

public inline val View.black_view: View
    get() = ViewFinder.find(this, com.drabevan.module.player.R.id.black_view, View::class.java)

public inline val View.ll_loading: LinearLayout
    get() = ViewFinder.find(this, com.drabevan.module.player.R.id.ll_loading, LinearLayout::class.java)

public inline val View.loading_img: BitmapWave
    get() = ViewFinder.find(this, com.drabevan.module.player.R.id.loading_img, BitmapWave::class.java)

public inline val View.select_area: SimpleSelectAreaView
    get() = ViewFinder.find(this, com.drabevan.module.player.R.id.select_area, SimpleSelectAreaView::class.java)

public inline val View.simple_loading: SpinView
    get() = ViewFinder.find(this, com.drabevan.module.player.R.id.simple_loading, SpinView::class.java)

public inline val View.tv_loading: TextView
    get() = ViewFinder.find(this, com.drabevan.module.player.R.id.tv_loading, TextView::class.java)

/**
 * Inline like the rest, so each read repeats the ViewFinder.find call; code that reads a view
 * often can keep it in a local.
 */
public inline val View.video_view: VideoView
    get() = ViewFinder.find(this, com.drabevan.module.player.R.id.video_view, VideoView::class.java)
