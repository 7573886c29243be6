/*
 * Copies the four @State fields of CourseListingFragment (courses, grades, gradeId, type) into a
 * Bundle and back. Both directions use the helper H, which is built from this class's qualified
 * name and the shared bundler map. save writes the superclass state first. restore reads the
 * superclass state last.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CourseListingFragment$$Icepick<T extends CourseListingFragment>
        extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.CourseListingFragment$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        // A null bundle means there is no saved state, so every field keeps its current value and
        // the superclass restore is skipped too.
        if (state == null) return;
        target.courses = H.getParcelableArrayList(state, "courses");
        target.grades = H.getParcelableArrayList(state, "grades");
        target.gradeId = H.getInt(state, "gradeId");
        target.type = H.getString(state, "type");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putParcelableArrayList(state, "courses", target.courses);
        H.putParcelableArrayList(state, "grades", target.grades);
        H.putInt(state, "gradeId", target.gradeId);
        H.putString(state, "type", target.type);
    }
}
