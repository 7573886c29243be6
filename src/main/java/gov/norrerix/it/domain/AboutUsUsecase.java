/*
 * Use case wrapping InformationRepository.getAboutUs so the caller receives the Information on the
 * ui_thread scheduler.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Information;
import gov.norrerix.it.model.repository.InformationRepository;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class AboutUsUsecase extends Usecase<Information> {
    private InformationRepository repository;
    public AboutUsUsecase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, InformationRepository repository) {
        super(mUiThread, mExecutorThread);
        this.repository = repository;
    }

    @Override
    public Observable<Information> buildObservable() {
        // subscribeOn runs the subscription on the executor_thread scheduler; observeOn then hands
        // emissions and errors to the ui_thread scheduler.
        return repository.getAboutUs().observeOn(mUiThread).subscribeOn(mExecutorThread);
    }
}
