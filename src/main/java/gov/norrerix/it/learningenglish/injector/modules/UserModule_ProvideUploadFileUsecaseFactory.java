/*
 * Supplies UploadFileUsecase objects through UserModule's provideUploadFileUsecase, passing a
 * FileRepository and two schedulers from the stored providers. The module reads its filePath field
 * during each get. So a path set with setFilePath after this factory was created still reaches the
 * next usecase, while earlier calls receive null.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.UploadFileUsecase;
import gov.norrerix.it.model.repository.FileRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserModule_ProvideUploadFileUsecaseFactory implements Factory<UploadFileUsecase> {
  private final UserModule module;

  private final Provider<FileRepository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public UserModule_ProvideUploadFileUsecaseFactory(
          UserModule module,
      Provider<FileRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    // Runs only with assertions enabled; without them a null argument shows up only when get
    // dereferences it.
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
  public UploadFileUsecase get() {
    // The three providers are queried on every call, and the module builds a new usecase with its
    // current filePath. A null return raises checkNotNull's NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideUploadFileUsecase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, typed as Factory.
   */
  public static Factory<UploadFileUsecase> create(
      UserModule module,
      Provider<FileRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UserModule_ProvideUploadFileUsecaseFactory(
        module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
