/*
 * Supplies TermsAndConditionsUsecase objects by calling UserModule's
 * provideTermsAndConditionsUsecase with an InformationRepository and two schedulers from the
 * stored providers. Unlike the other user factories, its repository provider is of
 * InformationRepository rather than UserRepository. The module method reads no module fields, so
 * the result does not depend on which UserModule constructor was used.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.TermsAndConditionsUsecase;
import gov.norrerix.it.model.repository.InformationRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserModule_ProvideTermsAndConditionsUsecaseFactory implements Factory<TermsAndConditionsUsecase> {
  private final UserModule module;

  private final Provider<InformationRepository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public UserModule_ProvideTermsAndConditionsUsecaseFactory(
          UserModule module,
      Provider<InformationRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    // Enforced only when assertions are enabled; otherwise a null argument is stored until get
    // uses it.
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
  public TermsAndConditionsUsecase get() {
    // Resolves the information repository and both schedulers on every call, returning a new
    // usecase each time. A null from the module makes checkNotNull throw a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideTermsAndConditionsUsecase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, returned through the Factory interface.
   */
  public static Factory<TermsAndConditionsUsecase> create(
      UserModule module,
      Provider<InformationRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UserModule_ProvideTermsAndConditionsUsecaseFactory(
        module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
