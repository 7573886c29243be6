package gov.norrerix.it.model.repository;

import gov.norrerix.it.model.entities.Message;
import gov.norrerix.it.model.entities.User;

import rx.Observable;

/**
 * Account operations. Calls that return account data give a User, and status-only calls give a
 * Message. editUser, loginWithSocial and register send a whole User, while the login and password
 * calls take plain strings.
 */
public interface UserRepository {
    /**
     * get user by id
     *
     * @param userId the id
     * @return the user
     */
    Observable<User> getUserById(int userId);

    /**
     * edit the information of user
     *
     * @param userId the id of user
     * @param user   the info of user
     * @return the new user's info
     */
    Observable<User> editUser(int userId, User user);

    /**
     * login
     *
     * @param email    the email of user
     * @param password the password of user
     * @return the user
     */
    Observable<User> login(String email, String password);

    /**
     * login with social account
     *
     * @param user the info of User
     * @return the user
     */
    Observable<User> loginWithSocial(User user);

    /**
     * register
     *
     * @param user the info of User
     * @return the info of new user
     */
    Observable<User> register(User user);

    /**
     * change password
     *
     * @param userId the id of user
     * @param oldPwd the old password
     * @param newPwd the new password
     * @return the message
     */
    Observable<Message> changePassword(int userId, String oldPwd, String newPwd);

    /**
     * reset password
     *
     * @param email the email of user
     * @return message
     */
    Observable<Message> resetPassword(String email);

    /**
     * check a email existing
     *
     * @param email the email of user will be check
     * @return message
     */
    Observable<Message> checkEmail(String email);
}
