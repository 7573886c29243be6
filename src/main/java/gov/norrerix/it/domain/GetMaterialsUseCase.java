/*
 * Use case that pages through materials for one grade and course from MaterialRepository, 5 at a
 * time, treating the inherited offset as a cursor that execute moves forward and a failure moves
 * back.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Material;
import gov.norrerix.it.model.repository.MaterialRepository;

import java.util.List;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;

public class GetMaterialsUseCase extends Usecase<List<Material>> {
    private MaterialRepository mRepository;
    private int gradeId;
    private int courseId;

    public GetMaterialsUseCase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, MaterialRepository mRepository, int gradeId, int courseId) {
        super(mUiThread, mExecutorThread);
        this.mRepository = mRepository;
        this.gradeId = gradeId;
        this.courseId = courseId;
    }

    @Override
    public Observable<List<Material>> buildObservable() {
        // This is the four-argument getMaterials overload: gradeId, courseId, page size 5, offset;
        // offset is captured when the chain is built.
        return mRepository.getMaterials(gradeId, courseId, 5, offset).observeOn(mUiThread).subscribeOn(mExecutorThread)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        decreaseOffset();
                    }
                });
    }

    @Override
    public Observable<List<Material>> execute() {
        increaseOffset();
        return super.execute();
    }

    /**
     * The step of 5 matches the page size passed in buildObservable; change both together.
     */
    public void increaseOffset(){
        offset +=5;
    }

    public void decreaseOffset(){
        offset -=5;
    }
}
