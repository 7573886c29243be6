/*
 * Use case that loads all grades from GradeRepository; unlike its siblings, it takes the
 * repository first and keeps its own copies of both schedulers.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Grade;
import gov.norrerix.it.model.repository.GradeRepository;

import java.util.List;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class GetGradesUseCase extends Usecase<List<Grade>> {
    private final GradeRepository mRepository;
    /**
     * These private fields hide the inherited scheduler fields of the same names, and
     * buildObservable reads these.
     */
    private final Scheduler mUiThread;
    private final Scheduler mExecutorThread;

    public GetGradesUseCase(GradeRepository repository, @Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread) {
        super(mUiThread, mExecutorThread);
        mRepository = repository;
        this.mUiThread = mUiThread;
        this.mExecutorThread = mExecutorThread;
    }

    @Override
    public Observable<List<Grade>> buildObservable() {
        return mRepository.getGrades().observeOn(mUiThread).subscribeOn(mExecutorThread);
    }
}
