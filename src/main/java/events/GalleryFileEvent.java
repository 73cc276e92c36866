package events;

import com.drabevan.module.camera.album.LocalGalleryData;

/**
 * Posted when a local gallery file has been deleted, so the open gallery lists drop it.
 */
public class GalleryFileEvent {

    private final LocalGalleryData data;

    public GalleryFileEvent(LocalGalleryData data) {
        this.data = data;
    }

    public LocalGalleryData getData() {
        return data;
    }
}
