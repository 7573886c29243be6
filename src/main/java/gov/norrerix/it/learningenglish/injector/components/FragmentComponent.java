/*
 * Declares a Dagger component depending on AppComponent and ContextModule that exposes an Android
 * Context to its dependents.
 */
package gov.norrerix.it.learningenglish.injector.components;

import dagger.Component;

import gov.norrerix.it.learningenglish.injector.Context;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;

@Context
@Component(dependencies = {AppComponent.class}, modules = {ContextModule.class})
public interface FragmentComponent {
    android.content.Context context();

}
