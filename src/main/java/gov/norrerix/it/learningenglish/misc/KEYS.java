/*
 * Shared-preference names and keys, each prefixed with the package name.
 */
package gov.norrerix.it.learningenglish.misc;

public interface KEYS {

    String PACKAGE = "gov.norrerix.it.learningenglish";
    /**
     * There is no dot before "PREF", unlike the other keys.
     */
    String PREF_NAME = PACKAGE + "PREF";
    /**
     * 0 equals Android's Context.MODE_PRIVATE.
     */
    int PREF_MODE = 0;
    String LOGIN_USER = PACKAGE + ".login_user";
    String GRADE = PACKAGE + ".grade";

    String DEFAULT_LOCALE = PACKAGE + ".default_locale";

}
