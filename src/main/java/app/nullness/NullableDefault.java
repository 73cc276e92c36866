/*
 * A Checker Framework polymorphic qualifier for the hierarchy topped by NullableType. It is kept
 * at runtime and usable on type uses and type parameters.
 */
package app.nullness;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

@Documented
@PolymorphicQualifier(NullableType.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface NullableDefault {}
