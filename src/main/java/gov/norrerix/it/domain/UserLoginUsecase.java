/*
 * Logs in with the email and password given at construction through the user repository and emits
 * the resulting User, working on the executor scheduler and delivering on the UI scheduler.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.User;
import gov.norrerix.it.model.repository.UserRepository;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class UserLoginUsecase extends Usecase<User> {

    private String email, password;
    private UserRepository repository;

    public UserLoginUsecase(@Named("ui_thread") Scheduler mUiThread,
                            @Named("executor_thread") Scheduler mExecutorThread,
                            String email, String password, UserRepository repository) {
        super(mUiThread, mExecutorThread);
        this.email = email;
        this.password = password;
        this.repository = repository;
    }

    @Override
    public Observable<User> buildObservable() {
        // The credentials are fixed for the instance's lifetime, with no setters, so logging in
        // with other credentials needs a new instance.
        return repository.login(email, password).observeOn(mUiThread).subscribeOn(mExecutorThread);
    }
}
