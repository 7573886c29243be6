/*
 * Feature component for the course listing, scoped with @Context, that combines CourseModule's use
 * cases with the course repository and schedulers taken from AppComponent.
 */
package gov.norrerix.it.learningenglish.injector.components;

import dagger.Component;

import gov.norrerix.it.learningenglish.fragment.CourseListingFragment;
import gov.norrerix.it.learningenglish.injector.Context;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.CourseModule;
import gov.norrerix.it.model.repository.CourseRepository;

@Context
@Component(dependencies = AppComponent.class, modules = {
        CourseModule.class,
        ContextModule.class
})
public interface CourseComponent {
    CourseRepository courseRepository();
    void inject(CourseListingFragment courseListingFragment);
}
