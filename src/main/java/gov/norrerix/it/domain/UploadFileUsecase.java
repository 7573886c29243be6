/*
 * Uploads the file at the path given at construction through the file repository and emits the
 * ServerFile it returns. The upload runs on the executor scheduler and the result is delivered on
 * the UI scheduler.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.ServerFile;
import gov.norrerix.it.model.repository.FileRepository;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class UploadFileUsecase extends Usecase<ServerFile> {

    private FileRepository repository;
    private String filePath;

    public UploadFileUsecase(@Named("ui_thread") Scheduler mUiThread,
                             @Named("executor_thread") Scheduler mExecutorThread,
                             FileRepository repository,
                             String filePath) {
        super(mUiThread, mExecutorThread);
        this.repository = repository;
        this.filePath = filePath;
    }

    @Override
    public Observable<ServerFile> buildObservable() {
        // filePath is handed to the repository unchanged; its existence is not checked here.
        return repository.upload(filePath).observeOn(mUiThread).subscribeOn(mExecutorThread);
    }
}
