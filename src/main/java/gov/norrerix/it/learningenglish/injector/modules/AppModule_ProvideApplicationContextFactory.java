/*
 * Dagger factory that gives the AppController from AppModule.provideApplicationContext, asking the
 * module again on every get().
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.learningenglish.app.AppController;

public final class AppModule_ProvideApplicationContextFactory implements Factory<AppController> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    // Checked only when assertions are on; otherwise a null module fails later in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public AppController get() {
    // A null from the module throws NullPointerException with this message rather than being
    // returned.
    return Preconditions.checkNotNull(
        module.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppController> create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }
}
