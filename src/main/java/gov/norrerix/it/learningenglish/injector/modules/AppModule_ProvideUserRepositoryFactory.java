/*
 * Supplies a UserRepository by handing the RestDataSource from its provider to
 * AppModule.provideUserRepository and rejecting a null result. No instance is kept, so every get()
 * asks both the provider and the module again.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.model.repository.UserRepository;
import gov.norrerix.it.model.rest.RestDataSource;

import javax.inject.Provider;

public final class AppModule_ProvideUserRepositoryFactory
    implements Factory<UserRepository> {
  private final AppModule module;

  private final Provider<RestDataSource> restDataSourceProvider;

  public AppModule_ProvideUserRepositoryFactory(
      AppModule module, Provider<RestDataSource> restDataSourceProvider) {
    // The asserts take effect only with assertions enabled; otherwise a null module or provider
    // fails later, inside get().
    assert module != null;
    this.module = module;
    assert restDataSourceProvider != null;
    this.restDataSourceProvider = restDataSourceProvider;
  }

  @Override
  public UserRepository get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideUserRepository(restDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRepository> create(
      AppModule module, Provider<RestDataSource> restDataSourceProvider) {
    return new AppModule_ProvideUserRepositoryFactory(module, restDataSourceProvider);
  }
}
