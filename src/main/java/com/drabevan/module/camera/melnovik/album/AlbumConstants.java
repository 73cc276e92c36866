/*
 * An empty final class with no members, in the album package.
 */
package com.drabevan.module.camera.melnovik.album;

public final class AlbumConstants {
}
