/*
 * Use case that pages through books for a grade, course and type from BookRepository, five per
 * request; execute advances the inherited offset before delegating to the base class, and an error
 * moves it back.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Book;
import gov.norrerix.it.model.repository.BookRepository;

import java.util.List;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;

public class GetSpecificBooksByTypeUsecase extends Usecase<List<Book>> {
    private BookRepository repository;
    private int gradeId;
    private int courseId;
    private String type;

    public GetSpecificBooksByTypeUsecase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread,
                                         BookRepository repository, int gradeId, int courseId, String type) {
        super(mUiThread, mExecutorThread);
        this.repository = repository;
        this.gradeId = gradeId;
        this.courseId = courseId;
        this.type = type;
    }

    @Override
    public Observable<List<Book>> buildObservable() {
        // Arguments are gradeId, courseId, type, page size 5, offset; offset is read as the chain
        // is built, and the 5 must match the step below.
        return repository.getSpecificBooksByType(gradeId, courseId, type, 5, offset).observeOn(mUiThread).subscribeOn(mExecutorThread)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Runs on the ui_thread scheduler, since doOnError comes after observeOn.
                        decreaseOffset();
                    }
                });
    }

    @Override
    public Observable<List<Book>> execute() {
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
