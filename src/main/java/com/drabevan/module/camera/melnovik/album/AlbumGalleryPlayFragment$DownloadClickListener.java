/*
 * Handles the title bar's right button on the play screen by downloading the item the current
 * player shows. A tap requests video permissions. startDownload then either finishes at once for a
 * cached file or starts an AWS download whose outcome reaches DownloadCallback. A denial resets
 * the fragment's download status.
 */
package com.drabevan.module.camera.melnovik.album;

import androidx.fragment.app.FragmentActivity;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.event.GalleryDownloadSuccessEvent;
import com.drabevan.module.camera.ui.titlebar.TitleBar;
import com.drabevan.module.camera.utils.GalleryDownloader;
import com.drabevan.external.utils.MainLooperHelper;
import com.drabevan.module.permission.PermissionsManagerKt;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import kotlin.Unit;

public class AlbumGalleryPlayFragment$DownloadClickListener implements TitleBar.OnRightClickListener {
    public final AlbumGalleryPlayFragment this$0;

    public AlbumGalleryPlayFragment$DownloadClickListener(AlbumGalleryPlayFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onRightClick() {
        // Nothing happens when the current player has no item.
        final GalleryData currentData = this.this$0.currentPlayerFragment.getCurData();
        if (currentData == null) {
            return;
        }
        FragmentActivity activity = this.this$0.getActivity();
        if (activity != null) {
            // Runs only while attached to an activity; a grant leads to startDownload and a denial
            // to onPermissionDenied.
            PermissionsManagerKt.requestVideoPermissionsKt(activity, list -> startDownload(currentData, list),
                    list -> onPermissionDenied(list), false);
        }
    }

    public final void notifyDownloadSuccess(GalleryData currentData) {
        this.this$0.showLoadingSuccess(this.this$0.getString(R.string.other_download_success_tips));
        EventBus.getDefault().post(new GalleryDownloadSuccessEvent(currentData));
    }

    public final Unit startDownload(GalleryData currentData, List list) {
        String videoName = currentData.getVideoName();
        // When isLockVideoWithoutLength holds, the snapshot name replaces the video name as the
        // file to fetch.
        if (this.this$0.isLockVideoWithoutLength(currentData.getVideoName(), currentData.getVideoLen())) {
            videoName = currentData.getSnapshotName();
        }
        // The returned id selects the branch below. The callback gets this listener and the item,
        // so it can later update the same fragment.
        int downloadId = this.this$0.viewModel.getAwsManager().downloadAws(this.this$0.getApplicationContext(), currentData.getAwsSpec(), currentData.getPath(), videoName, currentData.getKey(), new AlbumGalleryPlayFragment$DownloadClickListener$DownloadCallback(this, currentData));
        // -2: the file needs no download, finish right away
        if (downloadId == GalleryDownloader.RESULT_CACHED) {
            this.this$0.saveToAlbum(this.this$0.did, currentData, true);
            // The success message and event are posted to the main thread.
            MainLooperHelper.getInstance().runOnMainThread(() -> notifyDownloadSuccess(currentData));
            this.this$0.titleBar.getIvRight().setVisibility(8);
        } else {
            // The loading flag stays set until DownloadCallback clears it; progress starts at 0.
            this.this$0.isLoadingVideo = true;
            this.this$0.showProgressLoading(currentData.getVideoName(), this.this$0.getString(R.string.common_downloading), 0);
        }
        // Kotlin lambdas expecting Unit accept a null return from Java.
        return null;
    }

    public final Unit onPermissionDenied(List list) {
        this.this$0.downloadStatus = 0;
        return null;
    }
}
