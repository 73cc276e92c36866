package com.cytavel.kace;

import android.view.View;

/**
 * An owner of views that the generated accessors look up by id and cache.
 * Written in Java so that the returned view keeps a platform type: the accessors declare it
 * non-null, and overrides may declare T either as View or as View?.
 */
public interface ViewOwner {

    <T extends View> T findViewByIdCached(ViewOwner owner, int id, Class<T> viewClass);
}
