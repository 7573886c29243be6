/*
 * Use case that pages through one user's library materials for a type and grade from
 * LibraryRepository, five per request. execute moves the inherited offset forward by 5 before
 * delegating, and doOnError moves it back, so the next execute requests the same offset again.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Material;
import gov.norrerix.it.model.repository.LibraryRepository;
import gov.norrerix.it.model.repository.MATERIAL_TYPE;

import java.util.List;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;

public class GetLibMaterialsUsecase extends Usecase<List<Material>> {
    private int userId;
    private String type;
    private int gradeId;
    private LibraryRepository repository;

    public GetLibMaterialsUsecase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, int userId, @MATERIAL_TYPE String type,
                                  int gradeId, LibraryRepository repository) {
        super(mUiThread, mExecutorThread);
        this.userId = userId;
        this.type = type;
        this.gradeId = gradeId;
        this.repository = repository;
    }

    @Override
    public Observable<List<Material>> buildObservable() {
        // Arguments go userId, type, gradeId, page size 5, offset; the 5 must equal the step in
        // increaseOffset and decreaseOffset.
        return repository.getMaterials(userId, type, gradeId, 5, offset).observeOn(mUiThread).subscribeOn(mExecutorThread)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error still reaches the subscriber; this only restores the counter.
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
