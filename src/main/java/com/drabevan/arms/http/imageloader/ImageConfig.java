package com.drabevan.arms.http.imageloader;

/**
 * What one image load asks for; each BaseImageLoaderStrategy reads its own subclass.
 */
public class ImageConfig {
}
