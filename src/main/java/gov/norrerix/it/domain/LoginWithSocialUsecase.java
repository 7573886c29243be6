/*
 * Passes the User given at construction to the repository's social login and emits the User it
 * returns, with the work on the executor scheduler and delivery on the UI scheduler.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.User;
import gov.norrerix.it.model.repository.UserRepository;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class LoginWithSocialUsecase extends Usecase<User> {

    private User user;
    private UserRepository repository;

    public LoginWithSocialUsecase(@Named("ui_thread") Scheduler mUiThread,
                                  @Named("executor_thread") Scheduler mExecutorThread,
                                  User user,
                                  UserRepository repository) {
        super(mUiThread, mExecutorThread);
        this.user = user;
        this.repository = repository;
    }

    @Override
    public Observable<User> buildObservable() {
        // The same User reference is used on every execute, so any change the caller makes to that
        // object after construction is seen by later calls.
        return repository.loginWithSocial(user).observeOn(mUiThread).subscribeOn(mExecutorThread);
    }
}
