/*
 * Fills the two use-case fields of CourseListingFragment from the providers passed to its
 * constructor or to create. injectMembers sets both fields from one call to each provider. The
 * static helpers set a single field. The constructor asserts both providers are non-null, which
 * only takes effect when Java assertions are enabled.
 */
package gov.norrerix.it.learningenglish.fragment;

import dagger.MembersInjector;

import gov.norrerix.it.domain.GetAllCoursesUseCase;
import gov.norrerix.it.domain.GetCoursesUseCase;

import javax.inject.Provider;

public final class CourseListingFragment_MembersInjector
    implements MembersInjector<CourseListingFragment> {
  private final Provider<GetCoursesUseCase> getCoursesUseCaseProvider;

  private final Provider<GetAllCoursesUseCase> getAllCoursesUseCaseProvider;

  public CourseListingFragment_MembersInjector(
      Provider<GetCoursesUseCase> getCoursesUseCaseProvider,
      Provider<GetAllCoursesUseCase> getAllCoursesUseCaseProvider) {
    assert getCoursesUseCaseProvider != null;
    this.getCoursesUseCaseProvider = getCoursesUseCaseProvider;
    assert getAllCoursesUseCaseProvider != null;
    this.getAllCoursesUseCaseProvider = getAllCoursesUseCaseProvider;
  }

  public static MembersInjector<CourseListingFragment> create(
      Provider<GetCoursesUseCase> getCoursesUseCaseProvider,
      Provider<GetAllCoursesUseCase> getAllCoursesUseCaseProvider) {
    return new CourseListingFragment_MembersInjector(
        getCoursesUseCaseProvider, getAllCoursesUseCaseProvider);
  }

  @Override
  public void injectMembers(CourseListingFragment instance) {
    // A null target is rejected with an exception before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() call decides which instance the field receives. Whether that instance is shared
    // or new depends on how the provider was built.
    instance.getCoursesUseCase = getCoursesUseCaseProvider.get();
    instance.getAllCoursesUseCase = getAllCoursesUseCaseProvider.get();
  }

  public static void injectGetCoursesUseCase(CourseListingFragment instance,
      Provider<GetCoursesUseCase> getCoursesUseCaseProvider) {
    // Unlike injectMembers, this does no null check on the instance, so a null target fails on the
    // field write.
    instance.getCoursesUseCase = getCoursesUseCaseProvider.get();
  }

  public static void injectGetAllCoursesUseCase(CourseListingFragment instance,
      Provider<GetAllCoursesUseCase> getAllCoursesUseCaseProvider) {
    instance.getAllCoursesUseCase = getAllCoursesUseCaseProvider.get();
  }
}
