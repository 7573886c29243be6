package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.AboutUsUsecase;
import gov.norrerix.it.model.repository.InformationRepository;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Supplies an AboutUsUsecase from InformationModule, one new instance per get().
 */
public final class InformationModule_ProvideAboutUsUsecaseFactory implements Factory<AboutUsUsecase> {
  private final InformationModule module;
  private final Provider<InformationRepository> repositoryProvider;
  private final Provider<Scheduler> uiThreadProvider;
  private final Provider<Scheduler> executorThreadProvider;

  public InformationModule_ProvideAboutUsUsecaseFactory(
      InformationModule module,
      Provider<InformationRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    // These checks run only with assertions enabled; otherwise a null provider is kept and fails
    // on first get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert uiThreadProvider != null;
    this.uiThreadProvider = uiThreadProvider;
    assert executorThreadProvider != null;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public AboutUsUsecase get() {
    // Providers are read anew on every call, in the @Provides parameter order. A null module
    // result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAboutUsUsecase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that is equivalent to the constructor.
   */
  public static Factory<AboutUsUsecase> create(
      InformationModule module,
      Provider<InformationRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new InformationModule_ProvideAboutUsUsecaseFactory(
        module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
