/*
 * Sets AppController's postLibMaterialUsecase field from a provider. create wraps the provider,
 * and injectMembers pulls a value from it on every call after rejecting a null instance.
 * AppController calls inject once per completed download, so each call replaces the field.
 */
package gov.norrerix.it.learningenglish.app;

import dagger.MembersInjector;

import gov.norrerix.it.domain.PostLibMaterialUsecase;

import javax.inject.Provider;

public final class AppController_MembersInjector implements MembersInjector<AppController> {
  private final Provider<PostLibMaterialUsecase> postLibMaterialUsecaseProvider;

  public AppController_MembersInjector(
      Provider<PostLibMaterialUsecase> postLibMaterialUsecaseProvider) {
    assert postLibMaterialUsecaseProvider != null;
    this.postLibMaterialUsecaseProvider = postLibMaterialUsecaseProvider;
  }

  public static MembersInjector<AppController> create(
      Provider<PostLibMaterialUsecase> postLibMaterialUsecaseProvider) {
    return new AppController_MembersInjector(postLibMaterialUsecaseProvider);
  }

  @Override
  public void injectMembers(AppController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get returns a new or a shared use case is up to the provider.
    instance.postLibMaterialUsecase = postLibMaterialUsecaseProvider.get();
  }

  /**
   * Static form for this single field; unlike injectMembers, it has no null check on the instance.
   */
  public static void injectPostLibMaterialUsecase(
      AppController instance, Provider<PostLibMaterialUsecase> postLibMaterialUsecaseProvider) {
    instance.postLibMaterialUsecase = postLibMaterialUsecaseProvider.get();
  }
}
