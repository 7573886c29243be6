/*
 * Supplies GetUserByIdUsecase objects by calling UserModule's provideGetUserByIdUsecase with a
 * user repository and two schedulers from the stored providers. The id comes from the module's
 * userId field. That field is set only by the int constructors, so any other construction passes
 * id 0 to every usecase this factory returns.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.GetUserByIdUsecase;
import gov.norrerix.it.model.repository.UserRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserModule_ProvideGetUserByIdUsecaseFactory implements Factory<GetUserByIdUsecase> {
  private final UserModule module;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public UserModule_ProvideGetUserByIdUsecaseFactory(
          UserModule module,
      Provider<UserRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    // Active only with assertions enabled; otherwise null arguments are kept and show up at the
    // first get.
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
  public GetUserByIdUsecase get() {
    // Providers are asked on every call, and each call yields a separate usecase from the module.
    // A null return makes checkNotNull throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGetUserByIdUsecase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but exposed as a static method returning Factory.
   */
  public static Factory<GetUserByIdUsecase> create(
      UserModule module,
      Provider<UserRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UserModule_ProvideGetUserByIdUsecaseFactory(
        module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
