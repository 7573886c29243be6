/*
 * Use case that pages through materials for a given grade, course and type from
 * MaterialRepository, five per request, advancing the inherited offset on each execute and rolling
 * it back on error.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Material;
import gov.norrerix.it.model.repository.MaterialRepository;

import java.util.List;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;

public class GetMaterialsByTypeUseCase extends Usecase<List<Material>> {
    private int courseId;
    private int gradeId;
    private MaterialRepository repository;
    private String type;

    public GetMaterialsByTypeUseCase(MaterialRepository repository, @Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, int courseId, int gradeId, String type) {
        super(mUiThread, mExecutorThread);
        this.courseId = courseId;
        this.gradeId = gradeId;
        this.repository = repository;
        this.type = type;
    }

    @Override
    public Observable<List<Material>> buildObservable() {
        // The constructor takes courseId before gradeId, but the repository call receives gradeId
        // first, then courseId, type, 5 and offset.
        return repository.getMaterialsByType(gradeId, courseId, type, 5, offset).observeOn(mUiThread).subscribeOn(mExecutorThread)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // doOnError follows observeOn, so this rollback runs on the ui_thread
                        // scheduler.
                        decreaseOffset();
                    }
                });
    }

    @Override
    public Observable<List<Material>> execute() {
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
