/*
 * Fetches the terms-and-conditions Information from the information repository, returning the
 * repository's Observable directly.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Information;
import gov.norrerix.it.model.repository.InformationRepository;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class TermsAndConditionsUsecase extends Usecase<Information> {

    private InformationRepository repository;

    public TermsAndConditionsUsecase(@Named("ui_thread") Scheduler mUiThread,
                                     @Named("executor_thread") Scheduler mExecutorThread,
                                     InformationRepository repository) {
        super(mUiThread, mExecutorThread);
        this.repository = repository;
    }

    @Override
    public Observable<Information> buildObservable() {
        // Unlike the other use cases here, no observeOn or subscribeOn is applied, so the stored
        // schedulers do not affect this call and emissions follow the repository Observable's own
        // threading.
        return repository.getTermAndConditions();
    }
}
