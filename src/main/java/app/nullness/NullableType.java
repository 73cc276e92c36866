package app.nullness;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import mr.g;
import mr.g0_2;

/**
 * Applies to type uses and type parameters. Runtime retention keeps it readable by reflection.
 */
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@g
@g0_2({})
public @interface NullableType {
}
