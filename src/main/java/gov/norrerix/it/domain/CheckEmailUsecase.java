/*
 * Use case that checks one email address, fixed at construction, against UserRepository and yields
 * the resulting Message on the ui_thread scheduler.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Message;
import gov.norrerix.it.model.repository.UserRepository;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class CheckEmailUsecase extends Usecase<Message> {
    private String email;
    private UserRepository repository;
    public CheckEmailUsecase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, String email, UserRepository repository) {
        super(mUiThread, mExecutorThread);
        this.email = email;
        this.repository = repository;
    }

    @Override
    public Observable<Message> buildObservable() {
        // The same email is sent each time the chain is built; the class has no setter, so a new
        // address needs a new instance.
        return repository.checkEmail(email).observeOn(mUiThread).subscribeOn(mExecutorThread);
    }
}
