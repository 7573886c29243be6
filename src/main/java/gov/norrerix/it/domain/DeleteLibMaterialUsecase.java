/*
 * Use case that deletes one material from a user's library through LibraryRepository, with both
 * ids fixed at construction, and reports the repository's Message on the ui_thread scheduler.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Message;
import gov.norrerix.it.model.repository.LibraryRepository;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class DeleteLibMaterialUsecase extends Usecase<Message> {
    private int userId;
    private int materialId;
    private LibraryRepository repository;

    public DeleteLibMaterialUsecase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, int userId,
                                    int materialId, LibraryRepository repository) {
        super(mUiThread, mExecutorThread);
        this.userId = userId;
        this.materialId = materialId;
        this.repository = repository;
    }

    @Override
    public Observable<Message> buildObservable() {
        // userId goes first and materialId second, matching the constructor order; the repository
        // call runs on the executor_thread scheduler.
        return repository.deleteMaterial(userId, materialId).observeOn(mUiThread).subscribeOn(mExecutorThread);
    }
}
