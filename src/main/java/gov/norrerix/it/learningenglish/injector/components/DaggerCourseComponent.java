/*
 * Generated implementation of CourseComponent that builds two course use cases from CourseModule
 * on top of a parent AppComponent and injects both into CourseListingFragment. The course
 * repository and both schedulers are read through adapters that call the parent on each get(). The
 * use-case providers are wrapped in DoubleCheck, so each use case is created once per
 * DaggerCourseComponent and shared by all fragments it injects.
 */
package gov.norrerix.it.learningenglish.injector.components;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.GetAllCoursesUseCase;
import gov.norrerix.it.domain.GetCoursesUseCase;
import gov.norrerix.it.learningenglish.fragment.CourseListingFragment;
import gov.norrerix.it.learningenglish.fragment.CourseListingFragment_MembersInjector;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.CourseModule;
import gov.norrerix.it.learningenglish.injector.modules.CourseModule_ProvideGetAllCoursesUseCaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.CourseModule_ProvideGetCoursesUseCaseFactory;
import gov.norrerix.it.model.repository.CourseRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerCourseComponent implements CourseComponent {
  private Provider<GetCoursesUseCase> provideGetCoursesUseCaseProvider;

  private Provider<GetAllCoursesUseCase> provideGetAllCoursesUseCaseProvider;

  private MembersInjector<CourseListingFragment> courseListingFragmentMembersInjector;

  private Provider<CourseRepository> courseRepositoryProvider;

  private Provider<Scheduler> uiThreadProvider;

  private Provider<Scheduler> executorThreadProvider;

  private DaggerCourseComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each adapter captures builder.appComponent in a final field when it is created and forwards
    // each get() to the parent. A null result becomes a NullPointerException with the message
    // below.
    this.courseRepositoryProvider = new Factory<CourseRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public CourseRepository get() {
        return Preconditions.checkNotNull(
            appComponent.courseRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.uiThreadProvider = new Factory<Scheduler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNull(
            appComponent.uiThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.executorThreadProvider = new Factory<Scheduler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNull(
            appComponent.executorThread(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Both use-case factories take the three adapters assigned above, so those must be created
    // first; these providers in turn must exist before the members injector below captures them.
    this.provideGetCoursesUseCaseProvider =
        DoubleCheck.provider(
            CourseModule_ProvideGetCoursesUseCaseFactory.create(
                builder.courseModule,
                courseRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    this.provideGetAllCoursesUseCaseProvider =
        DoubleCheck.provider(
            CourseModule_ProvideGetAllCoursesUseCaseFactory.create(
                builder.courseModule,
                courseRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    // The injector holds the cached providers, so each CourseListingFragment injected through this
    // component gets the same GetCoursesUseCase and GetAllCoursesUseCase objects.
    this.courseListingFragmentMembersInjector =
        CourseListingFragment_MembersInjector.create(
            provideGetCoursesUseCaseProvider, provideGetAllCoursesUseCaseProvider);
  }

  @Override
  public void inject(CourseListingFragment courseListingFragment) {
    courseListingFragmentMembersInjector.injectMembers(courseListingFragment);
  }

  @Override
  public CourseRepository courseRepository() {
    // Not cached here; each call asks the parent component again.
    return courseRepositoryProvider.get();
  }

  public static final class Builder {
    private CourseModule courseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing CourseModule is replaced by a new default one, while a missing AppComponent stops
     * construction with IllegalStateException.
     */
    public CourseComponent build() {
      if (courseModule == null) {
        this.courseModule = new CourseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCourseComponent(this);
    }

    public Builder courseModule(CourseModule courseModule) {
      this.courseModule = Preconditions.checkNotNull(courseModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder contextModule(ContextModule contextModule) {
      // Rejects null and otherwise ignores the module.
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null fails with a NullPointerException at once, before build() is reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
