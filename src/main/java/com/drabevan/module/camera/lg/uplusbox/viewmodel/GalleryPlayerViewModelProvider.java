/*
 * Single-method supplier through which callers obtain a GalleryPlayerViewModel.
 */
package com.drabevan.module.camera.lg.uplusbox.viewmodel;

public interface GalleryPlayerViewModelProvider {
    GalleryPlayerViewModel get();
}
