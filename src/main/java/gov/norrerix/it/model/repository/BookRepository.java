package gov.norrerix.it.model.repository;

import gov.norrerix.it.model.entities.Book;

import java.util.List;

import rx.Observable;

/**
 * Book queries. Limit and offset page the results. In the typed query, RestDataSource treats a
 * course id of 0 as no course filter.
 */
public interface BookRepository {
    /**
     * get list of books
     *
     * @param gradeId  the grade
     * @param courseId the course
     * @param limit    the limit
     * @param offset   the page
     * @return these books
     */
    Observable<List<Book>> getSpecificBooks(int gradeId, int courseId, int limit, int offset);

    /**
     * get list of books by type
     *
     * @param gradeId  the grade
     * @param courseId the course
     * @param type     the type (Active Book | Grammar Book)
     * @param limit    the limit
     * @param offset   the page
     * @return those books
     */
    Observable<List<Book>> getSpecificBooksByType(int gradeId, int courseId, String type, int limit, int offset);

    /**
     * get all books
     *
     * @return all books
     */
    Observable<List<Book>> getBooks();
}
