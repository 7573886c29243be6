/*
 * Supplies a UserRegisterUsecase to Dagger. Each call to get() pulls a repository and two
 * Schedulers from the stored providers and passes them to UserModule.provideUserRegisterUsecase.
 * The static create method builds the same factory as the constructor.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.UserRegisterUsecase;
import gov.norrerix.it.model.repository.UserRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserModule_ProvideUserRegisterUsecaseFactory implements Factory<UserRegisterUsecase> {
  private final UserModule module;
  private final Provider<UserRepository> repositoryProvider;
  private final Provider<Scheduler> uiThreadProvider;
  private final Provider<Scheduler> executorThreadProvider;

  public UserModule_ProvideUserRegisterUsecaseFactory(
      UserModule module,
      Provider<UserRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    // These asserts only run when the JVM has assertions turned on, so a null argument can
    // otherwise slip through until get() is called.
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
  public UserRegisterUsecase get() {
    // The UI scheduler goes in before the executor scheduler, so swapping the two providers would
    // swap the threads. A null from the module method throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideUserRegisterUsecase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRegisterUsecase> create(
      UserModule module,
      Provider<UserRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UserModule_ProvideUserRegisterUsecaseFactory(
        module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
