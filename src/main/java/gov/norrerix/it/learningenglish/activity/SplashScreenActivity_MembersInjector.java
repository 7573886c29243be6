/*
 * Sets the use case field on a SplashScreenActivity from a Provider. The constructor asserts a
 * non-null provider. injectMembers rejects a null activity with a NullPointerException before
 * assigning. The static injectGetGradesUseCase does the same assignment without that null check.
 */
package gov.norrerix.it.learningenglish.activity;

import dagger.MembersInjector;

import gov.norrerix.it.domain.GetGradesUseCase;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<GetGradesUseCase> getGradesUseCaseProvider;

  public SplashScreenActivity_MembersInjector(Provider<GetGradesUseCase> getGradesUseCaseProvider) {
    assert getGradesUseCaseProvider != null;
    this.getGradesUseCaseProvider = getGradesUseCaseProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(Provider<GetGradesUseCase> getGradesUseCaseProvider) {
    return new SplashScreenActivity_MembersInjector(getGradesUseCaseProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether two injections share one instance depends on
    // the provider.
    instance.getGradesUseCase = getGradesUseCaseProvider.get();
  }

  public static void injectGetGradesUseCase(SplashScreenActivity instance, Provider<GetGradesUseCase> getGradesUseCaseProvider) {
    instance.getGradesUseCase = getGradesUseCaseProvider.get();
  }
}
