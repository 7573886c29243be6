/*
 * Fills the four use-case fields of a UserProfileFragment from Dagger providers. A component
 * builds one injector through create, which keeps one Provider per dependency, and later calls
 * injectMembers on a fragment it did not construct. Each field receives whatever its provider's
 * get returns at that moment, and nothing is cached in the injector. The static inject methods set
 * a single field from a provider the caller passes in, so one dependency can be set without
 * touching the others.
 */
package gov.norrerix.it.learningenglish.fragment;

import dagger.MembersInjector;

import gov.norrerix.it.domain.ChangePasswordUsecase;
import gov.norrerix.it.domain.EditUserUsecase;
import gov.norrerix.it.domain.GetUserByIdUsecase;
import gov.norrerix.it.domain.UploadFileUsecase;

import javax.inject.Provider;

public final class UserProfileFragment_MembersInjector implements MembersInjector<UserProfileFragment> {
  private final Provider<EditUserUsecase> editUserUsecaseProvider;

  private final Provider<GetUserByIdUsecase> getUserByIdUsecaseProvider;

  private final Provider<ChangePasswordUsecase> changePasswordUsecaseProvider;

  private final Provider<UploadFileUsecase> uploadFileUsecaseProvider;

  /**
   * The asserts run only when the JVM has assertions enabled; otherwise a null provider is stored
   * here and the failure shows up later as a NullPointerException inside injectMembers.
   */
  public UserProfileFragment_MembersInjector(
      Provider<EditUserUsecase> editUserUsecaseProvider,
      Provider<GetUserByIdUsecase> getUserByIdUsecaseProvider,
      Provider<ChangePasswordUsecase> changePasswordUsecaseProvider,
      Provider<UploadFileUsecase> uploadFileUsecaseProvider) {
    assert editUserUsecaseProvider != null;
    this.editUserUsecaseProvider = editUserUsecaseProvider;
    assert getUserByIdUsecaseProvider != null;
    this.getUserByIdUsecaseProvider = getUserByIdUsecaseProvider;
    assert changePasswordUsecaseProvider != null;
    this.changePasswordUsecaseProvider = changePasswordUsecaseProvider;
    assert uploadFileUsecaseProvider != null;
    this.uploadFileUsecaseProvider = uploadFileUsecaseProvider;
  }

  /**
   * Same as calling the constructor with the same four providers in the same order.
   */
  public static MembersInjector<UserProfileFragment> create(
      Provider<EditUserUsecase> editUserUsecaseProvider,
      Provider<GetUserByIdUsecase> getUserByIdUsecaseProvider,
      Provider<ChangePasswordUsecase> changePasswordUsecaseProvider,
      Provider<UploadFileUsecase> uploadFileUsecaseProvider) {
    return new UserProfileFragment_MembersInjector(
        editUserUsecaseProvider,
        getUserByIdUsecaseProvider,
        changePasswordUsecaseProvider,
        uploadFileUsecaseProvider);
  }

  @Override
  public void injectMembers(UserProfileFragment instance) {
    // A null target fails at once with an explicit message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in a fixed order with one get per field per call; if a provider throws,
    // the fields after it keep their previous values.
    instance.editUserUsecase = editUserUsecaseProvider.get();
    instance.getUserByIdUsecase = getUserByIdUsecaseProvider.get();
    instance.changePasswordUsecase = changePasswordUsecaseProvider.get();
    instance.uploadFileUsecase = uploadFileUsecaseProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do no null check, so a null instance ends in a
   * NullPointerException on the assignment.
   */
  public static void injectEditUserUsecase(
      UserProfileFragment instance, Provider<EditUserUsecase> editUserUsecaseProvider) {
    instance.editUserUsecase = editUserUsecaseProvider.get();
  }

  public static void injectGetUserByIdUsecase(
      UserProfileFragment instance, Provider<GetUserByIdUsecase> getUserByIdUsecaseProvider) {
    instance.getUserByIdUsecase = getUserByIdUsecaseProvider.get();
  }

  public static void injectChangePasswordUsecase(
      UserProfileFragment instance,
      Provider<ChangePasswordUsecase> changePasswordUsecaseProvider) {
    instance.changePasswordUsecase = changePasswordUsecaseProvider.get();
  }

  public static void injectUploadFileUsecase(
      UserProfileFragment instance, Provider<UploadFileUsecase> uploadFileUsecaseProvider) {
    instance.uploadFileUsecase = uploadFileUsecaseProvider.get();
  }
}
