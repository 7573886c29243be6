package gov.norrerix.it.model.repository;

import gov.norrerix.it.model.entities.Course;

import java.util.List;

import rx.Observable;

/**
 * Courses either for one grade or across all grades.
 */
public interface CourseRepository {
    /**
     * get list of course by grade
     *
     * @param gradeId the grade id
     * @return these courses
     */
    Observable<List<Course>> getCourses(int gradeId);

    /**
     * get all courses
     *
     * @return these courses
     */
    Observable<List<Course>> getAllCourses();
}
