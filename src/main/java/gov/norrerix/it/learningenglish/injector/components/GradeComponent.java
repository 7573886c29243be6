/*
 * Declares a Dagger component built on AppComponent with GradeModule and ContextModule. It fills
 * injected members of the splash screen activity, the main activity and the grade choosing
 * fragment, and exposes a GradeRepository to components that list it as a dependency.
 */
package gov.norrerix.it.learningenglish.injector.components;

import dagger.Component;

import gov.norrerix.it.learningenglish.activity.MainActivity;
import gov.norrerix.it.learningenglish.activity.SplashScreenActivity;
import gov.norrerix.it.learningenglish.fragment.GradeChoosingContentFragment;
import gov.norrerix.it.learningenglish.injector.Context;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.GradeModule;
import gov.norrerix.it.model.repository.GradeRepository;

@Context
@Component(dependencies = {AppComponent.class}, modules = {GradeModule.class, ContextModule.class})
public interface GradeComponent {

    void inject(SplashScreenActivity activity);

    void inject(MainActivity activity);

    void inject(GradeChoosingContentFragment fragment);

    // Provision method through which dependent components obtain this graph's GradeRepository.
    GradeRepository gradeRepository();
}
