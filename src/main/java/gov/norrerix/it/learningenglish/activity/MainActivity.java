/*
 * Runs the app's main drawer screen. It shows a content fragment for the grade or book passed in
 * its launch Intent, switches sections from drawer clicks, and swaps the login, register and
 * logout entries to match the stored session. A language change ends by starting a fresh
 * MainActivity for the same grade or book and finishing this one; the grade path first fetches
 * grade data through injected use cases. The fields grade, book and selectedId drive the labels,
 * the click handling and each restart. All dialogs share the one dialog field, and the event-bus
 * subscription is opened in onResume and closed in onStop.
 */
package gov.norrerix.it.learningenglish.activity;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norneren.core.activity.DrawerActivity;
import com.norneren.core.fragment.BaseFragment;
import com.norneren.core.listener.OnFinishRenderingListener;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.squareup.picasso.Picasso;

import gov.norrerix.it.domain.GetGradeUseCase;
import gov.norrerix.it.domain.GetGradesUseCase;
import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.event.BusEvents;
import gov.norrerix.it.learningenglish.fragment.BookListingFragment;
import gov.norrerix.it.learningenglish.fragment.CourseListingFragment;
import gov.norrerix.it.learningenglish.fragment.LibraryFragment;
import gov.norrerix.it.learningenglish.fragment.MaterialListingFragment;
import gov.norrerix.it.learningenglish.helper.AppUtils;
import gov.norrerix.it.learningenglish.helper.Cookies;
import gov.norrerix.it.learningenglish.helper.RxBusHelper;
import gov.norrerix.it.learningenglish.injector.components.DaggerGradeComponent;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.GradeModule;
import gov.norrerix.it.learningenglish.misc.Locale;
import gov.norrerix.it.learningenglish.view.AboutUsDrawerItem;
import gov.norrerix.it.learningenglish.view.AuthenDrawerItem;
import gov.norrerix.it.learningenglish.view.NormalDrawerItem;
import gov.norrerix.it.learningenglish.view.SpaceDividerDrawerItem;
import gov.norrerix.it.model.db.DatabaseManager;
import gov.norrerix.it.model.entities.Book;
import gov.norrerix.it.model.entities.Grade;
import gov.norrerix.it.model.entities.User;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends DrawerActivity implements
        OnFinishRenderingListener, RxBusHelper.OnRxBusSubscribeListener {

  /**
   * Intent extra keys for the grade or book; getHostFragment reads them back and provideIntent
   * writes them.
   */
  private static final String ARG_BOOK = "arg-book";
  private static final String ARG_GRADE = "arg-grade";

  /**
   * Fragment tags passed to changeContentFragment, one per content section.
   */
  private static final String TAG_VIDEOS_LISTING_FRAGMENT = "tag-videos-listing-fragment";
  private static final String TAG_DOCUMENTS_LISTING_FRAGMENT = "tag-document-listing-fragment";
  private static final String TAG_AUDIOS_LISTING_FRAGMENT = "tag-audios-listing-fragment";
  private static final String TAG_EXPLORE_FRAGMENT = "tag-explore-fragment";
  private static final String TAG_LIBRARY_FRAGMENT = "tag-library-fragment";
  private static final String TAG_MAIN_ACTIVITY_CONTENT_FRAGMENT = "tag-main-activity-content-fragment";

  //==========================================================================
  // Attributes
  //==========================================================================
  @Inject GetGradeUseCase getGradeUseCase;
  /**
   * Both use cases stay null until DaggerGradeComponent injects them in initDependencyInjector or
   * askForGrades.
   */
  @Inject GetGradesUseCase getGradesUseCase;

  @State Grade grade;
  @State Book book;
  /**
   * -1 matches no R.id drawer identifier, so the first drawer click always passes the guard in
   * onDrawerItemClick.
   */
  @State int selectedId = -1;

  private Typeface tf = null;
  private Cookies cookies = null;
  private Subscription subscription = null;
  /**
   * Cancelled only in onDestroy, unlike subscription, so a grades request can still finish while
   * the screen is stopped.
   */
  Subscription getGradesUsecaseSubscription;
  /**
   * One reference shared by the language, logout, exit and download dialogs; each new dialog
   * replaces it, and onStop dismisses whichever is current.
   */
  private MaterialDialog dialog = null;
  /**
   * Preselected index for the language dialog: 1 is English and 0 is Khmer, the same mapping
   * changeLanguage uses.
   */
  private int defaultLangSelected = 0;
  /**
   * Set true when the stored login state differs from the isLogin snapshot, and cleared once the
   * drawer's auth items have been rebuilt.
   */
  @State boolean authenSessionChanged = true;
  @State boolean isLogin = false;
  private RxBusHelper rxBusHelper = null;
  DatabaseManager dbManager = null;


  //=========================================================================
  // Overridden methods
  //=========================================================================
  @Override
  protected void attachBaseContext(Context newBase) {
    // Wraps the base context so the Calligraphy library can apply custom fonts to this screen's
    // views.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // rxBusHelper is created in onCreate; the bus stays subscribed only from onResume to onStop.
    if (rxBusHelper != null)
      rxBusHelper.subscribeBus();
    AppUtils.updateLocale(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Cancels a pending single-grade request from askForGrade when the screen stops.
    if (subscription != null && !subscription.isUnsubscribed())
      subscription.unsubscribe();

    if (rxBusHelper != null)
      rxBusHelper.unsubscribeBus();

    // Dismisses whichever dialog is current so none stays on screen across the stop.
    dismissDialog();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (getGradesUsecaseSubscription != null
        && !getGradesUsecaseSubscription.isUnsubscribed()) {
      getGradesUsecaseSubscription.unsubscribe();
    }
  }

  private void dismissDialog() {
    if (dialog != null)
      dialog.dismiss();
  }

  @Override
  protected AccountHeader onAccountHeaderViewCreated() {
    // Sets a global image loader for drawer profile images: set loads the URI with Picasso behind
    // the placeholder, and cancel drops a pending Picasso request for that view.
    DrawerImageLoader.init(new AbstractDrawerImageLoader() {
      @Override
      public void set(ImageView imageView, Uri uri, Drawable placeholder) {
        super.set(imageView, uri, placeholder);
        Picasso.with(imageView.getContext()).load(uri).placeholder(placeholder)
            .into(imageView);
      }

      @Override
      public void cancel(ImageView imageView) {
        super.cancel(imageView);
        Picasso.with(imageView.getContext()).cancelRequest(imageView);
      }
    });

    AccountHeaderBuilder builder = new AccountHeaderBuilder().withActivity(this);

    builder.withAccountHeader(R.layout.drawer_header)
        .withTextColor(ContextCompat.getColor(this, R.color.md_light_primary_text))
        .withHeightDp(132)
        .withOnAccountHeaderListener((view, profile, current) -> {
          boolean handled = false;
          if (cookies.isLogin()){
            int userId = cookies.getLoginUser().getId_user();
            startActivity(UserProfileActivity.provideIntent(this, userId));
            handled = true;
          }
          return handled;
        })
        .withCompactStyle(true)
        .withDividerBelowHeader(false)
        .withCurrentProfileHiddenInList(true)
        .withSelectionListEnabledForSingleProfile(false);

    return builder.build();
  }

  @SuppressLint("InflateParams")
  @Override
  protected IDrawerItem[] onBindDrawerItems() {

    String grade_label = getResources().getString(R.string.menu_class);
    String book_label = getResources().getString(R.string.menu_books);

    // Appends the chosen name to the label, so a label "Class" with grade name "7" becomes "Class
    // (7)".
    if (grade != null) {
      grade_label = grade_label + " (" + grade.getName() + ")";
    }

    if (book != null) {
      book_label = book_label + " (" + book.getName() + ")";
    }

    // Builds nine fixed items in display order; notifyProfilesChanged adds the login, register or
    // logout items and the divider afterwards.
    ArrayList<IDrawerItem> drawerItems = new ArrayList<>();

    drawerItems.add(new NormalDrawerItem().withIdentifier(R.id.menu_home)
        .withName(R.string.menu_home).withIcon(R.drawable.ic_home).withTypeface(tf));

    drawerItems.add(new NormalDrawerItem().withIdentifier(R.id.menu_class)
        .withName(grade_label).withIcon(R.drawable.ic_class).withTypeface(tf));

    drawerItems.add(new NormalDrawerItem().withIdentifier(R.id.menu_book)
        .withName(book_label).withIcon(R.drawable.ic_book).withTypeface(tf));

    drawerItems.add(new NormalDrawerItem().withIdentifier(R.id.menu_video)
        .withName(R.string.menu_videos).withIcon(R.drawable.ic_video_menu).withTypeface(tf));

    drawerItems.add(new NormalDrawerItem().withIdentifier(R.id.menu_doc)
        .withName(R.string.menu_doc).withIcon(R.drawable.ic_doc_menu).withTypeface(tf));

    drawerItems.add(new NormalDrawerItem().withIdentifier(R.id.menu_library)
        .withName(R.string.menu_library).withIcon(R.drawable.ic_library).withTypeface(tf));

    drawerItems.add(new NormalDrawerItem().withIdentifier(R.id.menu_explore)
        .withName(R.string.menu_explore).withIcon(R.drawable.ic_explore).withTypeface(tf));

    drawerItems.add(new AboutUsDrawerItem().withIdentifier(R.id.menu_about_us)
        .withName(R.string.menu_about_us)
        .withTextColor(ContextCompat.getColor(this, R.color.md_dark_primary_text))
        .withTypeface(tf));


    drawerItems.add(new NormalDrawerItem().withIdentifier(R.id.menu_lang)
        .withName(R.string.menu_lang).withIcon(R.drawable.ic_lang).withTypeface(tf));

    return drawerItems.toArray(new IDrawerItem[drawerItems.size()]);
  }

  @Override
  protected void onDrawerItemClick(View view, int position, IDrawerItem drawerItem) {

    // Stays 0 when no grade is set; only the home and audio cases use it.
    int id_grade = 0;
    if (grade != null) {
      id_grade = grade.getId_grade();
    }
    BaseFragment newFragment = null;

    // A click is ignored only when it repeats the previous selection and that previous selection
    // is not the language, login, logout, register or about-us item.
    if (selectedId != drawerItem.getIdentifier() || selectedId == R.id.menu_lang
        || selectedId == R.id.menu_login || selectedId == R.id.menu_logout
        || selectedId == R.id.menu_register || selectedId == R.id.menu_about_us) {

      // Drawer identifiers are longs, but every case label is an int R.id.
      selectedId = (int) drawerItem.getIdentifier();
      switch (selectedId) {

        case R.id.menu_about_us:
          startActivity(AboutUsActivity.provideIntent(this));
          break;

        case R.id.menu_book:
          startActivity(BookChoosingActivity.provideIntent(this));
          break;

        case R.id.menu_class:
          startActivity(GradeChoosingActivity.provideIntent(this));
          break;

        case R.id.menu_explore:
          newFragment = MaterialListingFragment.newInstance(true);
          changeContentFragment(newFragment, TAG_EXPLORE_FRAGMENT, R.id.menu_explore);
          break;

        case R.id.menu_library:
          if (cookies.isLogin()) {
            newFragment = LibraryFragment.newInstance();
            changeContentFragment(newFragment, TAG_LIBRARY_FRAGMENT, R.id.menu_library);
          } else {
            // Resets the selection to home, so a later library tap passes the guard again instead
            // of being ignored.
            selectedId = getHomeDrawerId();
            // The login form's result comes back with request code 100
            Intent intent = UserAuthenticationActivity.provideIntent(this, UserAuthenticationActivity.AUTHEN_TYPE.LOGIN);
            startActivityForResult(intent, 100);
          }
          break;

        case R.id.menu_home:
          // A book takes precedence over a grade; if both are null, newFragment stays null and is
          // passed on as is.
          if (book != null) {
            newFragment = BookListingFragment.newInstance(book, null);
          } else if (grade != null) {
            newFragment = CourseListingFragment.newInstance(id_grade, null);
          }
          changeContentFragment(newFragment, TAG_MAIN_ACTIVITY_CONTENT_FRAGMENT,
              R.id.menu_home);
          break;

        case R.id.menu_audio:
          if (book != null) {
            newFragment = BookListingFragment.newInstance(book, "Audio");
          } else if (grade != null) {
            newFragment = CourseListingFragment.newInstance(id_grade, "Audio");
          }
          changeContentFragment(newFragment, TAG_AUDIOS_LISTING_FRAGMENT, R.id.menu_audio);
          break;

        case R.id.menu_doc:
          // Documents and videos always use grade id -1, whatever grade is selected.
          newFragment = CourseListingFragment.newInstance(-1, "Document");
          changeContentFragment(newFragment, TAG_DOCUMENTS_LISTING_FRAGMENT,
              R.id.menu_doc);
          break;

        case R.id.menu_lang:
          // The dialog is rebuilt on each tap so that it preselects the latest
          // defaultLangSelected.
          initChangeLangDialog();
          displayDialog();
          break;

        case R.id.menu_video:
          newFragment = CourseListingFragment.newInstance(-1, "Video");
          changeContentFragment(newFragment, TAG_VIDEOS_LISTING_FRAGMENT, R.id.menu_video);
          break;

        case R.id.menu_login:
          startActivity(UserAuthenticationActivity.provideIntent(this, UserAuthenticationActivity.AUTHEN_TYPE.LOGIN));
          break;

        case R.id.menu_register:
          startActivity(UserAuthenticationActivity.provideIntent(this, UserAuthenticationActivity.AUTHEN_TYPE.REGISTER));
          break;

        case R.id.menu_logout:
          handleLogout();
          break;
      }
    }
  }

  @Override
  protected void onPreDrawerBuild(DrawerBuilder drawerBuilder) {
    drawerBuilder.withSliderBackgroundColor(
        ContextCompat.getColor(this, R.color.colorDrawerSlide));
  }

  @Override
  protected ArrayList<IProfile> onAccountProfilesCreated() {
    // Builds a single profile from the stored login user; an icon is set only when the avatar
    // string is non-empty.
    User user = Cookies.newInstance(this).getLoginUser();
    ArrayList<IProfile> profileItems = new ArrayList<>(1);

    ProfileDrawerItem profile = new ProfileDrawerItem().withTypeface(tf)
        .withName(user.getName()).withEmail(user.getEmail());

    String avatar = user.getAvatar();
    if (avatar != null && !TextUtils.isEmpty(avatar)) {
      profile.withIcon(user.getAvatar());
    }
    profileItems.add(profile);

    return profileItems;
  }

  @Override
  protected BaseFragment getHostFragment() {
    // Overwrites grade and book, including any values restored by Icepick, with the launch
    // Intent's extras; a book wins over a grade, and with neither no host fragment is returned.
    MainActivity.this.grade = getIntent().getParcelableExtra(ARG_GRADE);
    MainActivity.this.book = getIntent().getParcelableExtra(ARG_BOOK);
    BaseFragment fragment;

    if (book != null) {
      fragment = BookListingFragment.newInstance(book, null);
    } else if (grade != null) {
      fragment = CourseListingFragment.newInstance(grade.getId_grade(), null);
    } else {
      fragment = null;
    }
    return fragment;
  }

  @Override
  protected int getHomeDrawerId() {
    return R.id.menu_home;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    //Load fonts here
    this.tf = Typeface.createFromAsset(this.getAssets(), "fonts/Hanuman-Bold.ttf");

    this.cookies = Cookies.newInstance(this);
    // Index 1 when the stored locale equals Locale.ENGLISH, otherwise 0.
    this.defaultLangSelected = TextUtils.equals(this.cookies.getDefaultLocale(), Locale.ENGLISH) ? 1
        : 0;
    // Snapshot taken only here; notifyProfilesChanged compares the current login state against it.
    this.isLogin = this.cookies.isLogin();

    this.rxBusHelper = new RxBusHelper((AppController) getApplication(), this);

    this.dbManager = new DatabaseManager(this);
  }

  @Override
  protected void notifyProfilesChanged() {
    super.notifyProfilesChanged();

    // cookies is assigned in onCreate, so it is created here if that has not happened yet.
    if (this.cookies == null) {
      this.cookies = Cookies.newInstance(this);
    }

    if (this.cookies.isLogin() != this.isLogin) {
      this.authenSessionChanged = true;
    }

    // Removes all auth items and then adds them back: logout when logged in, otherwise login and
    // register, with the space divider last in either case.
    if (drawer != null) {
      drawer.removeItem(R.id.menu_register);
      drawer.removeItem(R.id.menu_login);
      drawer.removeItem(R.id.menu_logout);
      drawer.removeItem(R.id.menu_space_divider);

      if (this.cookies.isLogin()) {
        drawer.addItem(new AuthenDrawerItem().withIdentifier(R.id.menu_logout)
            .withName(R.string.menu_logout).withTypeface(tf)
            .withTextColor(ContextCompat.getColor(this, R.color.md_dark_primary_text)));
      } else {
        drawer.addItem(new AuthenDrawerItem().withIdentifier(R.id.menu_login)
            .withName(R.string.menu_login).withTypeface(tf)
            .withTextColor(ContextCompat.getColor(this, R.color.md_dark_primary_text)));
        drawer.addItem(new AuthenDrawerItem().withIdentifier(R.id.menu_register)
            .withName(R.string.menu_register).withTypeface(tf)
            .withTextColor(ContextCompat.getColor(this, R.color.md_dark_primary_text)));
      }
      drawer.addItem(
          new SpaceDividerDrawerItem().withIdentifier(R.id.menu_space_divider));

      // Cleared only when a drawer existed to rebuild; otherwise the flag stays as it was.
      this.authenSessionChanged = false;
    }
  }

  private void initChangeLangDialog() {
    // A single-choice list; the callback saves the choice and applies it at once, and returning
    // true accepts the selection.
    dialog = new MaterialDialog.Builder(this).title(R.string.title_lang_dialog)
        .items(R.array.choices_languages)
        .itemsCallbackSingleChoice(this.defaultLangSelected, (dialog, itemView, which,
            text) -> {
          defaultLangSelected = which;
          changeLanguage(which);

          return true;
        })
        .typeface("Hanuman-Bold.ttf", "Hanuman-Regular.ttf")
        .negativeText(android.R.string.cancel)
        .positiveText(android.R.string.ok)
        .build();
  }

  private void displayDialog() {
    if (dialog != null)
      dialog.show();
  }

  private void changeLanguage(int selectedOption) {

    String selectedLang;
    // Option 1 selects English; 0 and any other value select Khmer.
    switch (selectedOption) {
      case 1: {
        selectedLang = Locale.ENGLISH;
        break;
      }
      case 0:
      default: {
        selectedLang = Locale.KHMER;
        break;
      }
    }
    AppUtils.updateLocale(this, selectedLang);
    ((AppController) getApplication()).reInitializeInjector();

    // Decides how the screen restarts. A grade with id 3 refetches that grade; a grade with id 0
    // or below fetches all grades; a book alone restarts with that book; with neither, nothing
    // restarts.
    if (grade != null) {
      if (grade.getId_grade() > 0)
        this.askForGrade();
      else
        this.askForGrades();
    } else if (book != null) {

      this.startActivity(provideIntent(this, book));
      finish();
    }
  }

  private void askForGrade() {
    // Must run before execute, because getGradeUseCase is null until injected; the module receives
    // the current grade's id.
    initDependencyInjector();
    subscription =
        this.getGradeUseCase.execute()
            .subscribe(response -> onGradeRequestReceived(response),
                error -> onGradeRequestError(error));
  }

  public void askForGrades() {
    // Unlike initDependencyInjector, this builds GradeModule without a grade id.
    DaggerGradeComponent.builder()
        .appComponent(((AppController) getApplication()).getAppComponent())
        .contextModule(new ContextModule(this))
        .gradeModule(new GradeModule())
        .build()
        .inject(this);

    this.getGradesUsecaseSubscription = this.getGradesUseCase.execute()
        .subscribe(response -> askForGradesSuccess(response),
            (Throwable throwable) -> askForGradesFailed(throwable));
  }

  public void askForGradesSuccess(List<Grade> response) {

    // Flattens the list and records each grade through dbManager. With no scheduler given, RxJava
    // runs this synchronously, so the records are written before the restart below.
    Observable.just(response).concatMap(o -> {
      return Observable.from(o);
    }).subscribe(grade -> {
      if (dbManager != null)
        dbManager.recordGrade(grade);
    });

    // grade is non-null here, because changeLanguage calls askForGrades only when grade is set; it
    // is renamed to the all-grades label before the restart.
    this.grade.setName(getString(R.string.label_all_grades));
    onGradeRequestReceived(this.grade);
  }

  public void askForGradesFailed(Throwable throwable) {
    // The screen still restarts in the new language, with the grade as it was.
    onGradeRequestReceived(this.grade);
  }

  //=========================================================================
  // Business logic
  //=========================================================================

  private void askForLogout() {
    logout();
  }

  private void handleLogout() {
    // The confirmation's OK button runs askForLogout, which clears the session through
    // cookies.logoutUser.
    dialog = createLogoutDialog();
    displayDialog();
  }

  private MaterialDialog createLogoutDialog() {
    return new MaterialDialog.Builder(this).content(R.string.warning_msg_logout)
        .negativeText(android.R.string.cancel)
        .positiveText(android.R.string.ok)
        .onPositive((dialog, which) -> askForLogout())
        .build();
  }

  private void logout() {
    if (cookies != null)
      cookies.logoutUser();
  }



  /**
   * Injects the grade use cases for the currently selected grade.
   */
  private void initDependencyInjector() {
    AppController mApp = (AppController) this.getApplication();
    // grade must be non-null; its only caller, askForGrade, is reached only when grade is set.
    DaggerGradeComponent.builder()
        .contextModule(new ContextModule(this))
        .appComponent(mApp.getAppComponent())
        .gradeModule(new GradeModule(grade.getId_grade()))
        .build()
        .inject(this);
  }

  @Override
  protected void onDrawerRecalibrate() {
    // Refreshes the drawer's auth items in the same way as a profile change.
    this.notifyProfilesChanged();
  }

  @Override
  public void onReady() {

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_main, menu);

    // Associate searchable configuration with the SearchView
    final MenuItem searchItem = menu.findItem(R.id.action_search);
    SearchManager searchManager =
        (SearchManager) getSystemService(Context.SEARCH_SERVICE);
    SearchView searchView = null;
    // Both the menu item and its action view are null-checked before wiring the search.
    if (searchItem != null) {
      searchView = (SearchView) searchItem.getActionView();
    }
    if (searchView != null) {
      searchView.setSearchableInfo(
          searchManager.getSearchableInfo(getComponentName()));
      searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
          // Opens the search results screen for the submitted text; returning true marks the
          // submit as handled, while text changes return false.
          goToSearchResult(query);
          return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
          return false;
        }
      });
    }

    return super.onCreateOptionsMenu(menu);
  }

  private void goToSearchResult(String searchKey) {
    startActivity(SearchResultActivity.provideIntent(this, searchKey));
  }

  @Override
  public void onBackPressed() {
    // Back shows an exit confirmation instead of leaving; only its OK button finishes the
    // activity.
    dialog = createBeforeExitDialog();
    displayDialog();
  }

  private MaterialDialog createBeforeExitDialog() {
    return new MaterialDialog.Builder(this).content(R.string.warning_msg_exit)
        .positiveText(R.string.action_ok)
        .onPositive((dialog, which) -> finish())
        .negativeText(R.string.action_cancel)
        .build();
  }

  // ========================================================================
  // Methods
  //=========================================================================

  final void onGradeRequestReceived(Grade grade) {
    // Starts a fresh MainActivity for the grade and finishes this one. The success and error paths
    // both end here, so a language change always restarts the screen.
    this.startActivity(provideIntent(this, grade));
    finish();
  }

  public static Intent provideIntent(Context context, Grade grade) {
    Intent intent = new Intent(context, MainActivity.class);
    // The cast makes the call use the Parcelable overload of putExtra.
    intent.putExtra(ARG_GRADE, (android.os.Parcelable) grade);
    return intent;
  }

  public static Intent provideIntent(Context context, Book book) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra(ARG_BOOK, (android.os.Parcelable) book);
    return intent;
  }

  final void onGradeRequestError(Throwable exception) {
    // On error, the screen still restarts, with the grade unchanged.
    onGradeRequestReceived(this.grade);
  }

  @Override
  public void onSubscribe(Object event) {
    // Only download-completed events are handled; they show a completion dialog with the file
    // path, and other events are ignored.
    if (event instanceof BusEvents.FileDownloadCompletedEvent) {
      dialog = AppUtils.createDownloadStatus(this,
          AppUtils.DOWNLOAD_STATUS.COMPLETED,
          ((BusEvents.FileDownloadCompletedEvent) event).getPath());
      displayDialog();
    }
  }
}
