/*
 * Declares a Dagger component built on AppComponent with ContextModule and LibraryModule. It fills
 * injected members of two library listing fragments and of AppController, and exposes
 * LibraryRepository to components that list it as a dependency.
 */
package gov.norrerix.it.learningenglish.injector.components;

import dagger.Component;

import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.fragment.LibraryMaterialItemListingFragment;
import gov.norrerix.it.learningenglish.fragment.LibraryMaterialListingFragment;
import gov.norrerix.it.learningenglish.injector.Context;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.LibraryModule;
import gov.norrerix.it.model.repository.LibraryRepository;

@Context
@Component(dependencies = {AppComponent.class},
        modules = {ContextModule.class, LibraryModule.class})
public interface LibraryComponent {
    void inject(LibraryMaterialListingFragment fragment);

    void inject(LibraryMaterialItemListingFragment fragment);

    // The same component type can inject the application object as well as fragments.
    void inject(AppController app);

    LibraryRepository libraryRepository();
}
