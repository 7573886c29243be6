/*
 * Use case that pages through the materials of one course from MaterialRepository five at a time;
 * execute advances the inherited offset, and a failed request restores it.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Material;
import gov.norrerix.it.model.repository.MaterialRepository;

import java.util.List;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;

public class GetMaterialsByCourseUseCase extends Usecase<List<Material>> {
    private int courseId;
    private MaterialRepository mRepository;

    public GetMaterialsByCourseUseCase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, int courseId, MaterialRepository mRepository) {
        super(mUiThread, mExecutorThread);
        this.courseId = courseId;
        this.mRepository = mRepository;
    }

    @Override
    public Observable<List<Material>> buildObservable() {
        // Uses the three-argument getMaterials overload: courseId, page size 5, offset.
        return mRepository.getMaterials(courseId, 5, offset).observeOn(mUiThread).subscribeOn(mExecutorThread)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        decreaseOffset();
                    }
                });
    }

    @Override
    public Observable<List<Material>> execute() {
        // Example: from offset 10, execute raises it to 15; if that request errors, decreaseOffset
        // returns it to 10 and the next execute again yields 15.
        increaseOffset();
        return super.execute();
    }

    public void increaseOffset(){
        offset +=5;
    }

    public void decreaseOffset(){
        offset -=5;
    }
}
