package com.drabevan.external.manager

import android.widget.ImageView

/*
 * ImageView shorthands for the ImageManager loaders. A null URL loads an empty one, so the view
 * shows the loader's placeholder or nothing.
 */

fun ImageView.load(url: String?) = ImageManager.getInstance().load(url.orEmpty(), this)

fun ImageView.load(resId: Int) = ImageManager.getInstance().load(resId, this)

fun ImageView.loadCircle(resId: Int) = ImageManager.getInstance().loadCircle(resId, this)

fun ImageView.loadCircle(url: String?, placeholder: Int = 0, errorPic: Int = 0) =
    ImageManager.getInstance().loadCircle(url.orEmpty(), this, placeholder, errorPic)

fun ImageView.loadCorner(url: String?, radius: Int) = ImageManager.getInstance().loadCorner(url.orEmpty(), this, radius)

fun ImageView.loadCorner(resId: Int, radius: Int) = ImageManager.getInstance().loadCorner(resId, this, radius)

@JvmName("loadInto")
fun load(view: ImageView, resId: Int) = view.load(resId)

@JvmName("loadUrlInto")
fun load(view: ImageView, url: String?) = view.load(url)
