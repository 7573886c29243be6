/*
 * Wires the library features. Providers read a library repository and UI and executor schedulers
 * from a parent AppComponent and feed four LibraryModule factories. Each factory is memoized, so
 * the component keeps one instance per use case. The material listing fragment receives the grades
 * use case, and the item listing fragment receives the materials and delete use cases.
 * AppController receives the post use case. The Builder has no default module, so both
 * libraryModule() and appComponent() must be called before build().
 */
package gov.norrerix.it.learningenglish.injector.components;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.DeleteLibMaterialUsecase;
import gov.norrerix.it.domain.GetLibGradesUsecase;
import gov.norrerix.it.domain.GetLibMaterialsUsecase;
import gov.norrerix.it.domain.PostLibMaterialUsecase;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.app.AppController_MembersInjector;
import gov.norrerix.it.learningenglish.fragment.LibraryMaterialItemListingFragment;
import gov.norrerix.it.learningenglish.fragment.LibraryMaterialItemListingFragment_MembersInjector;
import gov.norrerix.it.learningenglish.fragment.LibraryMaterialListingFragment;
import gov.norrerix.it.learningenglish.fragment.LibraryMaterialListingFragment_MembersInjector;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.LibraryModule;
import gov.norrerix.it.learningenglish.injector.modules.LibraryModule_ProvideDeleteLibMaterialUsecaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.LibraryModule_ProvideGetLibGradesUsecaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.LibraryModule_ProvideGetLibMaterialsUsecaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.LibraryModule_ProvidePostLibMaterialUsecaseFactory;
import gov.norrerix.it.model.repository.LibraryRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerLibraryComponent implements LibraryComponent {
  private Provider<Scheduler> executorThreadProvider;

  private MembersInjector<LibraryMaterialListingFragment>
      libraryMaterialListingFragmentMembersInjector;

  private MembersInjector<LibraryMaterialItemListingFragment>
      libraryMaterialItemListingFragmentMembersInjector;

  private Provider<DeleteLibMaterialUsecase> provideDeleteLibMaterialUsecaseProvider;

  private MembersInjector<AppController> appControllerMembersInjector;

  private Provider<PostLibMaterialUsecase> providePostLibMaterialUsecaseProvider;

  private Provider<GetLibGradesUsecase> provideGetLibGradesUsecaseProvider;

  private Provider<GetLibMaterialsUsecase> provideGetLibMaterialsUsecaseProvider;

  private Provider<LibraryRepository> libraryRepositoryProvider;

  private Provider<Scheduler> uiThreadProvider;

  private DaggerLibraryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Not cached: every get() and every libraryRepository() call goes back to
    // AppComponent.libraryRepository(), failing with NullPointerException if it returns null.
    this.libraryRepositoryProvider =
        new Factory<LibraryRepository>() {
          // Copied from the builder at initialize() time, so later changes to the builder leave
          // this component unaffected.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LibraryRepository get() {
            return Preconditions.checkNotNull(
                appComponent.libraryRepository(), "Cannot return null from a non-@Nullable component method");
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
    // All four use-case providers share libraryRepositoryProvider and both scheduler providers.
    // DoubleCheck makes each one lazy and single: its first get() builds the use case, and later
    // calls reuse it for every injection done by this component.
    this.provideGetLibGradesUsecaseProvider =
        DoubleCheck.provider(
            LibraryModule_ProvideGetLibGradesUsecaseFactory.create(
                builder.libraryModule,
                libraryRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));
    // Each injector is created only after the providers it captures are assigned, which is why
    // provider and injector statements interleave.
    this.libraryMaterialListingFragmentMembersInjector =
        LibraryMaterialListingFragment_MembersInjector.create(provideGetLibGradesUsecaseProvider);
    this.provideGetLibMaterialsUsecaseProvider =
        DoubleCheck.provider(
            LibraryModule_ProvideGetLibMaterialsUsecaseFactory.create(
                builder.libraryModule,
                libraryRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));
    this.provideDeleteLibMaterialUsecaseProvider =
        DoubleCheck.provider(
            LibraryModule_ProvideDeleteLibMaterialUsecaseFactory.create(
                builder.libraryModule,
                libraryRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));
    // Captures both the materials and delete providers, so it has to come after both assignments
    // above.
    this.libraryMaterialItemListingFragmentMembersInjector =
        LibraryMaterialItemListingFragment_MembersInjector.create(
            provideGetLibMaterialsUsecaseProvider, provideDeleteLibMaterialUsecaseProvider);
    this.providePostLibMaterialUsecaseProvider =
        DoubleCheck.provider(
            LibraryModule_ProvidePostLibMaterialUsecaseFactory.create(
                builder.libraryModule,
                libraryRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));
    // The post use case is consumed only by this injector, so AppController instances injected
    // here all share one PostLibMaterialUsecase.
    this.appControllerMembersInjector =
        AppController_MembersInjector.create(providePostLibMaterialUsecaseProvider);
  }

  /**
   * Passes straight through to AppComponent.libraryRepository() on each call, with the same null
   * check as the factory above.
   */
  @Override
  public LibraryRepository libraryRepository() {
    return libraryRepositoryProvider.get();
  }

  @Override
  public void inject(LibraryMaterialListingFragment libraryMaterialListingFragment) {
    libraryMaterialListingFragmentMembersInjector.injectMembers(libraryMaterialListingFragment);
  }

  @Override
  public void inject(LibraryMaterialItemListingFragment libraryMaterialItemListingFragment) {
    libraryMaterialItemListingFragmentMembersInjector.injectMembers(
        libraryMaterialItemListingFragment);
  }

  @Override
  public void inject(AppController appController) {
    appControllerMembersInjector.injectMembers(appController);
  }

  public static final class Builder {
    private LibraryModule libraryModule;

    private AppComponent appComponent;

    private Builder() {}

    public LibraryComponent build() {
      // Both fields must be set, and no default LibraryModule is created. For example,
      // builder().appComponent(app).build() throws IllegalStateException naming LibraryModule.
      // These checks run before any provider is built.
      if (libraryModule == null) {
        throw new IllegalStateException(LibraryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLibraryComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is no longer required.
     */
    @Deprecated
    public Builder contextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Null is rejected here with NullPointerException, so the null check in build() only catches a
     * module that was never supplied.
     */
    public Builder libraryModule(LibraryModule libraryModule) {
      this.libraryModule = Preconditions.checkNotNull(libraryModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same rule as libraryModule(): null fails at once, and an AppComponent that was never set
      // fails later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
