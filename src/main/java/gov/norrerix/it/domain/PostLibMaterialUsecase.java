/*
 * Posts a material to the library for a user, both given by id at construction, and emits the
 * Message the repository returns. The repository call runs on the executor scheduler and the
 * result is observed on the UI scheduler.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Message;
import gov.norrerix.it.model.repository.LibraryRepository;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class PostLibMaterialUsecase extends Usecase<Message> {

    private int userId, materialId;
    private LibraryRepository repository;

    public PostLibMaterialUsecase(@Named("ui_thread") Scheduler mUiThread,
                                  @Named("executor_thread") Scheduler mExecutorThread,
                                  int userId, int materialId, LibraryRepository repository) {
        super(mUiThread, mExecutorThread);
        this.userId = userId;
        this.materialId = materialId;
        this.repository = repository;
    }

    @Override
    public Observable<Message> buildObservable() {
        // The arguments go in the order user id, then material id. Both are plain ints with no
        // range check here.
        return repository.postMaterial(userId, materialId).observeOn(mUiThread).subscribeOn(mExecutorThread);
    }
}
