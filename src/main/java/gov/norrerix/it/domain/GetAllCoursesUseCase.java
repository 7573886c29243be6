/*
 * Use case that loads every Course from CourseRepository with no filter, doing the work on the
 * executor_thread scheduler and emitting the list on the ui_thread scheduler.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Course;
import gov.norrerix.it.model.repository.CourseRepository;

import java.util.List;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class GetAllCoursesUseCase extends Usecase<List<Course>> {
    private CourseRepository mRepository;

    public GetAllCoursesUseCase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, CourseRepository mRepository) {
        super(mUiThread, mExecutorThread);
        this.mRepository = mRepository;
    }

    @Override
    public Observable<List<Course>> buildObservable() {
        // Unlike GetCoursesUseCase, no grade id narrows this request.
        return mRepository.getAllCourses().observeOn(mUiThread).subscribeOn(mExecutorThread);
    }
}
