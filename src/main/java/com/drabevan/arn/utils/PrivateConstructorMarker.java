/*
 * Empty type used only as the parameter type of ActivityStack's marker constructor.
 */
package com.drabevan.arn.utils;

public final class PrivateConstructorMarker {
}
