/*
 * Declares a Dagger component built on AppComponent with InformationModule and ContextModule that
 * injects AboutUsFragment and exposes AboutUsUsecase to dependent components.
 */
package gov.norrerix.it.learningenglish.injector.components;

import dagger.Component;

import gov.norrerix.it.domain.AboutUsUsecase;
import gov.norrerix.it.learningenglish.fragment.AboutUsFragment;
import gov.norrerix.it.learningenglish.injector.Context;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.InformationModule;

@Context
@Component(dependencies = {AppComponent.class}, modules = {InformationModule.class, ContextModule.class})
public interface InformationComponent {

    void inject(AboutUsFragment fragment);

    AboutUsUsecase aboutUsUsecase();
}
