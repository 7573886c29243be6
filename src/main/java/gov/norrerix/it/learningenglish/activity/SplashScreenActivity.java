/*
 * Shows a splash layout, makes sure grade data exists locally, then after a fixed delay opens
 * either the main screen for a remembered grade or the grade picker. onCreate reads grades from
 * the database. If there are none, askForGrades injects the use case and subscribes to it; on
 * success each grade is stored and redirect runs, and on failure or a lost connection a snackbar
 * offers a retry. The connectivity receiver calls onConnected, which starts a fetch only while the
 * list is still empty and no fetch is running. onDestroy cancels the subscription, calls
 * unregister on the receiver and drops pending starts.
 */
package gov.norrerix.it.learningenglish.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norneren.core.helper.UIHelper;
import com.norneren.core.listener.NetworkingListener;
import com.norneren.core.receiver.ConnectionBroadcastReceiver;

import gov.norrerix.it.domain.GetGradesUseCase;
import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.helper.Cookies;
import gov.norrerix.it.learningenglish.injector.components.DaggerGradeComponent;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.GradeModule;
import gov.norrerix.it.model.db.DatabaseManager;
import gov.norrerix.it.model.entities.Grade;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashScreenActivity extends AppCompatActivity implements NetworkingListener {

    /**
     * Milliseconds the splash stays up before the next activity starts, because goTo passes it to
     * postDelayed.
     */
    private static final long DELAY = 2000;
    @Inject
    GetGradesUseCase getGradesUseCase;
    /**
     * Holds the database result or the last successful fetch; null or empty means a fetch is still
     * needed, which onConnected checks.
     */
    List<Grade> grades;
    ConnectionBroadcastReceiver receiver;
    Subscription getGradesUsecaseSubscription;
    private DatabaseManager dbManager;
    /**
     * goTo posts every delayed start here, so the null-token removal in onDestroy clears all of
     * them at once.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        dbManager = new DatabaseManager(this);
        receiver = new ConnectionBroadcastReceiver(this);
        grades = dbManager.queryGrades();

        // A null or empty result triggers a network fetch; otherwise navigation is scheduled at
        // once from the stored grades.
        if (grades == null || grades.size() == 0) {
            askForGrades();
        } else {
            redirect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (receiver != null) receiver.register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping the subscription and the pending start stops a late result from writing
        // grades or starting an activity after this screen is gone.
        if (getGradesUsecaseSubscription != null && !getGradesUsecaseSubscription.isUnsubscribed())
            getGradesUsecaseSubscription.unsubscribe();

        if (receiver != null) receiver.unregister();
        handler.removeCallbacksAndMessages(null);
    }

    private void goToGradeChoosingActivity() {
        goTo(GradeChoosingActivity.provideIntent(this));
    }

    private void goTo(final Intent intent) {
        // The start is deferred by DELAY, and if onDestroy runs first the handler drops it, so no
        // activity is started.
        handler.postDelayed(() -> startActivity(intent), DELAY);
    }

    private void redirect() {
        // The grade saved in Cookies picks the target: a saved grade goes to MainActivity, and no
        // saved grade goes to grade choosing.
        Grade grade = Cookies.newInstance(this).getGrade();

        if (grade != null) {
            goToMainActivity(grade);
        } else {
            goToGradeChoosingActivity();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void goToMainActivity(Grade grade) {
        goTo(MainActivity.provideIntent(this, grade));
    }

    public void askForGrades() {
        // Injection happens here rather than in onCreate, so getGradesUseCase stays null until the
        // first fetch, and each retry builds a new component and injects again.
        DaggerGradeComponent
                .builder()
                .appComponent(((AppController) getApplication()).getAppComponent())
                .contextModule(new ContextModule(this))
                .gradeModule(new GradeModule())
                .build()
                .inject(this);

        // Keeping the subscription lets onConnected skip a new fetch while one is running and lets
        // onDestroy cancel it.
        getGradesUsecaseSubscription = getGradesUseCase.execute()
                .subscribe(o -> askForGradesSuccess(o), o -> askForGradesFailed(o));
    }

    public void askForGradesSuccess(List<Grade> responses) {
        grades = responses;
        // No scheduler is given, so this runs synchronously: each grade is recorded in list order
        // before redirect below runs.
        Observable.just(responses)
                .concatMap(o -> Observable.from(o))
                .subscribe(o -> {
                    if (dbManager != null) {
                        dbManager.recordGrade(o);
                    }
                });
        redirect();
    }

    public void askForGradesFailed(Throwable throwable) {
        // The refresh action calls askForGrades again, which injects again and starts a new
        // subscription.
        UIHelper.createSnackBar(findViewById(android.R.id.content), R.string.error_msg_sth_went_wrong, R.string.action_refresh, v -> askForGrades())
                .show();
    }

    @Override
    public void onConnected() {
        // This checks the list read in onCreate, which a successful fetch updates, and leaves a
        // fetch that is still running alone.
        if ((grades == null || grades.size() == 0)
                && (getGradesUsecaseSubscription == null || getGradesUsecaseSubscription.isUnsubscribed()))
            askForGrades();
    }

    @Override
    public void onDisconnected() {
        // The refresh action calls askForGrades directly, without the empty-list and running-fetch
        // checks that onConnected makes.
        UIHelper.createSnackBar(findViewById(android.R.id.content), R.string.error_msg_no_internet, R.string.action_refresh, v -> askForGrades())
                .show();
    }

}
