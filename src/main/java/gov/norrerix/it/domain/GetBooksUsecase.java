/*
 * Use case that loads the Book list from BookRepository while stepping the inherited offset:
 * execute raises it by 5 first, and an error lowers it by 5 again.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Book;
import gov.norrerix.it.model.repository.BookRepository;

import java.util.List;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;

public class GetBooksUsecase extends Usecase<List<Book>> {
    BookRepository repository;
    public GetBooksUsecase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, BookRepository repository) {
        super(mUiThread, mExecutorThread);
        this.repository = repository;
    }

    @Override
    public Observable<List<Book>> buildObservable() {
        return repository.getBooks()
                .observeOn(mUiThread).subscribeOn(mExecutorThread)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        decreaseOffset();
                    }
                });
    }

    @Override
    public Observable<List<Book>> execute() {
        // A failed run thus leaves offset unchanged: 10 becomes 15 here, then 10 again on error.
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
