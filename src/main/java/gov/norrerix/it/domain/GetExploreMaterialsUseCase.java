/*
 * Use case that pages through explore materials from MaterialRepository five at a time, with the
 * inherited offset as the cursor: execute advances it, and a failed request rolls it back.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Material;
import gov.norrerix.it.model.repository.MaterialRepository;

import java.util.List;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;

public class GetExploreMaterialsUseCase extends Usecase<List<Material>> {
    private MaterialRepository mRepository;

    public GetExploreMaterialsUseCase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, MaterialRepository mRepository) {
        super(mUiThread, mExecutorThread);
        this.mRepository = mRepository;
    }

    @Override
    public Observable<List<Material>> buildObservable() {
        // offset is read when the chain is built, not on subscription; the page size 5 must equal
        // the offset step.
        return mRepository.getExploreMaterials(5, offset).observeOn(mUiThread).subscribeOn(mExecutorThread)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Example: 10 rises to 15 in execute; on error this returns it to 10.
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
