package gov.norrerix.it.model.repository;

import gov.norrerix.it.model.entities.Grade;

import java.util.List;

import rx.Observable;

/**
 * Grades from the server, either one by id or the whole list.
 */
public interface GradeRepository {
    /**
     * get grade by id
     *
     * @param id the grade id
     * @return the detail of this grade
     */
    Observable<Grade> getGrade(int id);

    /**
     * get grades
     *
     * @return these grades
     */
    Observable<List<Grade>> getGrades();
}
