/*
 * Fills the six use-case fields of MaterialListingFragment from Dagger providers. Each provider is
 * given at construction, and each call to injectMembers asks every provider for a value once and
 * assigns it to the matching field. The static inject methods set one field each from a provider
 * passed in, without going through an instance of this class.
 */
package gov.norrerix.it.learningenglish.fragment;

import dagger.MembersInjector;

import gov.norrerix.it.domain.GetExploreMaterialsUseCase;
import gov.norrerix.it.domain.GetMaterialsByBookUsecase;
import gov.norrerix.it.domain.GetMaterialsByCourseUseCase;
import gov.norrerix.it.domain.GetMaterialsByTypeUseCase;
import gov.norrerix.it.domain.GetMaterialsUseCase;
import gov.norrerix.it.domain.GetSearchMaterialUseCase;

import javax.inject.Provider;

public final class MaterialListingFragment_MembersInjector
    implements MembersInjector<MaterialListingFragment> {
  /**
   * Each get() returns either a new or a shared instance, depending on how the binding is scoped
   * in the module that supplies it.
   */
  private final Provider<GetMaterialsUseCase> getMaterialsUseCaseProvider;
  private final Provider<GetMaterialsByTypeUseCase> getMaterialsByTypeUseCaseProvider;
  private final Provider<GetSearchMaterialUseCase> getSearchMaterialUseCaseProvider;
  private final Provider<GetExploreMaterialsUseCase> getExploreMaterialsUseCaseProvider;
  private final Provider<GetMaterialsByCourseUseCase> getMaterialsByCourseUseCaseProvider;
  private final Provider<GetMaterialsByBookUsecase> getMaterialsByBookUsecaseProvider;

  public MaterialListingFragment_MembersInjector(
      Provider<GetMaterialsUseCase> getMaterialsUseCaseProvider,
      Provider<GetMaterialsByTypeUseCase> getMaterialsByTypeUseCaseProvider,
      Provider<GetSearchMaterialUseCase> getSearchMaterialUseCaseProvider,
      Provider<GetExploreMaterialsUseCase> getExploreMaterialsUseCaseProvider,
      Provider<GetMaterialsByCourseUseCase> getMaterialsByCourseUseCaseProvider,
      Provider<GetMaterialsByBookUsecase> getMaterialsByBookUsecaseProvider) {
    // Java assert checks run only when assertions are enabled; otherwise a null provider is stored
    // here and fails later, at the first get().
    assert getMaterialsUseCaseProvider != null;
    this.getMaterialsUseCaseProvider = getMaterialsUseCaseProvider;
    assert getMaterialsByTypeUseCaseProvider != null;
    this.getMaterialsByTypeUseCaseProvider = getMaterialsByTypeUseCaseProvider;
    assert getSearchMaterialUseCaseProvider != null;
    this.getSearchMaterialUseCaseProvider = getSearchMaterialUseCaseProvider;
    assert getExploreMaterialsUseCaseProvider != null;
    this.getExploreMaterialsUseCaseProvider = getExploreMaterialsUseCaseProvider;
    assert getMaterialsByCourseUseCaseProvider != null;
    this.getMaterialsByCourseUseCaseProvider = getMaterialsByCourseUseCaseProvider;
    assert getMaterialsByBookUsecaseProvider != null;
    this.getMaterialsByBookUsecaseProvider = getMaterialsByBookUsecaseProvider;
  }

  /**
   * Gives the same result as calling the constructor with the same six providers in the same
   * order.
   */
  public static MembersInjector<MaterialListingFragment> create(
      Provider<GetMaterialsUseCase> getMaterialsUseCaseProvider,
      Provider<GetMaterialsByTypeUseCase> getMaterialsByTypeUseCaseProvider,
      Provider<GetSearchMaterialUseCase> getSearchMaterialUseCaseProvider,
      Provider<GetExploreMaterialsUseCase> getExploreMaterialsUseCaseProvider,
      Provider<GetMaterialsByCourseUseCase> getMaterialsByCourseUseCaseProvider,
      Provider<GetMaterialsByBookUsecase> getMaterialsByBookUsecaseProvider) {
    return new MaterialListingFragment_MembersInjector(
        getMaterialsUseCaseProvider,
        getMaterialsByTypeUseCaseProvider,
        getSearchMaterialUseCaseProvider,
        getExploreMaterialsUseCaseProvider,
        getMaterialsByCourseUseCaseProvider,
        getMaterialsByBookUsecaseProvider);
  }

  @Override
  public void injectMembers(MaterialListingFragment instance) {
    // A null fragment fails at once with an explicit message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked in declaration order; if one throws, the fields before it are
    // already set and the ones after it stay unchanged.
    instance.getMaterialsUseCase = getMaterialsUseCaseProvider.get();
    instance.getMaterialsByTypeUseCase = getMaterialsByTypeUseCaseProvider.get();
    instance.getSearchMaterialUseCase = getSearchMaterialUseCaseProvider.get();
    instance.getExploreMaterialsUseCase = getExploreMaterialsUseCaseProvider.get();
    instance.getMaterialsByCourseUseCase = getMaterialsByCourseUseCaseProvider.get();
    instance.getMaterialsByBookUsecase = getMaterialsByBookUsecaseProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field methods do not check for a null fragment, so the
   * provider is asked for a value first and the field write then fails with a plain
   * NullPointerException.
   */
  public static void injectGetMaterialsUseCase(
      MaterialListingFragment instance,
      Provider<GetMaterialsUseCase> getMaterialsUseCaseProvider) {
    instance.getMaterialsUseCase = getMaterialsUseCaseProvider.get();
  }

  /**
   * Each of these replaces only its own field and leaves the other five as they are.
   */
  public static void injectGetMaterialsByTypeUseCase(
      MaterialListingFragment instance,
      Provider<GetMaterialsByTypeUseCase> getMaterialsByTypeUseCaseProvider) {
    instance.getMaterialsByTypeUseCase = getMaterialsByTypeUseCaseProvider.get();
  }

  public static void injectGetSearchMaterialUseCase(
      MaterialListingFragment instance,
      Provider<GetSearchMaterialUseCase> getSearchMaterialUseCaseProvider) {
    instance.getSearchMaterialUseCase = getSearchMaterialUseCaseProvider.get();
  }

  public static void injectGetExploreMaterialsUseCase(
      MaterialListingFragment instance,
      Provider<GetExploreMaterialsUseCase> getExploreMaterialsUseCaseProvider) {
    instance.getExploreMaterialsUseCase = getExploreMaterialsUseCaseProvider.get();
  }

  public static void injectGetMaterialsByCourseUseCase(
      MaterialListingFragment instance,
      Provider<GetMaterialsByCourseUseCase> getMaterialsByCourseUseCaseProvider) {
    instance.getMaterialsByCourseUseCase = getMaterialsByCourseUseCaseProvider.get();
  }

  public static void injectGetMaterialsByBookUsecase(
      MaterialListingFragment instance,
      Provider<GetMaterialsByBookUsecase> getMaterialsByBookUsecaseProvider) {
    instance.getMaterialsByBookUsecase = getMaterialsByBookUsecaseProvider.get();
  }
}
