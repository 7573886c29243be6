/*
 * Sets the registration, file-upload and terms use-case fields of a UserRegisterFragment from
 * three Dagger providers. create builds the injector once. injectMembers then pulls one value from
 * each provider per call and writes it straight into the fragment's fields. Each static inject
 * method sets one field from a provider the caller passes in.
 */
package gov.norrerix.it.learningenglish.fragment;

import dagger.MembersInjector;

import gov.norrerix.it.domain.TermsAndConditionsUsecase;
import gov.norrerix.it.domain.UploadFileUsecase;
import gov.norrerix.it.domain.UserRegisterUsecase;

import javax.inject.Provider;

public final class UserRegisterFragment_MembersInjector implements MembersInjector<UserRegisterFragment> {
  private final Provider<UserRegisterUsecase> userRegisterUsecaseProvider;

  private final Provider<UploadFileUsecase> uploadFileUsecaseProvider;

  private final Provider<TermsAndConditionsUsecase> termsAndConditionsUsecaseProvider;

  /**
   * Provider nulls are checked only by assert, so with assertions disabled a null provider is
   * accepted here and fails on first use.
   */
  public UserRegisterFragment_MembersInjector(
      Provider<UserRegisterUsecase> userRegisterUsecaseProvider,
      Provider<UploadFileUsecase> uploadFileUsecaseProvider,
      Provider<TermsAndConditionsUsecase> termsAndConditionsUsecaseProvider) {
    assert userRegisterUsecaseProvider != null;
    this.userRegisterUsecaseProvider = userRegisterUsecaseProvider;
    assert uploadFileUsecaseProvider != null;
    this.uploadFileUsecaseProvider = uploadFileUsecaseProvider;
    assert termsAndConditionsUsecaseProvider != null;
    this.termsAndConditionsUsecaseProvider = termsAndConditionsUsecaseProvider;
  }

  public static MembersInjector<UserRegisterFragment> create(
      Provider<UserRegisterUsecase> userRegisterUsecaseProvider,
      Provider<UploadFileUsecase> uploadFileUsecaseProvider,
      Provider<TermsAndConditionsUsecase> termsAndConditionsUsecaseProvider) {
    return new UserRegisterFragment_MembersInjector(
        userRegisterUsecaseProvider,
        uploadFileUsecaseProvider,
        termsAndConditionsUsecaseProvider);
  }

  @Override
  public void injectMembers(UserRegisterFragment instance) {
    // Rejects a null fragment before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment gets whatever each provider returns on this call; the injector keeps no
    // instance of its own.
    instance.userRegisterUsecase = userRegisterUsecaseProvider.get();
    instance.uploadFileUsecase = uploadFileUsecaseProvider.get();
    instance.termsAndConditionsUsecase = termsAndConditionsUsecaseProvider.get();
  }

  /**
   * These static setters skip the null check on the fragment and assign only their own field.
   */
  public static void injectUserRegisterUsecase(
      UserRegisterFragment instance,
      Provider<UserRegisterUsecase> userRegisterUsecaseProvider) {
    instance.userRegisterUsecase = userRegisterUsecaseProvider.get();
  }

  public static void injectUploadFileUsecase(
      UserRegisterFragment instance, Provider<UploadFileUsecase> uploadFileUsecaseProvider) {
    instance.uploadFileUsecase = uploadFileUsecaseProvider.get();
  }

  public static void injectTermsAndConditionsUsecase(
      UserRegisterFragment instance,
      Provider<TermsAndConditionsUsecase> termsAndConditionsUsecaseProvider) {
    instance.termsAndConditionsUsecase = termsAndConditionsUsecaseProvider.get();
  }
}
