/*
 * Completion callback for one gallery download started from the play screen; it holds the listener
 * and the item being downloaded. Both outcomes clear the fragment's loading flag. Success always
 * saves the item, but updates the screen only if it still shows that item.
 */
package com.drabevan.module.camera.melnovik.album;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.event.GalleryDownloadSuccessEvent;
import com.drabevan.module.camera.utils.OperationCallback;

import org.greenrobot.eventbus.EventBus;

public class AlbumGalleryPlayFragment$DownloadClickListener$DownloadCallback implements OperationCallback {
    public final AlbumGalleryPlayFragment$DownloadClickListener this$1;
    public final GalleryData val$data;

    public AlbumGalleryPlayFragment$DownloadClickListener$DownloadCallback(AlbumGalleryPlayFragment$DownloadClickListener this$1, GalleryData galleryData) {
        this.this$1 = this$1;
        val$data = galleryData;
    }

    @Override
    public void onError(int error, Exception e) {
        this.this$1.this$0.isLoadingVideo = false;
        this.this$1.this$0.showLoadingFailure(this.this$1.this$0.getString(R.string.other_download_fail_tips));
    }

    @Override
    public void onSuccess(int ret) {
        this.this$1.this$0.isLoadingVideo = false;
        // The third argument tells saveToAlbum whether the downloaded item is still the one on
        // screen.
        this.this$1.this$0.saveToAlbum(this.this$1.this$0.did, val$data, val$data == this.this$1.this$0.galleryData);
        if (val$data == this.this$1.this$0.galleryData) {
            // 8 is View.GONE: the download button hides once the shown item is saved.
            this.this$1.this$0.titleBar.getIvRight().setVisibility(8);
            this.this$1.this$0.refreshLocalData();
            this.this$1.this$0.showLoadingSuccess(this.this$1.this$0.getString(R.string.other_download_success_tips));
            EventBus.getDefault().post(new GalleryDownloadSuccessEvent(val$data));
        }
    }
}
