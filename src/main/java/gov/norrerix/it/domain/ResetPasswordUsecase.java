/*
 * Asks the user repository to reset the password for the email given at construction and emits its
 * Message reply. The work runs on the executor scheduler and the reply is delivered on the UI
 * scheduler.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Message;
import gov.norrerix.it.model.repository.UserRepository;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class ResetPasswordUsecase extends Usecase<Message> {

    private String email;
    private UserRepository repository;

    public ResetPasswordUsecase(@Named("ui_thread") Scheduler mUiThread,
                                @Named("executor_thread") Scheduler mExecutorThread,
                                String email, UserRepository repository) {
        super(mUiThread, mExecutorThread);
        this.email = email;
        this.repository = repository;
    }

    @Override
    public Observable<Message> buildObservable() {
        // The email is passed on as given; no null or empty check is made here before the call.
        return repository.resetPassword(email).observeOn(mUiThread).subscribeOn(mExecutorThread);
    }
}
