/*
 * Empty final type whose only shown use is as a null argument that selects a SpannableBuilder
 * constructor.
 */
package com.drabevan.moudle.access.utils;

public final class BuilderTag {
}
