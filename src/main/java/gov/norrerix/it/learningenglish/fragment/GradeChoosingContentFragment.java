/*
 * Shows the grades in a RecyclerView. The list is filled first from the local database, then
 * replaced by the results of the injected grades use case, and those results are saved back to the
 * database. The adapter reports taps by position. One position past the last grade stands for an
 * "all grades" entry with id -1. A tapped grade is stored through Cookies before MainActivity is
 * started with it.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norneren.core.view.MyLinearLayoutManager;

import gov.norrerix.it.domain.GetGradesUseCase;
import gov.norrerix.it.domain.Usecase;
import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.activity.MainActivity;
import gov.norrerix.it.learningenglish.adapter.GradeChoosingAdapter;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.helper.Cookies;
import gov.norrerix.it.learningenglish.injector.components.DaggerGradeComponent;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.GradeModule;
import gov.norrerix.it.model.db.DatabaseManager;
import gov.norrerix.it.model.entities.Grade;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class GradeChoosingContentFragment extends RecyclerNetworkFragment<Grade> {

  public static GradeChoosingContentFragment newInstance() {

    Bundle args = new Bundle();
    GradeChoosingContentFragment fragment = new GradeChoosingContentFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Inject GetGradesUseCase getGradesUsecase;
  DatabaseManager dbManager;
  /**
   * layoutMain is found in onViewCreated and handed to the base class as the main view whose
   * visibility is switched.
   */
  private LinearLayout layoutMain;

  @Override protected int getInflateViewResourceId() {
    return R.layout.fragment_content_choosing;
  }

  @Override protected void onLayoutManagerCreated() {
    recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    layoutMain = LinearLayout.class.cast(view.findViewById(R.id.layout_main));
  }

  @Override protected View getMainView() {
    return this.layoutMain;
  }

  /**
   * The list is seeded from local storage, so saved grades appear before any response arrives.
   */
  @Override protected void onListDataCreated() {
    loadGradesFromLocal();
  }

  @Override protected void onAdapterCreated() {
    adapter = new GradeChoosingAdapter(data);
    ((GradeChoosingAdapter) adapter).setOnContentClickedListener((position) -> {
      Grade grade;
      if (position == data.size()) {
        grade = new Grade();
        grade.setId_grade(-1);
        grade.setName(getString(R.string.label_all_grades));
      } else if (position < 0 || position > (data.size() - 1)) {
        return;
      } else {
        grade = data.get(position);
      }
      // The cookie is written before navigating, so the chosen grade is already stored when the
      // next screen starts.
      storeGradeCookie(grade);
      goToMaterialListingView(grade);
    });
  }

  private void goToMaterialListingView(Grade grade) {
    startActivity(MainActivity.provideIntent(getContext(), grade));
  }

  /**
   * Grades are appended without clearing first. The list is created if it is still null, and
   * nothing happens before onAttach.
   */
  private void loadGradesFromLocal() {
    if (dbManager != null) {
      ArrayList<Grade> grades = (ArrayList<Grade>) dbManager.queryGrades();
      if (data == null) data = new ArrayList<>();
      data.addAll(grades);
    }
  }

  @Override protected void onDataRequestCreated() {
    initDependencyInjector();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    dbManager = new DatabaseManager(context);
  }

  @Override public boolean getMainScreenVisibility() {
    return true;
  }

  @Override public boolean getShownToolbar() {
    return true;
  }

  private void initDependencyInjector() {
    AppController mApp = (AppController) getApplication();
    DaggerGradeComponent.builder()
        .contextModule(new ContextModule(getContext()))
        .appComponent(mApp.getAppComponent())
        .gradeModule(new GradeModule())
        .build()
        .inject(this);
  }

  @Override public void onDataRequestReceived(List<Grade> responses) {
    // The steps run in order: the list contents are replaced, the adapter is refreshed, the main
    // view is shown only when at least one grade exists, and then the new list is written to the
    // database.
    insertGrades(responses);
    adapter.notifyDataSetChanged();
    visibleMainScreen(data.size() > 0);
    saveGradesToLocal();
  }

  @Override public void onDataRequestReceived(Grade response) {

  }

  @Override public void onDataRequestError(Throwable throwable) {

  }

  @Override public Usecase<Grade> getUseCaseSingle() {
    return null;
  }

  @Override public Usecase<List<Grade>> getUseCaseList() {
    return getGradesUsecase;
  }

  private void insertGrades(List<Grade> responses) {
    if (data == null) {
      data = new ArrayList<>();
    } else {
      data.clear();
    }
    // The response list is flattened into single items and each is added in order. With no
    // scheduler given, the adds finish before insertGrades returns.
    Observable.just(responses)
        .concatMap(list -> Observable.from(list))
        .subscribe(response -> data.add(response));
  }

  private void saveGradesToLocal() {
    if (dbManager != null) {
      // Each grade in the current list is passed to recordGrade one at a time. Whether repeated
      // saves create duplicates depends on recordGrade.
      Observable.just(data)
          .concatMap(list -> Observable.from(list))
          .subscribe(grade -> dbManager.recordGrade(grade));
    }
  }

  private void storeGradeCookie(Grade grade) {
    Cookies.newInstance(getContext()).setGrade(grade);
  }
}
