/*
 * Sets the fragment's two use case fields from Dagger providers. injectMembers calls get on both
 * providers each time it runs, so the binding behind each provider decides whether an instance is
 * shared or new. The static methods set one field each from a provider passed in by the caller.
 */
package gov.norrerix.it.learningenglish.fragment;

import dagger.MembersInjector;

import gov.norrerix.it.domain.LoginWithSocialUsecase;
import gov.norrerix.it.domain.UserLoginUsecase;

import javax.inject.Provider;

public final class UserLoginFragment_MembersInjector
    implements MembersInjector<UserLoginFragment> {
  private final Provider<UserLoginUsecase> userLoginUsecaseProvider;

  private final Provider<LoginWithSocialUsecase> loginWithSocialUsecaseProvider;

  public UserLoginFragment_MembersInjector(
      Provider<UserLoginUsecase> userLoginUsecaseProvider,
      Provider<LoginWithSocialUsecase> loginWithSocialUsecaseProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails later, at get.
    assert userLoginUsecaseProvider != null;
    this.userLoginUsecaseProvider = userLoginUsecaseProvider;
    assert loginWithSocialUsecaseProvider != null;
    this.loginWithSocialUsecaseProvider = loginWithSocialUsecaseProvider;
  }

  public static MembersInjector<UserLoginFragment> create(
      Provider<UserLoginUsecase> userLoginUsecaseProvider,
      Provider<LoginWithSocialUsecase> loginWithSocialUsecaseProvider) {
    return new UserLoginFragment_MembersInjector(
        userLoginUsecaseProvider, loginWithSocialUsecaseProvider);
  }

  @Override
  public void injectMembers(UserLoginFragment instance) {
    // A null fragment is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userLoginUsecase = userLoginUsecaseProvider.get();
    instance.loginWithSocialUsecase = loginWithSocialUsecaseProvider.get();
  }

  public static void injectUserLoginUsecase(
      UserLoginFragment instance, Provider<UserLoginUsecase> userLoginUsecaseProvider) {
    // Unlike injectMembers, these static methods do not check instance for null.
    instance.userLoginUsecase = userLoginUsecaseProvider.get();
  }

  public static void injectLoginWithSocialUsecase(
      UserLoginFragment instance, Provider<LoginWithSocialUsecase> loginWithSocialUsecaseProvider) {
    instance.loginWithSocialUsecase = loginWithSocialUsecaseProvider.get();
  }
}
