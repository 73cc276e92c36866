/*
 * Empty final type with no members; passed only as null by SingleChoiceDialog.Builder.build().
 */
package com.drabevan.module.camera.ui.dialog;

public final class ConstructorTag {
}
