/*
 * Supplies the executor_thread Scheduler by calling AppModule.provideExecutorThread on each get()
 * and throwing if it returns null.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class AppModule_ProvideExecutorThreadFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideExecutorThreadFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // No instance is kept here, so each call yields whatever Schedulers.newThread() returns at
    // that moment.
    return Preconditions.checkNotNull(
        module.provideExecutorThread(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(AppModule module) {
    return new AppModule_ProvideExecutorThreadFactory(module);
  }
}
