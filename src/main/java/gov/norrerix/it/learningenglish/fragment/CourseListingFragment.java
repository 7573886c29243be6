/*
 * Builds a tabbed screen where each tab holds a MaterialBookListingFragment. The tabs are either
 * one per course of a single grade, with the courses fetched through an injected use case, or one
 * per grade read from the local database when gradeId is -1. newInstance writes the arguments and
 * onCreate reads them back. onAttach creates the DatabaseManager, and onActivityCreated chooses
 * the branch. Both branches fill the titles and fragments arrays, which getFragmentTitles and
 * getFragments hand to the base class before attachTabs runs on the UI thread.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.norneren.core.fragment.BaseFragment;

import gov.norrerix.it.domain.GetAllCoursesUseCase;
import gov.norrerix.it.domain.GetCoursesUseCase;
import gov.norrerix.it.domain.Usecase;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.injector.components.DaggerCourseComponent;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.CourseModule;
import gov.norrerix.it.model.db.DatabaseManager;
import gov.norrerix.it.model.entities.Course;
import gov.norrerix.it.model.entities.Grade;
import gov.norrerix.it.model.repository.MATERIAL_TYPE;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CourseListingFragment extends TabbedNetworkFragment<Course> {
  /**
   * These argument keys are written only by newInstance and read back only in onCreate.
   */
  private static final String ARG_GRADE_ID = "arg-grade-id";
  private static final String ARG_TYPE = "arg-type";

  /**
   * A gradeId of -1 switches onActivityCreated to the all-grades mode. type is passed on unchanged
   * to every child fragment.
   */
  public static CourseListingFragment newInstance(int gradeId, @MATERIAL_TYPE String type) {

    Bundle args = new Bundle();
    args.putInt(ARG_GRADE_ID, gradeId);
    args.putString(ARG_TYPE, type);
    CourseListingFragment fragment = new CourseListingFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Both use cases stay null until initializeDependencyInjector runs. getUseCaseList picks between
   * them by gradeId.
   */
  @Inject GetCoursesUseCase getCoursesUseCase;
  @Inject GetAllCoursesUseCase getAllCoursesUseCase;
  @State int gradeId;
  @State String type;

  @State ArrayList<Course> courses;
  @State ArrayList<Grade> grades;
  /**
   * dbManager is created in onAttach, so it is null before attachment. loadGradesFromLocal checks
   * for that.
   */
  DatabaseManager dbManager;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    dbManager = new DatabaseManager(context);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When there are no arguments, gradeId and type keep whatever values they already hold.
    if (getArguments() != null) {
      gradeId = getArguments().getInt(ARG_GRADE_ID);
      type = getArguments().getString(ARG_TYPE, null);
    }
  }

  @Override protected void onDataRequestCreated() {
    initializeDependencyInjector();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    /**
     * If getting the list of material books for a particular grade.
     */
    if (gradeId != -1) {
      if (courses != null && courses.size() > 0) {
        /**
         * If the course list is stored in the saved memory.
         */
        initCourseChildFragments(courses);
      } else {
        /**
         * If the course list is not stored yet.
         */
        onDataRequestCreated();
        // Injection must come first, because getUseCaseList returns an injected field that is
        // null until then.
        onDataRequested();
      }
    } else {
      /**
       * If getting the list of material books for all grades.
       */
      if (grades == null || grades.size() == 0) {
        loadGradesFromLocal();
      }
      // The grade tabs are built from the grades list, whether it was restored or just loaded.
      initGradeChildFragments(grades);
    }
  }

  private void loadGradesFromLocal() {
    if (dbManager != null) {
      // The database rows replace the list. If dbManager is still null, grades is left as it was.
      grades = (ArrayList<Grade>) dbManager.queryGrades();
    }
  }

  /**
   * This returns false because the course request is started explicitly from onActivityCreated,
   * after injection.
   */
  @Override protected boolean getDefaultNetworkRequested() {
    return false;
  }

  @Override public boolean getMainScreenVisibility() {
    return true;
  }

  @Override public boolean getShownToolbar() {
    return true;
  }

  @Override protected void onErrorRefresh() {

  }

  private void initCourseChildFragments(ArrayList<Course> courses) {
    // i counts down from size-1 to 0, so the slot size-1-i counts up from 0. For 3 courses,
    // i=2,1,0 fills slots 0,1,2, which keeps the tabs in list order.
    this.titles = new String[courses.size()];
    this.fragments = new BaseFragment[courses.size()];
    for (int i = courses.size() - 1; i >= 0; i--) {
      Course course = courses.get(courses.size() - 1 - i);
      titles[(courses.size() - 1 - i)] = course.getName();
      fragments[(courses.size() - 1 - i)] =
          MaterialBookListingFragment.newInstance(gradeId, course.getId_course(), type);
    }
    // Attaching the tabs is posted to the UI thread whichever thread delivered the data. It is
    // skipped when the fragment has no activity.
    if (getActivity() != null) {
      getActivity().runOnUiThread(() -> attachTabs());
    }
  }

  private void initGradeChildFragments(ArrayList<Grade> grades) {
    this.titles = new String[grades.size()];
    this.fragments = new BaseFragment[grades.size()];
    for (int i = grades.size() - 1; i >= 0; i--) {
      Grade grade = grades.get(grades.size() - 1 - i);
      titles[(grades.size() - 1 - i)] = grade.getName();
      // Grade tabs pass course id 0 together with each grade's own id.
      fragments[(grades.size() - 1 - i)] =
          MaterialBookListingFragment.newInstance(grade.getId_grade(), 0, type);
    }
    if (getActivity() != null) {
      getActivity().runOnUiThread(() -> attachTabs());
    }
  }

  /**
   * CourseModule receives gradeId, so this must run after onCreate has set it.
   */
  protected void initializeDependencyInjector() {
    AppController mApp = (AppController) getApplication();
    DaggerCourseComponent.builder()
        .contextModule(new ContextModule(getContext()))
        .appComponent(mApp.getAppComponent())
        .courseModule(new CourseModule(gradeId))
        .build()
        .inject(this);
  }

  @Override public String[] getFragmentTitles() {
    return this.titles;
  }

  @Override public BaseFragment[] getFragments() {
    return this.fragments;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The tab strip scrolls because the tab count depends on the data. The offscreen limit of 1
    // keeps only the adjacent pages alive.
    this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    this.viewPager.setOffscreenPageLimit(1);
  }

  @Override protected String getTypeFacePath() {
    return "fonts/Hanuman-Bold.ttf";
  }

  @Override protected boolean getSingleTabLayoutVisibility() {
    return true;
  }

  @Override public void onDataRequestReceived(List<Course> responses) {
    // A non-empty list is cleared and a null one is created with the response size, so courses
    // ends up holding exactly the new responses. For example, 2 old courses plus 3 received leaves
    // 3.
    if ((courses != null) && (courses.size() != 0)) {
      courses.clear();
    } else if (courses == null) {
      courses = new ArrayList<>(responses.size());
    }
    courses.addAll(responses);
    initCourseChildFragments((ArrayList<Course>) responses);
  }

  @Override public void onDataRequestReceived(Course response) {

  }

  @Override public void onDataRequestError(Throwable throwable) {

  }

  @Override public Usecase<Course> getUseCaseSingle() {
    return null;
  }

  @Override public Usecase<List<Course>> getUseCaseList() {
    // -1 selects the all-courses use case. Any other gradeId uses the per-grade one.
    return gradeId == -1 ? getAllCoursesUseCase : getCoursesUseCase;
  }
}
