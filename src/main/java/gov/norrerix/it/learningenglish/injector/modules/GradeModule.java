/*
 * Supplies GetGradesUseCase and GetGradeUseCase, both built from a GradeRepository and the
 * ui_thread and executor_thread schedulers.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.Provides;

import gov.norrerix.it.domain.GetGradeUseCase;
import gov.norrerix.it.domain.GetGradesUseCase;
import gov.norrerix.it.learningenglish.injector.Context;
import gov.norrerix.it.model.repository.GradeRepository;

import javax.inject.Named;

import rx.Scheduler;

@dagger.Module
public class GradeModule {
    /**
     * Only GetGradeUseCase reads this; it stays 0 when the module comes from the no-argument
     * constructor.
     */
    private int gradeId;

    public GradeModule(int gradeId) {
        this.gradeId = gradeId;
    }

    public GradeModule() {
    }

    @Provides
    @Context
    GetGradesUseCase provideGetGradesUseCase(GradeRepository repository, @Named("ui_thread") Scheduler uiThread,
                                             @Named("executor_thread") Scheduler executorThread) {
        // Argument order differs between the two constructors: here the repository comes first,
        // while below it comes last, after gradeId.
        return new GetGradesUseCase(repository, uiThread, executorThread);
    }

    @Provides
    @Context
    GetGradeUseCase provideGetGradeUseCase(GradeRepository repository, @Named("ui_thread") Scheduler uiThread,
                                           @Named("executor_thread") Scheduler executorThread) {
        return new GetGradeUseCase(uiThread, executorThread, gradeId, repository);
    }
}
