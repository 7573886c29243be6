/*
 * Supplies ResetPasswordUsecase objects by calling UserModule's provideResetPasswordUsecase with a
 * user repository and two schedulers from the stored providers. The module supplies its email
 * field, which the one- and two-string constructors set. Building the module with the
 * single-string constructor is enough for this usecase.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.ResetPasswordUsecase;
import gov.norrerix.it.model.repository.UserRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserModule_ProvideResetPasswordUsecaseFactory implements Factory<ResetPasswordUsecase> {
  private final UserModule module;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public UserModule_ProvideResetPasswordUsecaseFactory(
          UserModule module,
      Provider<UserRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    // Checked only under enabled assertions; otherwise a null argument is stored and first used in
    // get.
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
  public ResetPasswordUsecase get() {
    // Every call pulls new values from the three providers and asks the module again. A null
    // result makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideResetPasswordUsecase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor that returns the instance as a Factory.
   */
  public static Factory<ResetPasswordUsecase> create(
      UserModule module,
      Provider<UserRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UserModule_ProvideResetPasswordUsecaseFactory(
        module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
