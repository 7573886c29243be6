/*
 * Wires the grade screens to their use cases. Providers that read a grade repository and two
 * schedulers from a parent AppComponent feed GradeModule's factories. Their results are memoized,
 * so one GetGradesUseCase and one GetGradeUseCase are shared by everything injected from the same
 * component instance. The Builder must receive an AppComponent before build() runs initialize()
 * once. After that, each inject call only delegates to an injector prepared there.
 */
package gov.norrerix.it.learningenglish.injector.components;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.GetGradeUseCase;
import gov.norrerix.it.domain.GetGradesUseCase;
import gov.norrerix.it.learningenglish.activity.MainActivity;
import gov.norrerix.it.learningenglish.activity.MainActivity_MembersInjector;
import gov.norrerix.it.learningenglish.activity.SplashScreenActivity;
import gov.norrerix.it.learningenglish.activity.SplashScreenActivity_MembersInjector;
import gov.norrerix.it.learningenglish.fragment.GradeChoosingContentFragment;
import gov.norrerix.it.learningenglish.fragment.GradeChoosingContentFragment_MembersInjector;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.GradeModule;
import gov.norrerix.it.learningenglish.injector.modules.GradeModule_ProvideGetGradeUseCaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.GradeModule_ProvideGetGradesUseCaseFactory;
import gov.norrerix.it.model.repository.GradeRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerGradeComponent implements GradeComponent {
  /**
   * Like every provider and injector field here, it is assigned once in initialize() and stays
   * null until the constructor has run.
   */
  private Provider<Scheduler> executorThreadProvider;

  private MembersInjector<GradeChoosingContentFragment>
      gradeChoosingContentFragmentMembersInjector;

  private Provider<GetGradesUseCase> provideGetGradesUseCaseProvider;

  private Provider<GetGradeUseCase> provideGetGradeUseCaseProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<SplashScreenActivity> splashScreenActivityMembersInjector;

  private Provider<GradeRepository> gradeRepositoryProvider;

  private Provider<Scheduler> uiThreadProvider;

  private DaggerGradeComponent(Builder builder) {
    // This check only runs when the JVM has assertions enabled; the constructor is private and
    // build() always passes its own Builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each get() asks the AppComponent again rather than caching. A null result becomes a
    // NullPointerException with the message below instead of reaching a use case.
    this.gradeRepositoryProvider =
        new Factory<GradeRepository>() {
          // Copied out of the builder when initialize() runs, so changing the builder afterwards
          // does not affect this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public GradeRepository get() {
            return Preconditions.checkNotNull(
                appComponent.gradeRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.uiThreadProvider =
        new Factory<Scheduler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Scheduler get() {
            return Preconditions.checkNotNull(
                appComponent.uiThread(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.executorThreadProvider =
        new Factory<Scheduler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Scheduler get() {
            return Preconditions.checkNotNull(
                appComponent.executorThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck memoizes the module's result. The first get() builds one GetGradesUseCase from
    // the repository and both schedulers, and later calls, including those from the three
    // injectors below, return that same instance. The three providers above must already be
    // assigned, because they are captured here by value.
    this.provideGetGradesUseCaseProvider =
        DoubleCheck.provider(
            GradeModule_ProvideGetGradesUseCaseFactory.create(
                builder.gradeModule, gradeRepositoryProvider, uiThreadProvider, executorThreadProvider));
    this.gradeChoosingContentFragmentMembersInjector =
        GradeChoosingContentFragment_MembersInjector.create(provideGetGradesUseCaseProvider);
    // Must be assigned before mainActivityMembersInjector, which captures both use-case providers;
    // creating the injector first would capture a null.
    this.provideGetGradeUseCaseProvider =
        DoubleCheck.provider(
            GradeModule_ProvideGetGradeUseCaseFactory.create(
                builder.gradeModule, gradeRepositoryProvider, uiThreadProvider, executorThreadProvider));
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(provideGetGradeUseCaseProvider, provideGetGradesUseCaseProvider);
    this.splashScreenActivityMembersInjector =
        SplashScreenActivity_MembersInjector.create(provideGetGradesUseCaseProvider);
  }

  @Override
  public void inject(GradeChoosingContentFragment gradeChoosingContentFragment) {
    gradeChoosingContentFragmentMembersInjector.injectMembers(gradeChoosingContentFragment);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(SplashScreenActivity splashScreenActivity) {
    splashScreenActivityMembersInjector.injectMembers(splashScreenActivity);
  }

  /**
   * Not memoized in this component: each call goes straight through to
   * AppComponent.gradeRepository() with its null check.
   */
  @Override
  public GradeRepository gradeRepository() {
    return gradeRepositoryProvider.get();
  }

  public static final class Builder {
    private GradeModule gradeModule;

    private AppComponent appComponent;

    private Builder() {}

    public GradeComponent build() {
      // A missing GradeModule is replaced by a default instance, so gradeModule() is only needed
      // to supply a custom one. The AppComponent has no default, and build() throws
      // IllegalStateException without it.
      if (gradeModule == null) {
        this.gradeModule = new GradeModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGradeComponent(this);
    }

    public Builder gradeModule(GradeModule gradeModule) {
      this.gradeModule = Preconditions.checkNotNull(gradeModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is no longer required.
     */
    @Deprecated
    public Builder contextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here at once, so the null check in build() only catches an AppComponent
      // that was never supplied.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
