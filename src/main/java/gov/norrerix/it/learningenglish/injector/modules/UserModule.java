/*
 * Holds the input values for one user operation and turns them into usecase objects when the
 * dependency graph asks for them. A caller picks the constructor that matches the operation, and
 * that constructor fills only its own fields. Each provide method then builds its usecase from the
 * injected repository, the ui_thread and executor_thread schedulers, and whatever fields it reads.
 * Fields a constructor skipped keep their defaults, null or 0. So the module should be created
 * with the constructor that matches the usecase that will be requested.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.Provides;

import gov.norrerix.it.domain.ChangePasswordUsecase;
import gov.norrerix.it.domain.CheckEmailUsecase;
import gov.norrerix.it.domain.EditUserUsecase;
import gov.norrerix.it.domain.GetUserByIdUsecase;
import gov.norrerix.it.domain.LoginWithSocialUsecase;
import gov.norrerix.it.domain.ResetPasswordUsecase;
import gov.norrerix.it.domain.TermsAndConditionsUsecase;
import gov.norrerix.it.domain.UploadFileUsecase;
import gov.norrerix.it.domain.UserLoginUsecase;
import gov.norrerix.it.domain.UserRegisterUsecase;
import gov.norrerix.it.learningenglish.injector.Context;
import gov.norrerix.it.model.entities.User;
import gov.norrerix.it.model.repository.FileRepository;
import gov.norrerix.it.model.repository.InformationRepository;
import gov.norrerix.it.model.repository.UserRepository;

import javax.inject.Named;

import rx.Scheduler;

@dagger.Module
public class UserModule {

    /**
     * Read by the login, reset-password and check-email providers; set by the one- and two-string
     * constructors.
     */
    private String email;
    /**
     * Holds the login password, or the old password when the three-argument constructor is used;
     * the change-password provider passes it as the second password argument.
     */
    private String password;
    /**
     * Passed unchanged to the register, social-login and edit-user providers; only the User
     * constructor sets it.
     */
    private User user;
    /**
     * Set only through setFilePath and null until then.
     */
    private String filePath;
    /**
     * Stays 0 unless one of the int constructors runs; read by the get-by-id and change-password
     * providers.
     */
    private int userId;
    private String newPassword;

    public UserModule(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public UserModule(User user) {
        this.user = user;
    }

    public UserModule(String email) {
        this.email = email;
    }

    public UserModule(int userId) {
        this.userId = userId;
    }

    /**
     * Stores oldPassword in the shared password field. ChangePasswordUsecase therefore receives
     * newPassword first and this value second.
     */
    public UserModule(int userId, String newPassword, String oldPassword) {
        this.userId = userId;
        this.newPassword = newPassword;
        password = oldPassword;
    }

    /**
     * With every field at its default, only the terms-and-conditions provider reads nothing from
     * the module. The upload provider gets a real path once setFilePath has been called.
     */
    public UserModule() {

    }

    /**
     * The upload provider reads filePath when it runs, not when the module is built. This setter
     * therefore has to run before UploadFileUsecase is requested, or the usecase receives null.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Provides
    @Context
    UserLoginUsecase provideUserLoginUsecase(UserRepository repository,
                                             @Named("ui_thread") Scheduler uiThread,
                                             @Named("executor_thread") Scheduler executorThread) {
        // Email and password are used as stored, and only the two-string constructor sets both.
        // The three-argument constructor, for example, leaves email null and puts the old password
        // here.
        return new UserLoginUsecase(uiThread, executorThread, email, password, repository);
    }

    @Provides
    @Context
    UserRegisterUsecase provideUserRegisterUsecase(UserRepository repository,
                                                   @Named("ui_thread") Scheduler uiThread,
                                                   @Named("executor_thread") Scheduler executorThread) {
        // The user is null unless the module was built with the User constructor.
        return new UserRegisterUsecase(uiThread, executorThread, user, repository);
    }

    @Provides
    @Context
    ResetPasswordUsecase provideResetPasswordUsecase(UserRepository repository,
                                                     @Named("ui_thread") Scheduler uiThread,
                                                     @Named("executor_thread") Scheduler executorThread) {
        return new ResetPasswordUsecase(uiThread, executorThread, email, repository);
    }

    @Provides
    @Context
    ChangePasswordUsecase provideChangePasswordUsecase(UserRepository repository,
                                                       @Named("ui_thread") Scheduler uiThread,
                                                       @Named("executor_thread") Scheduler executorThread) {
        // The arguments go in this order: new password, old password from the password field,
        // repository, user id. For example, UserModule(7, "b", "a") yields new "b", old "a", id 7.
        return new ChangePasswordUsecase(uiThread, executorThread, newPassword, password, repository, userId);
    }

    @Provides
    @Context
    CheckEmailUsecase provideCheckEmailUsecase(UserRepository repository,
                                               @Named("ui_thread") Scheduler uiThread,
                                               @Named("executor_thread") Scheduler executorThread) {
        return new CheckEmailUsecase(uiThread, executorThread, email, repository);
    }

    @Provides
    @Context
    LoginWithSocialUsecase provideLoginWithSocialUsecase(UserRepository repository,
                                                         @Named("ui_thread") Scheduler uiThread,
                                                         @Named("executor_thread") Scheduler executorThread) {
        return new LoginWithSocialUsecase(uiThread, executorThread, user, repository);
    }

    @Provides
    @Context
    GetUserByIdUsecase provideGetUserByIdUsecase(UserRepository repository,
                                                 @Named("ui_thread") Scheduler uiThread,
                                                 @Named("executor_thread") Scheduler executorThread) {
        // Passes userId as stored, which is 0 when no int constructor was used.
        return new GetUserByIdUsecase(uiThread, executorThread, userId, repository);
    }

    @Provides
    @Context
    EditUserUsecase provideEditUserUsecase(UserRepository repository,
                                                 @Named("ui_thread") Scheduler uiThread,
                                                 @Named("executor_thread") Scheduler executorThread) {
        return new EditUserUsecase(uiThread, executorThread, user, repository);
    }

    @Provides
    @Context
    UploadFileUsecase provideUploadFileUsecase(FileRepository repository,
                                               @Named("ui_thread") Scheduler uiThread,
                                               @Named("executor_thread") Scheduler executorThread) {
        // Takes a FileRepository instead of the user repository and places it before filePath in
        // the argument list.
        return new UploadFileUsecase(uiThread, executorThread, repository, filePath);
    }

    @Provides
    @Context
    TermsAndConditionsUsecase provideTermsAndConditionsUsecase(InformationRepository repository,
                                                               @Named("ui_thread") Scheduler uiThread,
                                                               @Named("executor_thread") Scheduler executorThread) {
        // Reads no module fields, so it works the same with any constructor.
        return new TermsAndConditionsUsecase(uiThread, executorThread, repository);
    }

}
