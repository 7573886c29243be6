package gov.norrerix.it.model.repository;

import gov.norrerix.it.model.entities.Material;

import java.util.List;

import rx.Observable;

/**
 * Material queries. The two getMaterials overloads differ: four ints filter by grade and category,
 * while three ints filter by course only. All arguments are ints, so a swapped order still
 * compiles. The by-book type is a plain String and is not checked against MATERIAL_TYPE. Limit and
 * offset page every list.
 */
public interface MaterialRepository {
    /**
     * get list of materials
     *
     * @param gradeId    the grade id
     * @param categoryId the category id
     * @param limit      the limit
     * @param offset     the page
     * @return these materials
     */
    Observable<List<Material>> getMaterials(int gradeId, int categoryId, int limit, int offset);

    /**
     * get list of materials by type
     *
     * @param gradeId    the grade id
     * @param categoryId the category id
     * @param type       the type of material
     * @param limit      the limit
     * @param offset     the page
     * @return these materials
     */
    Observable<List<Material>> getMaterialsByType(int gradeId, int categoryId, @MATERIAL_TYPE String type, int limit, int offset);

    /**
     * get same other materials
     *
     * @param materialId the material id
     * @param limit      the limit
     * @param offset     the page
     * @return these materials
     */
    Observable<List<Material>> getRelatedMaterials(int materialId, int limit, int offset);

    /**
     * get material by id
     *
     * @param materialId the id of material
     * @return the detail of this material
     */
    Observable<Material> getMaterial(int materialId);

    /**
     * search materials by key
     *
     * @param key    the key of material
     * @param limit  the limit
     * @param offset the page
     * @return these materials
     */
    Observable<List<Material>> searchMaterials(String key, int limit, int offset);

    /**
     * Get recently added materials
     *
     * @param limit  the limit
     * @param offset the page
     * @return these materials
     */
    Observable<List<Material>> getExploreMaterials(int limit, int offset);

    /**
     * get list of materials
     *
     * @param courseId the category id
     * @param limit    the limit
     * @param offset   the page
     * @return these materials
     */
    Observable<List<Material>> getMaterials(int courseId, int limit, int offset);

    /**
     * increase number of viewing of a material
     *
     * @param materialId the id of material
     * @return the detail of this material
     */
    Observable<Material> increaseMaterialViews(int materialId);

    /**
     * get list of materials by book
     *
     * @param bookId the id of book
     * @param type   the type of material
     * @param limit  the limit
     * @param offset the page
     * @return these materials
     */
    Observable<List<Material>> getMaterialsByBooks(int bookId, String type, int limit, int offset);
}
