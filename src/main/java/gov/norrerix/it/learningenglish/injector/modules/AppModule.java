/*
 * Supplies the application-wide bindings: the application object under two types, a REST
 * configuration, eight repository interfaces and two named RxJava schedulers. Every repository
 * binding returns the one RestDataSource it is given, so RestDataSource must implement all eight
 * interfaces for this class to compile. The schedulers are told apart only by their @Named
 * qualifiers, and consumers such as BookModule ask for "ui_thread" and "executor_thread" by those
 * exact strings.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import android.app.Application;

import dagger.Provides;

import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.helper.Cookies;
import gov.norrerix.it.model.repository.BookRepository;
import gov.norrerix.it.model.repository.CourseRepository;
import gov.norrerix.it.model.repository.FileRepository;
import gov.norrerix.it.model.repository.GradeRepository;
import gov.norrerix.it.model.repository.InformationRepository;
import gov.norrerix.it.model.repository.LibraryRepository;
import gov.norrerix.it.model.repository.MaterialRepository;
import gov.norrerix.it.model.repository.UserRepository;
import gov.norrerix.it.model.rest.RestConfig;
import gov.norrerix.it.model.rest.RestDataSource;

import javax.inject.Named;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@dagger.Module
public class AppModule {
  /**
   * Both fields hold the same object passed to the constructor, stored once as AppController and
   * once as the framework Application type so each can be bound separately.
   */
  private final AppController mApp;
  private final Application application;

  public AppModule(AppController app) {
    mApp = app;
    application = app;
  }

  @Provides
  @Singleton
  AppController provideApplicationContext() {
    return mApp;
  }

  @Provides @Singleton
  Application provideApplication() {
    return application;
  }

  @Provides
  RestConfig provideRestConfig() {
    return new RestConfig("https://api.example:443/api/v1/",
        Cookies.newInstance(mApp).getDefaultLocale());
  }

  /**
   * All eight repository methods share this pattern: the RestDataSource argument is returned
   * unchanged, typed as one narrower interface, so the same data source serves grades, courses,
   * materials, users, files, information, libraries and books.
   */
  @Provides @Singleton
  GradeRepository provideGradeRepository(RestDataSource restDataSource) {
    return restDataSource;
  }

  @Provides @Singleton
  CourseRepository provideCourseRepository(RestDataSource restDataSource) {
    return restDataSource;
  }

  @Provides @Singleton
  MaterialRepository provideMaterialRepository(RestDataSource restDataSource) {
    return restDataSource;
  }

  @Provides @Singleton
  UserRepository provideUserRepository(RestDataSource restDataSource) {
    return restDataSource;
  }

  @Provides @Singleton
  FileRepository provideFileRepository(RestDataSource restDataSource) {
    return restDataSource;
  }

  @Provides @Singleton
  InformationRepository provideInformationRepository(RestDataSource restDataSource) {
    return restDataSource;
  }

  @Provides @Singleton
  LibraryRepository provideLibraryRepository(RestDataSource restDataSource) {
    return restDataSource;
  }

  @Provides @Singleton
  BookRepository provideBookRepository(RestDataSource restDataSource) {
    return restDataSource;
  }

  /**
   * Unscoped, so each request calls Schedulers.newThread() again; in RxJava 1 that scheduler
   * starts a fresh thread for each worker it creates.
   */
  @Provides @Named("executor_thread")
  Scheduler provideExecutorThread() {
    return Schedulers.newThread();
  }

  /**
   * Work observed on this scheduler runs on the Android main thread, where views may be touched.
   */
  @Provides @Named("ui_thread")
  Scheduler provideUiThread() {
    return AndroidSchedulers.mainThread();
  }
}
