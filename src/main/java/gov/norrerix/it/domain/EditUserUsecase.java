/*
 * Use case that sends an edited User to UserRepository and yields the User the repository returns,
 * on the ui_thread scheduler.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.User;
import gov.norrerix.it.model.repository.UserRepository;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class EditUserUsecase extends Usecase<User> {
    private User user;
    private UserRepository repository;

    public EditUserUsecase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, User user, UserRepository repository) {
        super(mUiThread, mExecutorThread);
        this.user = user;
        this.repository = repository;
    }

    @Override
    public Observable<User> buildObservable() {
        // The id comes from the User itself via getId_user, so user must be non-null when the
        // chain is built or this throws.
        return repository.editUser(user.getId_user(), user).observeOn(mUiThread).subscribeOn(mExecutorThread);
    }
}
