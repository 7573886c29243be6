/*
 * Fills the getMaterialUseCase field of MaterialDetailInformationFragment from a Dagger Provider
 * that is fixed at construction. Each injectMembers call asks the provider for an instance, which
 * is new or shared depending on how that provider is scoped.
 */
package gov.norrerix.it.learningenglish.fragment;

import dagger.MembersInjector;

import gov.norrerix.it.domain.GetMaterialUseCase;

import javax.inject.Provider;

public final class MaterialDetailInformationFragment_MembersInjector
    implements MembersInjector<MaterialDetailInformationFragment> {
  private final Provider<GetMaterialUseCase> getMaterialUseCaseProvider;

  public MaterialDetailInformationFragment_MembersInjector(
      Provider<GetMaterialUseCase> getMaterialUseCaseProvider) {
    // The assert only runs when Java assertions are enabled. Otherwise a null provider passes here
    // and fails on first use.
    assert getMaterialUseCaseProvider != null;
    this.getMaterialUseCaseProvider = getMaterialUseCaseProvider;
  }

  public static MembersInjector<MaterialDetailInformationFragment> create(
      Provider<GetMaterialUseCase> getMaterialUseCaseProvider) {
    return new MaterialDetailInformationFragment_MembersInjector(getMaterialUseCaseProvider);
  }

  @Override
  public void injectMembers(MaterialDetailInformationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getMaterialUseCase = getMaterialUseCaseProvider.get();
  }

  /**
   * Static form that sets the field from any provider without a MembersInjector instance. Unlike
   * injectMembers, it does not check instance for null first.
   */
  public static void injectGetMaterialUseCase(
      MaterialDetailInformationFragment instance,
      Provider<GetMaterialUseCase> getMaterialUseCaseProvider) {
    instance.getMaterialUseCase = getMaterialUseCaseProvider.get();
  }
}
