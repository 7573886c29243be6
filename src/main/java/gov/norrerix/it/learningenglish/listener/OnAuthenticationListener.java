/*
 * Callbacks for the outcomes of sign-in, password reset and social login.
 */
package gov.norrerix.it.learningenglish.listener;

import gov.norrerix.it.model.entities.User;

public interface OnAuthenticationListener {

    void onSuccess(User user);

    void onResetPasswordSuccess();

    void onLoginWithSocialFailed(User user);
}
