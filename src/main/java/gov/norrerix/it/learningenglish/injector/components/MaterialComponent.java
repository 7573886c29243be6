/*
 * Declares the graph that fills the material fragments, joining bindings from MaterialModule and
 * ContextModule with those AppComponent exposes. Bindings marked @Context live as long as one
 * instance of this component, and each fragment passes itself to the matching inject method to
 * receive its fields.
 */
package gov.norrerix.it.learningenglish.injector.components;

import dagger.Component;

import gov.norrerix.it.learningenglish.fragment.MaterialDetailFragment;
import gov.norrerix.it.learningenglish.fragment.MaterialDetailInformationFragment;
import gov.norrerix.it.learningenglish.fragment.MaterialListingByBookFragment;
import gov.norrerix.it.learningenglish.fragment.MaterialListingFragment;
import gov.norrerix.it.learningenglish.fragment.MaterialRelatedListingFragment;
import gov.norrerix.it.learningenglish.injector.Context;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule;
import gov.norrerix.it.model.repository.MaterialRepository;

@Context
@Component(modules = {MaterialModule.class, ContextModule.class}, dependencies = {AppComponent.class})
public interface MaterialComponent {

  void inject(MaterialListingFragment fragment);

  void inject(MaterialListingByBookFragment fragment);

  void inject(MaterialDetailFragment fragment);

  void inject(MaterialRelatedListingFragment fragment);

  void inject(MaterialDetailInformationFragment fragment);

  // Lets any code that holds the component fetch the repository directly, without going through a
  // fragment.
  MaterialRepository materialRepository();

}
