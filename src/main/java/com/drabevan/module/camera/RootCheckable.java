/*
 * The default isRoot returns true unless an implementing class overrides it.
 */
package com.drabevan.module.camera;

public interface RootCheckable {
    default boolean isRoot(){
        return true;
    }
}
