/*
 * Use case that pages through the materials of one book and type from MaterialRepository, 5 per
 * request, using the inherited offset as a cursor that execute advances and an error rolls back.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Material;
import gov.norrerix.it.model.repository.MaterialRepository;

import java.util.List;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;

public class GetMaterialsByBookUsecase extends Usecase<List<Material>> {
    private MaterialRepository repository;
    private int bookId;
    private String type;

    public GetMaterialsByBookUsecase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, MaterialRepository repository, int bookId, String type) {
        super(mUiThread, mExecutorThread);
        this.repository = repository;
        this.bookId = bookId;
        this.type = type;
    }

    @Override
    public Observable<List<Material>> buildObservable() {
        // Call order is bookId, type, page size, offset; offset is read here as the chain is
        // built, so it reflects the latest increaseOffset.
        return repository.getMaterialsByBooks(bookId, type, 5, offset).observeOn(mUiThread).subscribeOn(mExecutorThread)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Restoring offset keeps a failed page from being skipped.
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
