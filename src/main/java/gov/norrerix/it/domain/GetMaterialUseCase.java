/*
 * Use case that fetches one Material by the id given at construction from MaterialRepository,
 * running the request on the executor_thread scheduler and emitting on the ui_thread scheduler.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Material;
import gov.norrerix.it.model.repository.MaterialRepository;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class GetMaterialUseCase extends Usecase<Material> {
    private int materialId;
    private MaterialRepository repository;

    public GetMaterialUseCase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, int materialId, MaterialRepository repository) {
        super(mUiThread, mExecutorThread);
        this.materialId = materialId;
        this.repository = repository;
    }

    @Override
    public Observable<Material> buildObservable() {
        // This fetches a single item, so the inherited offset plays no part here.
        return repository.getMaterial(materialId).observeOn(mUiThread).subscribeOn(mExecutorThread);
    }
}
