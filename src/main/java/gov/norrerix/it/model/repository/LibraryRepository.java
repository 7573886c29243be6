package gov.norrerix.it.model.repository;

import gov.norrerix.it.model.entities.Grade;
import gov.norrerix.it.model.entities.Material;
import gov.norrerix.it.model.entities.Message;

import java.util.List;

import rx.Observable;

/**
 * A user's own library. Every call is scoped by user id. Materials can be filtered by type and
 * grade, and limit and offset page them. Adding and removing a material return a Message notice.
 */
public interface LibraryRepository {
    /**
     * get grades of library
     *
     * @param userId the id of user
     * @return these grades
     */
    Observable<List<Grade>> getGrades(int userId);

    /**
     * get library materials
     *
     * @param userId  the id of user
     * @param type    the type of material
     * @param gradeId the grade id
     * @param limit   the limit
     * @param offset  the page
     * @return these materials
     */
    Observable<List<Material>> getMaterials(int userId, @MATERIAL_TYPE String type, int gradeId, int limit, int offset);

    /**
     * post a new material into library
     *
     * @param userId     the id of user
     * @param materialId the id of material
     * @return notice of this progress
     */
    Observable<Message> postMaterial(int userId, int materialId);

    /**
     * remove a material from library
     *
     * @param userId     the id of user
     * @param materialId the id of material
     * @return notice of this progress
     */
    Observable<Message> deleteMaterial(int userId, int materialId);
}
