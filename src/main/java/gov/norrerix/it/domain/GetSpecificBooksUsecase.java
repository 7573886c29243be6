/*
 * Fetches the books for one grade and course a page at a time, five per page, with the repository
 * work on the executor scheduler and results delivered on the UI scheduler. Each execute moves the
 * shared offset forward by five before building the request. A failed request moves it back, so
 * the next call asks for the same page again.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Book;
import gov.norrerix.it.model.repository.BookRepository;

import java.util.List;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;

public class GetSpecificBooksUsecase extends Usecase<List<Book>> {

    private BookRepository repository;
    private int gradeId;
    private int courseId;

    public GetSpecificBooksUsecase(@Named("ui_thread") Scheduler mUiThread,
                                   @Named("executor_thread") Scheduler mExecutorThread,
                                   BookRepository repository,
                                   int gradeId, int courseId) {
        super(mUiThread, mExecutorThread);
        this.repository = repository;
        this.gradeId = gradeId;
        this.courseId = courseId;
    }

    @Override
    public Observable<List<Book>> buildObservable() {
        // The offset is read when the observable is built, so it is the value execute has just
        // raised. The base class starts it at -5, so the first call asks for offset 0, the second
        // for 5 and the third for 10.
        return repository.getSpecificBooks(gradeId, courseId, 5, offset)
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
        increaseOffset();
        return super.execute();
    }

    public void increaseOffset() {
        offset += 5;
    }

    public void decreaseOffset() {
        offset -= 5;
    }
}
