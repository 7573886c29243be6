/*
 * Restricts String parameters, through lint checks, to the three login methods' values listed
 * below.
 */
package gov.norrerix.it.model.repository;

import android.support.annotation.StringDef;

@StringDef({LOGIN_TYPE.EMAIL, LOGIN_TYPE.FACEBOOK, LOGIN_TYPE.GOOGLE_PLUS})
public @interface LOGIN_TYPE {
    String EMAIL = "email";

    String FACEBOOK = "facebook";

    String GOOGLE_PLUS = "gplus";
}
