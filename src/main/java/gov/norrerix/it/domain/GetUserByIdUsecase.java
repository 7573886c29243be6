/*
 * Loads one user by the id fixed at construction, running the repository call on the executor
 * scheduler and delivering the result on the UI scheduler.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.User;
import gov.norrerix.it.model.repository.UserRepository;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class GetUserByIdUsecase extends Usecase<User> {

    private int userId;
    private UserRepository repository;

    public GetUserByIdUsecase(@Named("ui_thread") Scheduler mUiThread,
                              @Named("executor_thread") Scheduler mExecutorThread,
                              int userId,
                              UserRepository repository) {
        super(mUiThread, mExecutorThread);
        this.userId = userId;
        this.repository = repository;
    }

    @Override
    public Observable<User> buildObservable() {
        // subscribeOn takes effect wherever it sits in the chain, so placing it after observeOn
        // still puts the repository work on the executor scheduler.
        return repository.getUserById(userId).observeOn(mUiThread).subscribeOn(mExecutorThread);
    }
}
