/*
 * Supplies IncreaseMaterialViews objects by calling MaterialModule's provideIncreaseMaterialViews
 * with a repository and two schedulers taken from the stored providers. The constructor and create
 * only store their four arguments. Nothing is resolved until get runs, and each get call builds a
 * fresh request to the module.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.IncreaseMaterialViews;
import gov.norrerix.it.model.repository.MaterialRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class MaterialModule_ProvideIncreaseMaterialViewsFactory implements Factory<IncreaseMaterialViews> {
  private final MaterialModule module;

  private final Provider<MaterialRepository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public MaterialModule_ProvideIncreaseMaterialViewsFactory(
          MaterialModule module,
      Provider<MaterialRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    // These checks run only when the JVM has assertions enabled; without them, a null argument is
    // stored as is and shows up at the first get call instead.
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
  public IncreaseMaterialViews get() {
    // Each call asks all three providers again, so whether the repository or schedulers are shared
    // between calls depends on those providers. If the module method returns null, checkNotNull
    // throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideIncreaseMaterialViews(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor, but the result is typed as the Factory interface.
   */
  public static Factory<IncreaseMaterialViews> create(
      MaterialModule module,
      Provider<MaterialRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new MaterialModule_ProvideIncreaseMaterialViewsFactory(
        module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
