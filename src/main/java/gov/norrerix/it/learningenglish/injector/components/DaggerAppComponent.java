/*
 * Generated implementation of AppComponent that wires every AppModule provider into Provider
 * fields once, at construction, and answers each provision method with get() on the matching
 * field. The application objects and all eight repositories are wrapped in DoubleCheck, so each is
 * created on first request and then reused for the life of this component. RestConfig,
 * RestDataSource and both schedulers are not cached here. Instances come only from
 * builder().appModule(...).build().
 */
package gov.norrerix.it.learningenglish.injector.components;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.injector.modules.AppModule;
import gov.norrerix.it.learningenglish.injector.modules.AppModule_ProvideApplicationContextFactory;
import gov.norrerix.it.learningenglish.injector.modules.AppModule_ProvideApplicationFactory;
import gov.norrerix.it.learningenglish.injector.modules.AppModule_ProvideBookRepositoryFactory;
import gov.norrerix.it.learningenglish.injector.modules.AppModule_ProvideCourseRepositoryFactory;
import gov.norrerix.it.learningenglish.injector.modules.AppModule_ProvideExecutorThreadFactory;
import gov.norrerix.it.learningenglish.injector.modules.AppModule_ProvideFileRepositoryFactory;
import gov.norrerix.it.learningenglish.injector.modules.AppModule_ProvideGradeRepositoryFactory;
import gov.norrerix.it.learningenglish.injector.modules.AppModule_ProvideInformationRepositoryFactory;
import gov.norrerix.it.learningenglish.injector.modules.AppModule_ProvideLibraryRepositoryFactory;
import gov.norrerix.it.learningenglish.injector.modules.AppModule_ProvideMaterialRepositoryFactory;
import gov.norrerix.it.learningenglish.injector.modules.AppModule_ProvideRestConfigFactory;
import gov.norrerix.it.learningenglish.injector.modules.AppModule_ProvideUiThreadFactory;
import gov.norrerix.it.learningenglish.injector.modules.AppModule_ProvideUserRepositoryFactory;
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
import gov.norrerix.it.model.rest.RestDataSource_Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerAppComponent implements AppComponent {
  private Provider<AppController> provideApplicationContextProvider;

  private Provider<Application> provideApplicationProvider;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no RestConfig of its own; it is read only
   * by restDataSourceProvider.
   */
  private Provider<RestConfig> provideRestConfigProvider;

  /**
   * Shared input of every repository provider and not cached here, so each repository's first
   * creation asks it for a data source.
   */
  private Provider<RestDataSource> restDataSourceProvider;

  private Provider<GradeRepository> provideGradeRepositoryProvider;

  private Provider<CourseRepository> provideCourseRepositoryProvider;

  private Provider<MaterialRepository> provideMaterialRepositoryProvider;

  private Provider<UserRepository> provideUserRepositoryProvider;

  private Provider<FileRepository> provideFileRepositoryProvider;

  private Provider<InformationRepository> provideInformationRepositoryProvider;

  private Provider<LibraryRepository> provideLibraryRepositoryProvider;

  private Provider<BookRepository> provideBookRepositoryProvider;

  /**
   * The scheduler providers are not cached, so every uiThread() or executorThread() call goes back
   * to AppModule.
   */
  private Provider<Scheduler> provideUiThreadProvider;

  private Provider<Scheduler> provideExecutorThreadProvider;

  private DaggerAppComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled; build() is the sole caller and
    // passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each provider is built from ones already assigned above it.
   * restDataSourceProvider must follow the application and rest-config providers, and each
   * repository provider must follow restDataSourceProvider, or a null provider would be captured.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck runs the wrapped factory at most once per component, under a lock, and returns
    // that same result on every later get().
    this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

    this.provideRestConfigProvider = AppModule_ProvideRestConfigFactory.create(builder.appModule);

    this.restDataSourceProvider = RestDataSource_Factory.create(provideApplicationProvider, provideRestConfigProvider);

    // For example, the first gradeRepository() call makes the grade factory ask
    // restDataSourceProvider for a data source; the repository built from it is kept for all later
    // calls.
    this.provideGradeRepositoryProvider = DoubleCheck.provider(AppModule_ProvideGradeRepositoryFactory.create(builder.appModule, restDataSourceProvider));

    this.provideCourseRepositoryProvider = DoubleCheck.provider(AppModule_ProvideCourseRepositoryFactory.create(builder.appModule, restDataSourceProvider));

    this.provideMaterialRepositoryProvider = DoubleCheck.provider(AppModule_ProvideMaterialRepositoryFactory.create(builder.appModule, restDataSourceProvider));

    this.provideUserRepositoryProvider = DoubleCheck.provider(AppModule_ProvideUserRepositoryFactory.create(builder.appModule, restDataSourceProvider));

    this.provideFileRepositoryProvider = DoubleCheck.provider(AppModule_ProvideFileRepositoryFactory.create(builder.appModule, restDataSourceProvider));

    this.provideInformationRepositoryProvider = DoubleCheck.provider(AppModule_ProvideInformationRepositoryFactory.create(builder.appModule, restDataSourceProvider));

    this.provideLibraryRepositoryProvider = DoubleCheck.provider(AppModule_ProvideLibraryRepositoryFactory.create(builder.appModule, restDataSourceProvider));

    this.provideBookRepositoryProvider = DoubleCheck.provider(AppModule_ProvideBookRepositoryFactory.create(builder.appModule, restDataSourceProvider));

    this.provideUiThreadProvider = AppModule_ProvideUiThreadFactory.create(builder.appModule);

    this.provideExecutorThreadProvider = AppModule_ProvideExecutorThreadFactory.create(builder.appModule);
  }

  @Override
  public AppController app() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  @Override
  public GradeRepository gradeRepository() {
    // Repository getters create the instance on the first call and return the cached one after
    // that, so dependent components reading through them share one repository per AppComponent.
    return provideGradeRepositoryProvider.get();
  }

  @Override
  public CourseRepository courseRepository() {
    return provideCourseRepositoryProvider.get();
  }

  @Override
  public MaterialRepository materialRepository() {
    return provideMaterialRepositoryProvider.get();
  }

  @Override
  public UserRepository userRepository() {
    return provideUserRepositoryProvider.get();
  }

  @Override
  public FileRepository fileRepository() {
    return provideFileRepositoryProvider.get();
  }

  @Override
  public InformationRepository informationRepository() {
    return provideInformationRepositoryProvider.get();
  }

  @Override
  public LibraryRepository libraryRepository() {
    return provideLibraryRepositoryProvider.get();
  }

  @Override
  public BookRepository bookRepository() {
    return provideBookRepositoryProvider.get();
  }

  @Override
  public Scheduler uiThread() {
    // Not cached: each call runs the AppModule provider again.
    return provideUiThreadProvider.get();
  }

  @Override
  public Scheduler executorThread() {
    return provideExecutorThreadProvider.get();
  }

  /**
   * Holds the one required module; build() will not create a component until appModule has been
   * supplied.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      if (appModule == null) {
        // A missing AppModule is reported here, with its canonical class name, rather than as a
        // failure later inside a factory.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected here with a NullPointerException, so build()'s own check only catches the
      // case where this setter was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
