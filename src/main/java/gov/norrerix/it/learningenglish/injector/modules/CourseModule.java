/*
 * Supplies two course use cases, each built from a CourseRepository and the schedulers bound as
 * ui_thread and executor_thread.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.Provides;

import gov.norrerix.it.domain.GetAllCoursesUseCase;
import gov.norrerix.it.domain.GetCoursesUseCase;
import gov.norrerix.it.learningenglish.injector.Context;
import gov.norrerix.it.model.repository.CourseRepository;

import javax.inject.Named;

import rx.Scheduler;

@dagger.Module
public class CourseModule {
    /**
     * Left at 0 when the no-argument constructor is used, so a GetCoursesUseCase built from that
     * module receives grade 0.
     */
    private int gradeId;

    public CourseModule(int gradeId) {
        this.gradeId = gradeId;
    }

    public CourseModule() {
    }

    @Provides
    @Context
    GetCoursesUseCase provideGetCoursesUseCase(CourseRepository repository, @Named("ui_thread") Scheduler uiThread,
                                               @Named("executor_thread") Scheduler executorThread) {
        // Reads gradeId at call time; GetAllCoursesUseCase below takes no grade, so it is built
        // the same way whichever constructor made the module.
        return new GetCoursesUseCase(uiThread, executorThread, repository, gradeId);
    }

    @Provides
    @Context
    GetAllCoursesUseCase provideGetAllCoursesUseCase(CourseRepository repository, @Named("ui_thread") Scheduler uiThread,
                                                     @Named("executor_thread") Scheduler executorThread) {
        return new GetAllCoursesUseCase(uiThread, executorThread, repository);
    }
}
