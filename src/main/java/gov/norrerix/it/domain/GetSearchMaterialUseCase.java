/*
 * Use case that pages through search results for a key string from MaterialRepository, five per
 * request; execute advances the inherited offset, and a request that errors restores it.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Material;
import gov.norrerix.it.model.repository.MaterialRepository;

import java.util.List;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;

public class GetSearchMaterialUseCase extends Usecase<List<Material>> {
    private String key;
    private MaterialRepository repository;

    public GetSearchMaterialUseCase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, String key, MaterialRepository repository) {
        super(mUiThread, mExecutorThread);
        this.key = key;
        this.repository = repository;
    }

    @Override
    public Observable<List<Material>> buildObservable() {
        // The key is fixed at construction, so only offset varies between runs of one instance.
        return repository.searchMaterials(key, 5, offset).observeOn(mUiThread).subscribeOn(mExecutorThread)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Rolling back keeps a failed page from being skipped on the next execute.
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
