/*
 * Registers the User given at construction through the user repository and emits the User it
 * returns, with the work on the executor scheduler and delivery on the UI scheduler.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.User;
import gov.norrerix.it.model.repository.UserRepository;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class UserRegisterUsecase extends Usecase<User> {

    private User user;
    private UserRepository repository;

    public UserRegisterUsecase(@Named("ui_thread") Scheduler mUiThread,
                               @Named("executor_thread") Scheduler mExecutorThread,
                               User user, UserRepository repository) {
        super(mUiThread, mExecutorThread);
        this.user = user;
        this.repository = repository;
    }

    @Override
    public Observable<User> buildObservable() {
        // Each execute builds a new call with the same User reference.
        return repository.register(user).observeOn(mUiThread).subscribeOn(mExecutorThread);
    }
}
