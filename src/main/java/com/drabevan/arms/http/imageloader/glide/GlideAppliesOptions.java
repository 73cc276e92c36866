/*
 * Hook that lets a module adjust a GlideBuilder, with a Context at hand, before Glide is built.
 */
package com.drabevan.arms.http.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

import org.jetbrains.annotations.NotNull;

public interface GlideAppliesOptions {

    void applyGlideOptions(@NotNull Context context,
                           @NotNull GlideBuilder builder);
}
