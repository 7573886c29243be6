/*
 * Stores and reads grades and materials in the local database through the ORMLite helper. Each
 * method fetches the matching runtime-exception DAO from the helper on every call, so database
 * failures surface as unchecked exceptions.
 */
package gov.norrerix.it.model.db;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import gov.norrerix.it.model.entities.Grade;
import gov.norrerix.it.model.entities.Material;

import java.util.List;

public class DatabaseManager {
    private DatabaseHelper helper;

    public DatabaseManager(Context context) {
        helper = new DatabaseHelper(context);
    }

    private DatabaseHelper getHelper() {
        return helper;
    }

    // grade

    public void recordGrade(Grade grade) {
        RuntimeExceptionDao<Grade, Integer> gradeDao = helper.getGradeDao();
        //use createOrUpdate to update if needed
        gradeDao.createOrUpdate(grade);
    }

    public List<Grade> queryGrades() {
        RuntimeExceptionDao<Grade, Integer> gradeDao = helper.getGradeDao();
        return gradeDao.queryForAll();
    }

    // material

    public void recordMaterial(Material material) {
        // createOrUpdate inserts a row when no row has this material's id and updates the existing
        // row otherwise.
        RuntimeExceptionDao<Material, Integer> materialDao = helper.getMaterialDao();
        materialDao.createOrUpdate(material);
    }

    public Material queryMaterial(int id) {
        RuntimeExceptionDao<Material, Integer> materialDao = helper.getMaterialDao();
        // Returns null when no material has this id.
        return materialDao.queryForId(id);
    }

    public void removeMaterial(int id) {
        RuntimeExceptionDao<Material, Integer> materialDao = helper.getMaterialDao();
        materialDao.deleteById(id);
    }

    /**
     * Keeps the row but blanks its file path; an unknown id changes nothing.
     */
    public void clearMaterialFilePath(int id) {
        RuntimeExceptionDao<Material, Integer> materialDao = helper.getMaterialDao();
        Material m = materialDao.queryForId(id);
        if (m != null) {
            m.setFilePath("");
            materialDao.update(m);
        }
    }

}
