package app.nullness;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import mr.g0_2;
import mr.r_2;
import mr.v_2;

/**
 * Targets type uses and type parameters only. It is retained at runtime, so reflection can see it
 * on those uses.
 */
@Documented
@g0_2(NullableType.class)
@r_2(literals = v_2.NULL)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface NullMarker {}
