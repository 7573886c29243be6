/*
 * Declares the graph that fills the login, registration, password-reset and profile fragments,
 * joining UserModule and ContextModule with what AppComponent exposes. Bindings marked @Context
 * are shared for the life of one component instance, and each fragment hands itself to its own
 * inject overload.
 */
package gov.norrerix.it.learningenglish.injector.components;

import dagger.Component;

import gov.norrerix.it.learningenglish.fragment.UserLoginFragment;
import gov.norrerix.it.learningenglish.fragment.UserProfileFragment;
import gov.norrerix.it.learningenglish.fragment.UserRegisterFragment;
import gov.norrerix.it.learningenglish.fragment.UserResetPasswordFragment;
import gov.norrerix.it.learningenglish.injector.Context;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.UserModule;
import gov.norrerix.it.model.repository.FileRepository;
import gov.norrerix.it.model.repository.InformationRepository;
import gov.norrerix.it.model.repository.UserRepository;

@Context
@Component(modules = {UserModule.class, ContextModule.class}, dependencies = {AppComponent.class})
public interface UserComponent {

  void inject(UserLoginFragment fragment);

  void inject(UserRegisterFragment fragment);

  void inject(UserResetPasswordFragment fragment);

  void inject(UserProfileFragment fragment);

  // These three provision methods give holders of the component direct access to the repositories;
  // in AppModule all three are bound to the same RestDataSource.
  UserRepository userRepository();

  InformationRepository informationRepository();

  FileRepository fileRepository();
}
