/*
 * Use case that loads the Grade list LibraryRepository returns for one user id, fixed at
 * construction, with the work on the executor_thread scheduler and the results on the ui_thread
 * scheduler.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Grade;
import gov.norrerix.it.model.repository.LibraryRepository;

import java.util.List;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class GetLibGradesUsecase extends Usecase<List<Grade>> {
    private int userId;
    private LibraryRepository repository;

    public GetLibGradesUsecase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, int userId, LibraryRepository repository) {
        super(mUiThread, mExecutorThread);
        this.userId = userId;
        this.repository = repository;
    }

    @Override
    public Observable<List<Grade>> buildObservable() {
        // No paging here: the call takes only userId.
        return repository.getGrades(userId).observeOn(mUiThread).subscribeOn(mExecutorThread);
    }
}
