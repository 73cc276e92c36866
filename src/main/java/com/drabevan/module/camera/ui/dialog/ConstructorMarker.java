package com.drabevan.module.camera.ui.dialog;

/**
 * 仅用于区分多选对话框构造器的标记类
 */
public final class ConstructorMarker {
}
