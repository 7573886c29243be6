/*
 * Use case that asks UserRepository to change one user's password, with the user id and both
 * passwords fixed at construction, and returns the repository's Message on the ui_thread
 * scheduler.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Message;
import gov.norrerix.it.model.repository.UserRepository;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class ChangePasswordUsecase extends Usecase<Message> {
    private String newPwd;
    private String oldPwd;
    private UserRepository repository;
    private int userId;

    public ChangePasswordUsecase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, String newPwd, String oldPwd, UserRepository repository, int userId) {
        super(mUiThread, mExecutorThread);
        this.newPwd = newPwd;
        this.oldPwd = oldPwd;
        this.repository = repository;
        this.userId = userId;
    }

    @Override
    public Observable<Message> buildObservable() {
        // The constructor takes newPwd before oldPwd, but the repository call receives userId,
        // oldPwd, newPwd in that order.
        return repository.changePassword(userId, oldPwd, newPwd).observeOn(mUiThread).subscribeOn(mExecutorThread);
    }
}
