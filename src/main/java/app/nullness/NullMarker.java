/*
 * A Checker Framework type qualifier declared as a subtype of NullableType and assigned to the
 * null literal, so `null` carries this qualifier. It is kept at runtime and allowed on type uses
 * and type parameters.
 */
package app.nullness;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.LiteralKind;

@Documented
@SubtypeOf(NullableType.class)
@QualifierForLiterals(LiteralKind.NULL)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface NullMarker {}
