/*
 * Sets AboutUsFragment's aboutUsUsecase field from a Provider. The constructor checks the provider
 * with assert, which takes effect only when assertions are enabled. injectMembers rejects a null
 * fragment with NullPointerException. Each injection calls get() again, so whether the same use
 * case is shared depends on the provider.
 */
package gov.norrerix.it.learningenglish.fragment;

import dagger.MembersInjector;

import gov.norrerix.it.domain.AboutUsUsecase;

import javax.inject.Provider;

public final class AboutUsFragment_MembersInjector implements MembersInjector<AboutUsFragment> {
  private final Provider<AboutUsUsecase> aboutUsUsecaseProvider;

  public AboutUsFragment_MembersInjector(Provider<AboutUsUsecase> aboutUsUsecaseProvider) {
    assert aboutUsUsecaseProvider != null;
    this.aboutUsUsecaseProvider = aboutUsUsecaseProvider;
  }

  public static MembersInjector<AboutUsFragment> create(
      Provider<AboutUsUsecase> aboutUsUsecaseProvider) {
    return new AboutUsFragment_MembersInjector(aboutUsUsecaseProvider);
  }

  @Override
  public void injectMembers(AboutUsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.aboutUsUsecase = aboutUsUsecaseProvider.get();
  }

  public static void injectAboutUsUsecase(
      AboutUsFragment instance, Provider<AboutUsUsecase> aboutUsUsecaseProvider) {
    instance.aboutUsUsecase = aboutUsUsecaseProvider.get();
  }
}
