/*
 * Supplies the fragment's reset-password use case from a Dagger provider. After rejecting a null
 * fragment, injectMembers asks the provider once per call and stores the result in
 * resetPasswordUsecase. The static injectResetPasswordUsecase does the same with a provider from
 * the caller, but without the null check. The constructor guards the provider only by assert,
 * which the JVM skips unless assertions are enabled.
 */
package gov.norrerix.it.learningenglish.fragment;

import dagger.MembersInjector;

import gov.norrerix.it.domain.ResetPasswordUsecase;

import javax.inject.Provider;

public final class UserResetPasswordFragment_MembersInjector implements MembersInjector<UserResetPasswordFragment> {
  private final Provider<ResetPasswordUsecase> resetPasswordUsecaseProvider;

  public UserResetPasswordFragment_MembersInjector(
      Provider<ResetPasswordUsecase> resetPasswordUsecaseProvider) {
    assert resetPasswordUsecaseProvider != null;
    this.resetPasswordUsecaseProvider = resetPasswordUsecaseProvider;
  }

  public static MembersInjector<UserResetPasswordFragment> create(
      Provider<ResetPasswordUsecase> resetPasswordUsecaseProvider) {
    return new UserResetPasswordFragment_MembersInjector(resetPasswordUsecaseProvider);
  }

  @Override
  public void injectMembers(UserResetPasswordFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.resetPasswordUsecase = resetPasswordUsecaseProvider.get();
  }

  public static void injectResetPasswordUsecase(
      UserResetPasswordFragment instance,
      Provider<ResetPasswordUsecase> resetPasswordUsecaseProvider) {
    instance.resetPasswordUsecase = resetPasswordUsecaseProvider.get();
  }
}
