/*
 * Builds the object graph that supplies material use cases to five fragment types. A Builder
 * collects an AppComponent, which is required, and an optional MaterialModule, then hands both to
 * the constructor. initialize() wires providers in dependency order. First come repository and
 * scheduler lookups that call through to AppComponent on every request, then cached use cases that
 * MaterialModule builds from those three, then members injectors holding the use case providers.
 * The inject methods fill a fragment's fields from those injectors, and materialRepository()
 * passes the AppComponent's repository on to dependent components.
 */
package gov.norrerix.it.learningenglish.injector.components;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.GetExploreMaterialsUseCase;
import gov.norrerix.it.domain.GetMaterialUseCase;
import gov.norrerix.it.domain.GetMaterialsByBookUsecase;
import gov.norrerix.it.domain.GetMaterialsByCourseUseCase;
import gov.norrerix.it.domain.GetMaterialsByTypeUseCase;
import gov.norrerix.it.domain.GetMaterialsUseCase;
import gov.norrerix.it.domain.GetRelatedMaterialsUseCase;
import gov.norrerix.it.domain.GetSearchMaterialUseCase;
import gov.norrerix.it.domain.IncreaseMaterialViews;
import gov.norrerix.it.learningenglish.fragment.MaterialDetailFragment;
import gov.norrerix.it.learningenglish.fragment.MaterialDetailFragment_MembersInjector;
import gov.norrerix.it.learningenglish.fragment.MaterialDetailInformationFragment;
import gov.norrerix.it.learningenglish.fragment.MaterialDetailInformationFragment_MembersInjector;
import gov.norrerix.it.learningenglish.fragment.MaterialListingByBookFragment;
import gov.norrerix.it.learningenglish.fragment.MaterialListingByBookFragment_MembersInjector;
import gov.norrerix.it.learningenglish.fragment.MaterialListingFragment;
import gov.norrerix.it.learningenglish.fragment.MaterialListingFragment_MembersInjector;
import gov.norrerix.it.learningenglish.fragment.MaterialRelatedListingFragment;
import gov.norrerix.it.learningenglish.fragment.MaterialRelatedListingFragment_MembersInjector;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule_ProvideGetExploreMaterialsUseCaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule_ProvideGetMaterialUseCaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule_ProvideGetMaterialsByBookUsecaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule_ProvideGetMaterialsByCourseUseCaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule_ProvideGetMaterialsByTypeUseCaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule_ProvideGetMaterialsUseCaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule_ProvideGetRelatedMaterialsUseCaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule_ProvideGetSearchMaterialUseCaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule_ProvideIncreaseMaterialViewsFactory;
import gov.norrerix.it.model.repository.MaterialRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerMaterialComponent implements MaterialComponent {
  /**
   * Main-thread scheduler handed to every use case factory alongside the executor scheduler; this
   * provider does no caching, so each get() asks AppComponent.uiThread() again.
   */
  private Provider<Scheduler> uiThreadProvider;

  private Provider<Scheduler> executorThreadProvider;

  private Provider<MaterialRepository> materialRepositoryProvider;

  /**
   * The use case providers are DoubleCheck wrappers, so each holds at most one instance per
   * component: the first get() builds it through MaterialModule, and every later get() returns
   * that same object to any fragment this component injects.
   */
  private Provider<GetMaterialsUseCase> provideGetMaterialsUseCaseProvider;

  private Provider<GetMaterialsByTypeUseCase> provideGetMaterialsByTypeUseCaseProvider;

  private Provider<GetSearchMaterialUseCase> provideGetSearchMaterialUseCaseProvider;

  private Provider<GetExploreMaterialsUseCase> provideGetExploreMaterialsUseCaseProvider;

  private Provider<GetMaterialsByCourseUseCase> provideGetMaterialsByCourseUseCaseProvider;

  /**
   * Passed to both the listing fragment injector and the by-book fragment injector, so within one
   * component both fragment types receive the same GetMaterialsByBookUsecase instance.
   */
  private Provider<GetMaterialsByBookUsecase> provideGetMaterialsByBookUsecaseProvider;

  private Provider<GetRelatedMaterialsUseCase> provideGetRelatedMaterialsUseCaseProvider;

  private Provider<GetMaterialUseCase> provideGetMaterialUseCaseProvider;

  private Provider<IncreaseMaterialViews> provideIncreaseMaterialViewsProvider;

  /**
   * Members injectors are created once in initialize() and reused for every inject() call on their
   * fragment type.
   */
  private MembersInjector<MaterialListingFragment> materialListingFragmentMembersInjector;

  private MembersInjector<MaterialRelatedListingFragment>
      materialRelatedListingFragmentMembersInjector;

  private MembersInjector<MaterialDetailInformationFragment>
      materialDetailInformationFragmentMembersInjector;

  private MembersInjector<MaterialDetailFragment> materialDetailFragmentMembersInjector;

  private MembersInjector<MaterialListingByBookFragment> materialListingByBookFragmentMembersInjector;

  /**
   * Reachable only through Builder.build(), which has already defaulted the module and rejected a
   * missing AppComponent; the assert fires only when JVM assertions are enabled.
   */
  private DaggerMaterialComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. Each create() call reads the provider fields at that moment and
   * keeps those references, so any provider used as an argument must already be assigned above;
   * otherwise the factory would hold null and fail later, on get().
   */
  private void initialize(final Builder builder) {

    // Each anonymous Factory copies builder.appComponent into its own field when created, so the
    // component keeps using the AppComponent that was set at build time.
    this.materialRepositoryProvider =
        new Factory<MaterialRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MaterialRepository get() {
            // checkNotNull turns a null repository from AppComponent into a NullPointerException
            // carrying this message, instead of passing null into a use case.
            return Preconditions.checkNotNull(
                appComponent.materialRepository(),
                "Cannot return null from a non-@Nullable component method");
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

    // Example: two MaterialListingFragment instances injected by the same component both receive
    // the one GetMaterialsUseCase created on the first get(); a second DaggerMaterialComponent
    // would create its own.
    this.provideGetMaterialsUseCaseProvider =
        DoubleCheck.provider(
            MaterialModule_ProvideGetMaterialsUseCaseFactory.create(
                builder.materialModule,
                materialRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    this.provideGetMaterialsByTypeUseCaseProvider =
        DoubleCheck.provider(
            MaterialModule_ProvideGetMaterialsByTypeUseCaseFactory.create(
                builder.materialModule,
                materialRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    this.provideGetSearchMaterialUseCaseProvider =
        DoubleCheck.provider(
            MaterialModule_ProvideGetSearchMaterialUseCaseFactory.create(
                builder.materialModule,
                materialRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    this.provideGetExploreMaterialsUseCaseProvider =
        DoubleCheck.provider(
            MaterialModule_ProvideGetExploreMaterialsUseCaseFactory.create(
                builder.materialModule,
                materialRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    this.provideGetMaterialsByCourseUseCaseProvider =
        DoubleCheck.provider(
            MaterialModule_ProvideGetMaterialsByCourseUseCaseFactory.create(
                builder.materialModule,
                materialRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    this.provideGetMaterialsByBookUsecaseProvider =
        DoubleCheck.provider(
            MaterialModule_ProvideGetMaterialsByBookUsecaseFactory.create(
                builder.materialModule,
                materialRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    // Takes all six listing use case providers assigned above. No use case is created here,
    // because DoubleCheck defers construction until the first get().
    this.materialListingFragmentMembersInjector =
        MaterialListingFragment_MembersInjector.create(
            provideGetMaterialsUseCaseProvider,
            provideGetMaterialsByTypeUseCaseProvider,
            provideGetSearchMaterialUseCaseProvider,
            provideGetExploreMaterialsUseCaseProvider,
            provideGetMaterialsByCourseUseCaseProvider,
            provideGetMaterialsByBookUsecaseProvider);

    this.provideGetRelatedMaterialsUseCaseProvider =
        DoubleCheck.provider(
            MaterialModule_ProvideGetRelatedMaterialsUseCaseFactory.create(
                builder.materialModule,
                materialRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    // The related-listing fragment is wired with only GetRelatedMaterialsUseCase, assigned just
    // above.
    this.materialRelatedListingFragmentMembersInjector =
        MaterialRelatedListingFragment_MembersInjector.create(
            provideGetRelatedMaterialsUseCaseProvider);

    this.provideGetMaterialUseCaseProvider =
        DoubleCheck.provider(
            MaterialModule_ProvideGetMaterialUseCaseFactory.create(
                builder.materialModule,
                materialRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    // The detail information fragment receives only the single-material use case from this
    // component.
    this.materialDetailInformationFragmentMembersInjector =
        MaterialDetailInformationFragment_MembersInjector.create(provideGetMaterialUseCaseProvider);

    this.provideIncreaseMaterialViewsProvider =
        DoubleCheck.provider(
            MaterialModule_ProvideIncreaseMaterialViewsFactory.create(
                builder.materialModule,
                materialRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    // IncreaseMaterialViews is the only binding the detail fragment receives from this component.
    this.materialDetailFragmentMembersInjector =
        MaterialDetailFragment_MembersInjector.create(provideIncreaseMaterialViewsProvider);

    // Reuses the by-book provider already built for the listing injector rather than creating a
    // second one.
    this.materialListingByBookFragmentMembersInjector =
        MaterialListingByBookFragment_MembersInjector.create(provideGetMaterialsByBookUsecaseProvider);
  }

  /**
   * Repeated inject calls on a fragment, or calls on different fragments of this type, all draw
   * from the same cached use cases.
   */
  @Override
  public void inject(MaterialListingFragment fragment) {
    materialListingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MaterialRelatedListingFragment fragment) {
    materialRelatedListingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MaterialDetailInformationFragment fragment) {
    materialDetailInformationFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MaterialDetailFragment fragment) {
    materialDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MaterialListingByBookFragment fragment) {
    materialListingByBookFragmentMembersInjector.injectMembers(fragment);
  }


  /**
   * Exposes the AppComponent's repository to components that depend on this one; nothing is cached
   * here, so each call goes back to AppComponent.materialRepository().
   */
  @Override
  public MaterialRepository materialRepository() {
    return materialRepositoryProvider.get();
  }

  /**
   * Collects the inputs for a component. Each build() creates a new component with its own set of
   * cached use cases.
   */
  public static final class Builder {
    private MaterialModule materialModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fills in a default MaterialModule before checking AppComponent. Calling build() without
     * materialModule() therefore works, but calling it without appComponent() throws
     * IllegalStateException naming AppComponent.
     */
    public MaterialComponent build() {
      if (materialModule == null) {
        this.materialModule = new MaterialModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMaterialComponent(this);
    }

    /**
     * Rejects null with a NullPointerException, rather than letting build() swap in a default
     * later.
     */
    public Builder materialModule(MaterialModule materialModule) {
      this.materialModule = Preconditions.checkNotNull(materialModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder contextModule(ContextModule contextModule) {
      // Only the null check runs; the argument is not stored.
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Required before build(). Null is rejected here with NullPointerException, and leaving it
     * unset makes build() throw IllegalStateException instead.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
