/*
 * Supplies a RestConfig by calling AppModule.provideRestConfig on each get() and throwing if the
 * result is null.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.model.rest.RestConfig;

public final class AppModule_ProvideRestConfigFactory implements Factory<RestConfig> {
  private final AppModule module;

  public AppModule_ProvideRestConfigFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RestConfig get() {
    // Each call builds a new RestConfig, so the locale read through Cookies reflects the moment of
    // the call, not the factory's creation.
    return Preconditions.checkNotNull(
        module.provideRestConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestConfig> create(AppModule module) {
    return new AppModule_ProvideRestConfigFactory(module);
  }
}
