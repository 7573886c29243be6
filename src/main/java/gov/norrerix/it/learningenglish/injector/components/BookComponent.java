/*
 * Feature component for book screens, scoped with @Context, that takes the book repository and
 * both schedulers from AppComponent. BookModule supplies the book use cases, and the three inject
 * methods fill the fields of the book fragments.
 */
package gov.norrerix.it.learningenglish.injector.components;

import dagger.Component;

import gov.norrerix.it.learningenglish.fragment.BookChoosingContentFragment;
import gov.norrerix.it.learningenglish.fragment.BookListingFragment;
import gov.norrerix.it.learningenglish.fragment.MaterialBookListingFragment;
import gov.norrerix.it.learningenglish.injector.Context;
import gov.norrerix.it.learningenglish.injector.modules.BookModule;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.model.repository.BookRepository;

@Context
@Component(dependencies = AppComponent.class, modules = {
        BookModule.class,
        ContextModule.class
})
public interface BookComponent {
    // Re-exposes the parent's repository to anything built from this component.
    BookRepository bookRepository();
    void inject(BookChoosingContentFragment bookChoosingContentFragment);
    void inject(BookListingFragment bookListingFragment);
    void inject(MaterialBookListingFragment materialBookListingFragment);
}
