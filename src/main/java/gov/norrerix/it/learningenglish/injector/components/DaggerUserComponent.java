/*
 * Builds the object graph behind the registration, login, password reset and profile fragments.
 * The Builder requires an AppComponent and defaults UserModule when none is given. initialize()
 * first creates lookups that forward to AppComponent for three repositories and two schedulers on
 * every call. It then creates per-component cached use cases from UserModule, each taking one
 * repository plus both schedulers, and finally one members injector per fragment type. The
 * repository accessor methods pass AppComponent's objects through to dependent components
 * unchanged.
 */
package gov.norrerix.it.learningenglish.injector.components;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.ChangePasswordUsecase;
import gov.norrerix.it.domain.EditUserUsecase;
import gov.norrerix.it.domain.GetUserByIdUsecase;
import gov.norrerix.it.domain.LoginWithSocialUsecase;
import gov.norrerix.it.domain.ResetPasswordUsecase;
import gov.norrerix.it.domain.TermsAndConditionsUsecase;
import gov.norrerix.it.domain.UploadFileUsecase;
import gov.norrerix.it.domain.UserLoginUsecase;
import gov.norrerix.it.domain.UserRegisterUsecase;
import gov.norrerix.it.learningenglish.fragment.UserLoginFragment;
import gov.norrerix.it.learningenglish.fragment.UserLoginFragment_MembersInjector;
import gov.norrerix.it.learningenglish.fragment.UserProfileFragment;
import gov.norrerix.it.learningenglish.fragment.UserProfileFragment_MembersInjector;
import gov.norrerix.it.learningenglish.fragment.UserRegisterFragment;
import gov.norrerix.it.learningenglish.fragment.UserRegisterFragment_MembersInjector;
import gov.norrerix.it.learningenglish.fragment.UserResetPasswordFragment;
import gov.norrerix.it.learningenglish.fragment.UserResetPasswordFragment_MembersInjector;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.UserModule;
import gov.norrerix.it.learningenglish.injector.modules.UserModule_ProvideChangePasswordUsecaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.UserModule_ProvideEditUserUsecaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.UserModule_ProvideGetUserByIdUsecaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.UserModule_ProvideLoginWithSocialUsecaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.UserModule_ProvideResetPasswordUsecaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.UserModule_ProvideTermsAndConditionsUsecaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.UserModule_ProvideUploadFileUsecaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.UserModule_ProvideUserLoginUsecaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.UserModule_ProvideUserRegisterUsecaseFactory;
import gov.norrerix.it.model.repository.FileRepository;
import gov.norrerix.it.model.repository.InformationRepository;
import gov.norrerix.it.model.repository.UserRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerUserComponent implements UserComponent {
  /**
   * Source of data for every account use case except file upload and terms; like the other
   * repository providers, it forwards each get() to AppComponent without caching.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Feeds only UploadFileUsecase.
   */
  private Provider<FileRepository> fileRepositoryProvider;

  /**
   * Feeds only TermsAndConditionsUsecase.
   */
  private Provider<InformationRepository> informationRepositoryProvider;

  private Provider<Scheduler> uiThreadProvider;

  /**
   * Paired with uiThreadProvider in every use case factory below; each get() asks
   * AppComponent.executorThread() again.
   */
  private Provider<Scheduler> executorThreadProvider;

  /**
   * Use case providers are DoubleCheck wrappers: the first get() builds the use case through
   * UserModule and later calls return that same instance for the life of this component.
   */
  private Provider<UserRegisterUsecase> provideUserRegisterUsecaseProvider;

  /**
   * Used by both the register and profile fragment injectors, so within one component both
   * fragment types receive the same UploadFileUsecase object.
   */
  private Provider<UploadFileUsecase> provideUploadFileUsecaseProvider;

  private Provider<TermsAndConditionsUsecase> provideTermsAndConditionsUsecaseProvider;

  private MembersInjector<UserRegisterFragment> userRegisterFragmentMembersInjector;

  private Provider<UserLoginUsecase> provideUserLoginUsecaseProvider;

  private Provider<LoginWithSocialUsecase> provideLoginWithSocialUsecaseProvider;

  private MembersInjector<UserLoginFragment> userLoginFragmentMembersInjector;

  private Provider<ResetPasswordUsecase> provideResetPasswordUsecaseProvider;

  private MembersInjector<UserResetPasswordFragment> userResetPasswordFragmentMembersInjector;

  private Provider<EditUserUsecase> provideEditUserUsecaseProvider;

  private Provider<GetUserByIdUsecase> provideGetUserByIdUsecaseProvider;

  private Provider<ChangePasswordUsecase> provideChangePasswordUsecaseProvider;

  private MembersInjector<UserProfileFragment> userProfileFragmentMembersInjector;

  /**
   * Reachable only from Builder.build(), after AppComponent presence is checked; the assert runs
   * only with JVM assertions enabled.
   */
  private DaggerUserComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters, because each create() call captures the provider field values as
   * they are at that moment. Repository and scheduler providers come first, each use case before
   * the injector that takes it, so no factory ever holds a null provider.
   */
  private void initialize(final Builder builder) {

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // builder.appComponent is read once, here, when the Factory is constructed.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            // A null return from AppComponent.userRepository() becomes a NullPointerException with
            // this message, instead of a null reaching a use case.
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.fileRepositoryProvider =
        new Factory<FileRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FileRepository get() {
            return Preconditions.checkNotNull(
                appComponent.fileRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.informationRepositoryProvider =
        new Factory<InformationRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public InformationRepository get() {
            return Preconditions.checkNotNull(
                appComponent.informationRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.uiThreadProvider =
        new Factory<Scheduler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Scheduler get() {
            return Preconditions.checkNotNull(
                appComponent.uiThread(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.executorThreadProvider =
        new Factory<Scheduler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Scheduler get() {
            return Preconditions.checkNotNull(
                appComponent.executorThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideUserRegisterUsecaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserRegisterUsecaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    // Built from the file repository, not the user repository, unlike most use cases here.
    this.provideUploadFileUsecaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideUploadFileUsecaseFactory.create(
                builder.userModule,
                fileRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    // The only use case built on the information repository.
    this.provideTermsAndConditionsUsecaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideTermsAndConditionsUsecaseFactory.create(
                builder.userModule,
                informationRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    // Registration needs three use cases: user registration, file upload, and terms and
    // conditions.
    this.userRegisterFragmentMembersInjector =
        UserRegisterFragment_MembersInjector.create(
            provideUserRegisterUsecaseProvider,
            provideUploadFileUsecaseProvider,
            provideTermsAndConditionsUsecaseProvider);

    this.provideUserLoginUsecaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserLoginUsecaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    this.provideLoginWithSocialUsecaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideLoginWithSocialUsecaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    // Login combines the plain login use case and the social login use case.
    this.userLoginFragmentMembersInjector =
            UserLoginFragment_MembersInjector.create(
            provideUserLoginUsecaseProvider, provideLoginWithSocialUsecaseProvider);

    this.provideResetPasswordUsecaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideResetPasswordUsecaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    // Password reset receives a single use case.
    this.userResetPasswordFragmentMembersInjector =
        UserResetPasswordFragment_MembersInjector.create(provideResetPasswordUsecaseProvider);

    this.provideEditUserUsecaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideEditUserUsecaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    this.provideGetUserByIdUsecaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetUserByIdUsecaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    this.provideChangePasswordUsecaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideChangePasswordUsecaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    // Example: if the register and profile fragments are both injected by one component, the
    // UploadFileUsecase created on the first get() is handed to both; a separately built component
    // would create another.
    this.userProfileFragmentMembersInjector =
        UserProfileFragment_MembersInjector.create(
            provideEditUserUsecaseProvider,
            provideGetUserByIdUsecaseProvider,
            provideChangePasswordUsecaseProvider,
            provideUploadFileUsecaseProvider);
  }

  /**
   * No caching here: each call reaches AppComponent.userRepository() through the forwarding
   * factory, including its null check.
   */
  @Override
  public UserRepository userRepository() {
    return userRepositoryProvider.get();
  }

  @Override
  public FileRepository fileRepository() {
    return fileRepositoryProvider.get();
  }

  /**
   * Same pass-through as the other repository accessors; components depending on this one obtain
   * InformationRepository via this method.
   */
  @Override
  public InformationRepository informationRepository() {
    return informationRepositoryProvider.get();
  }

  /**
   * Uses the injector built once in initialize(); the cached use cases mean repeated calls hand
   * out the same instances.
   */
  @Override
  public void inject(UserRegisterFragment fragment) {
    userRegisterFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(UserLoginFragment fragment) {
    userLoginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(UserResetPasswordFragment fragment) {
    userResetPasswordFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(UserProfileFragment fragment) {
    userProfileFragmentMembersInjector.injectMembers(fragment);
  }


  /**
   * Holds the inputs for one component; every build() yields a new component with fresh cached use
   * cases.
   */
  public static final class Builder {
    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing UserModule is replaced by a default instance, but a missing AppComponent stops the
     * build with IllegalStateException naming AppComponent.
     */
    public UserComponent build() {
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }

    public Builder userModule(UserModule userModule) {
      // Null is rejected immediately with NullPointerException, rather than being quietly replaced
      // at build().
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder contextModule(ContextModule contextModule) {
      // Checks for null and then drops the value.
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Mandatory: null throws NullPointerException here, and skipping this call makes build()
      // throw.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
