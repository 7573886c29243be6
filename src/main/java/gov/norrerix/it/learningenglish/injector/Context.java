/*
 * Dagger scope annotation, kept at runtime, applied to the book and course components.
 */
package gov.norrerix.it.learningenglish.injector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface Context {
}
