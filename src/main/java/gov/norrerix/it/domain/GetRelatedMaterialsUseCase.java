/*
 * Use case that pages through the materials related to one material from MaterialRepository, LIMIT
 * items per request, moving the inherited offset forward on execute and back on error.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Material;
import gov.norrerix.it.model.repository.MaterialRepository;

import java.util.List;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;

public class GetRelatedMaterialsUseCase extends Usecase<List<Material>> {
    /**
     * LIMIT is both the page size sent to the repository and the offset step, so the two cannot
     * drift apart.
     */
    private static final int LIMIT = 5;
    private int materialId;
    private MaterialRepository repository;

    public GetRelatedMaterialsUseCase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, int materialId, MaterialRepository repository) {
        super(mUiThread, mExecutorThread);
        this.materialId = materialId;
        this.repository = repository;
    }

    @Override
    public Observable<List<Material>> buildObservable() {
        return repository.getRelatedMaterials(materialId, LIMIT, offset).observeOn(mUiThread).subscribeOn(mExecutorThread)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        decreaseOffset();
                    }
                });
    }

    @Override
    public Observable<List<Material>> execute() {
        // Example: offset 10 becomes 15 before the base execute runs; if that request fails,
        // decreaseOffset brings it back to 10.
        increaseOffset();
        return super.execute();
    }

    public void increaseOffset(){
        offset +=LIMIT;
    }

    public void decreaseOffset(){
        offset -=LIMIT;
    }
}
