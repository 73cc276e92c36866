package com.drabevan.module.camera.melnovik.album.playback;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.drabevan.module.camera.R;

/**
 * Takes the P2P playback page's screenshot off the UI thread: the video frame is saved as a photo,
 * then its thumbnail is shown on the UI thread for 5 s (message 1 of the page's handler hides it),
 * and a tap on it opens the gallery.
 */
public class CoverLoaderThread extends Thread {

    private final CompoundP2pPlaybackTopFragment fragment;

    public CoverLoaderThread(CompoundP2pPlaybackTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        Bitmap bitmap = fragment.captureScreenshot();
        FragmentActivity activity = fragment.getActivity();
        if (bitmap == null || activity == null) {
            return;
        }
        String path = fragment.saveBitmapToFile(activity.getApplicationContext(), bitmap);
        activity.runOnUiThread(() -> showThumbnail(activity, path));
    }

    public final void showThumbnail(FragmentActivity activity, String path) {
        // The save may finish after the activity is gone.
        if (activity.isDestroyed()) {
            return;
        }
        Glide.with(fragment.thumbnailView)
                .setDefaultRequestOptions(fragment.requestOptions)
                .load(path)
                .transition(new GenericTransitionOptions<>().transition(R.anim.lm_camera_show_fade))
                .into(fragment.thumbnailView);
        fragment.thumbnailText.setText(R.string.common_view);
        fragment.thumbnailLayout.setVisibility(View.VISIBLE);
        fragment.thumbnailLayout.setOnClickListener(v -> {
            if (fragment.p2pPlaybackViewModel.isNeedBlockTheOperation(activity, () -> fragment.jumpToGallery(path))) {
                fragment.handler.removeMessages(1);
                fragment.thumbnailLayout.setVisibility(View.GONE);
            }
        });
        fragment.handler.removeMessages(1);
        fragment.handler.sendEmptyMessageDelayed(1, 5000);
    }
}
