/*
 * Use case that loads the courses of one grade from CourseRepository, with the grade id fixed at
 * construction, and delivers the list on the ui_thread scheduler.
 */
package gov.norrerix.it.domain;

import gov.norrerix.it.model.entities.Course;
import gov.norrerix.it.model.repository.CourseRepository;

import java.util.List;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public class GetCoursesUseCase extends Usecase<List<Course>> {
    private final CourseRepository mRepository;
    private int gradeId;

    public GetCoursesUseCase(@Named("ui_thread") Scheduler mUiThread, @Named("executor_thread") Scheduler mExecutorThread, CourseRepository mRepository, int gradeId) {
        super(mUiThread, mExecutorThread);
        this.mRepository = mRepository;
        this.gradeId = gradeId;
    }

    @Override
    public Observable<List<Course>> buildObservable() {
        // The request is built anew on each call, always for the same gradeId.
        return mRepository.getCourses(gradeId).observeOn(mUiThread).subscribeOn(mExecutorThread);
    }
}
