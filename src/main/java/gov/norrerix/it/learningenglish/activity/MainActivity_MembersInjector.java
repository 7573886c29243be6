/*
 * Fills the two use-case fields of MainActivity from Dagger providers. injectMembers sets both
 * fields and rejects a null instance, while each static method sets a single field from a provider
 * passed in.
 */
package gov.norrerix.it.learningenglish.activity;

import dagger.MembersInjector;

import gov.norrerix.it.domain.GetGradeUseCase;
import gov.norrerix.it.domain.GetGradesUseCase;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<GetGradeUseCase> getGradeUseCaseProvider;

  private final Provider<GetGradesUseCase> getGradesUseCaseProvider;

  public MainActivity_MembersInjector(
      Provider<GetGradeUseCase> getGradeUseCaseProvider,
      Provider<GetGradesUseCase> getGradesUseCaseProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails at the
    // first get call.
    assert getGradeUseCaseProvider != null;
    this.getGradeUseCaseProvider = getGradeUseCaseProvider;
    assert getGradesUseCaseProvider != null;
    this.getGradesUseCaseProvider = getGradesUseCaseProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<GetGradeUseCase> getGradeUseCaseProvider,
      Provider<GetGradesUseCase> getGradesUseCaseProvider) {
    return new MainActivity_MembersInjector(getGradeUseCaseProvider, getGradesUseCaseProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether the activity shares an instance with
    // others depends on how the provider is scoped.
    instance.getGradeUseCase = getGradeUseCaseProvider.get();
    instance.getGradesUseCase = getGradesUseCaseProvider.get();
  }

  public static void injectGetGradeUseCase(
      MainActivity instance, Provider<GetGradeUseCase> getGradeUseCaseProvider) {
    instance.getGradeUseCase = getGradeUseCaseProvider.get();
  }

  public static void injectGetGradesUseCase(
      MainActivity instance, Provider<GetGradesUseCase> getGradesUseCaseProvider) {
    instance.getGradesUseCase = getGradesUseCaseProvider.get();
  }
}
