/*
 * Use case that fetches a single Grade by the id given at construction from GradeRepository,
 * emitting it on the ui_thread scheduler.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Grade;
import gov.norrerix.it.model.repository.GradeRepository;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class GetGradeUseCase extends Usecase<Grade> {
    private int gradeId;
    private GradeRepository mRepository;

    public GetGradeUseCase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, int gradeId,  GradeRepository mRepository) {
        super(mUiThread, mExecutorThread);
        this.gradeId = gradeId;
        this.mRepository = mRepository;
    }

    @Override
    public Observable<Grade> buildObservable() {
        // Work runs on the executor_thread scheduler; gradeId never changes after construction.
        return mRepository.getGrade(gradeId).observeOn(mUiThread).subscribeOn(mExecutorThread);
    }
}
