/*
 * Fills the grades use-case field of GradeChoosingContentFragment from a provider. injectMembers
 * rejects a null target and then assigns the field. The static helper assigns the field directly,
 * without a null check. The constructor asserts the provider is non-null, which only takes effect
 * when Java assertions are enabled.
 */
package gov.norrerix.it.learningenglish.fragment;

import dagger.MembersInjector;

import gov.norrerix.it.domain.GetGradesUseCase;

import javax.inject.Provider;

public final class GradeChoosingContentFragment_MembersInjector
    implements MembersInjector<GradeChoosingContentFragment> {
  private final Provider<GetGradesUseCase> getGradesUsecaseProvider;

  public GradeChoosingContentFragment_MembersInjector(
      Provider<GetGradesUseCase> getGradesUsecaseProvider) {
    assert getGradesUsecaseProvider != null;
    this.getGradesUsecaseProvider = getGradesUsecaseProvider;
  }

  public static MembersInjector<GradeChoosingContentFragment> create(
      Provider<GetGradesUseCase> getGradesUsecaseProvider) {
    return new GradeChoosingContentFragment_MembersInjector(getGradesUsecaseProvider);
  }

  @Override
  public void injectMembers(GradeChoosingContentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once. Whether the instance is shared depends on how the provider
    // was built.
    instance.getGradesUsecase = getGradesUsecaseProvider.get();
  }

  public static void injectGetGradesUsecase(GradeChoosingContentFragment instance,
      Provider<GetGradesUseCase> getGradesUsecaseProvider) {
    instance.getGradesUsecase = getGradesUsecaseProvider.get();
  }
}
