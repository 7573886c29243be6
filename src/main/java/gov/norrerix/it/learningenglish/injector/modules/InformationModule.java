/*
 * Supplies an AboutUsUsecase built from an InformationRepository and the schedulers bound as
 * ui_thread and executor_thread, passed to its constructor with the schedulers first; the module
 * holds no state, so each call builds from the injected values alone.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.Provides;

import gov.norrerix.it.domain.AboutUsUsecase;
import gov.norrerix.it.learningenglish.injector.Context;
import gov.norrerix.it.model.repository.InformationRepository;

import javax.inject.Named;

import rx.Scheduler;

@dagger.Module
public class InformationModule {

    @Provides
    @Context
    AboutUsUsecase provideAboutUsUsecase(InformationRepository repository, @Named("ui_thread") Scheduler uiThread,
                                         @Named("executor_thread") Scheduler executorThread) {
        return new AboutUsUsecase(uiThread, executorThread, repository);
    }
}
