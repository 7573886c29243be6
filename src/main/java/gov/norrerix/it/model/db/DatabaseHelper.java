/*
 * Opens the app's SQLite file through OrmLite, makes the grade and material tables the first time
 * the file is created and hands out DAOs for them whose errors surface as runtime exceptions.
 */
package gov.norrerix.it.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import gov.norrerix.it.model.entities.Grade;
import gov.norrerix.it.model.entities.Material;

import java.sql.SQLException;

/**
 * The local database: the grade table and the table of downloaded materials.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "learningenglish.db";
    /**
     * Raising this makes existing installs run onUpgrade instead of onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Runs only when the database file is first made, so both tables are created together.
            TableUtils.createTable(connectionSource, Grade.class);
            TableUtils.createTable(connectionSource, Material.class);
        } catch (SQLException e) {
            // onCreate cannot throw the checked SQLException, so it is wrapped and the open fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
                          int newVersion) {
        // Only version 1 exists.
    }

    public RuntimeExceptionDao<Grade, Integer> getGradeDao() {
        // Each SQLException from this DAO comes out as a RuntimeException, so callers need no try
        // block.
        return getRuntimeExceptionDao(Grade.class);
    }

    public RuntimeExceptionDao<Material, Integer> getMaterialDao() {
        return getRuntimeExceptionDao(Material.class);
    }
}
