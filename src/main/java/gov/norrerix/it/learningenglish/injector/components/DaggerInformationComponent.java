/*
 * Wires the about-us screen. Providers read the information repository and the UI and executor
 * schedulers from a parent AppComponent and feed InformationModule's factory. The factory's result
 * is memoized, so one AboutUsUsecase exists per component instance. That single provider backs
 * both the AboutUsFragment injector and the aboutUsUsecase() accessor, so both see the same
 * object. The Builder needs an AppComponent before build(); InformationModule falls back to a
 * default instance.
 */
package gov.norrerix.it.learningenglish.injector.components;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.AboutUsUsecase;
import gov.norrerix.it.learningenglish.fragment.AboutUsFragment;
import gov.norrerix.it.learningenglish.fragment.AboutUsFragment_MembersInjector;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.InformationModule;
import gov.norrerix.it.learningenglish.injector.modules.InformationModule_ProvideAboutUsUsecaseFactory;
import gov.norrerix.it.model.repository.InformationRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerInformationComponent implements InformationComponent {
  private Provider<Scheduler> executorThreadProvider;

  private MembersInjector<AboutUsFragment> aboutUsFragmentMembersInjector;

  private Provider<AboutUsUsecase> provideAboutUsUsecaseProvider;

  private Provider<InformationRepository> informationRepositoryProvider;

  private Provider<Scheduler> uiThreadProvider;

  private DaggerInformationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each get() calls AppComponent.informationRepository() again without caching, and a null
    // result raises NullPointerException with the message below.
    this.informationRepositoryProvider =
        new Factory<InformationRepository>() {
          // Captured from the builder when initialize() runs; each anonymous factory holds its own
          // copy of the same reference.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public InformationRepository get() {
            return Preconditions.checkNotNull(
                appComponent.informationRepository(), "Cannot return null from a non-@Nullable component method");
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
    // The first get() creates the use case and every later call returns it. It must follow the
    // three providers it is given and precede aboutUsFragmentMembersInjector, which captures this
    // field's value.
    this.provideAboutUsUsecaseProvider =
        DoubleCheck.provider(
            InformationModule_ProvideAboutUsUsecaseFactory.create(
                builder.informationModule,
                informationRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));
    this.aboutUsFragmentMembersInjector =
        AboutUsFragment_MembersInjector.create(provideAboutUsUsecaseProvider);
  }

  @Override
  public void inject(AboutUsFragment aboutUsFragment) {
    aboutUsFragmentMembersInjector.injectMembers(aboutUsFragment);
  }

  /**
   * Returns the shared instance, creating it on this call if no fragment has been injected yet.
   */
  @Override
  public AboutUsUsecase aboutUsUsecase() {
    return provideAboutUsUsecaseProvider.get();
  }

  public static final class Builder {
    private InformationModule informationModule;

    private AppComponent appComponent;

    private Builder() {}

    public InformationComponent build() {
      // Supplying no InformationModule is allowed and yields a default one. A missing AppComponent
      // is an error because every provider above reads from it.
      if (informationModule == null) {
        this.informationModule = new InformationModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInformationComponent(this);
    }

    public Builder informationModule(InformationModule informationModule) {
      this.informationModule = Preconditions.checkNotNull(informationModule);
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
      // Throws NullPointerException on null here, so build() only sees a null AppComponent when
      // this method was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
