/*
 * Declares an empty final class with no members or behavior.
 */
package com.drabevan.module.position.model;

public final class PositionDataStub {
}
