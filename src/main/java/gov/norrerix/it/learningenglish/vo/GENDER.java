/*
 * Restricts String parameters, through lint checks, to the two gender labels below.
 */
package gov.norrerix.it.learningenglish.vo;

import android.support.annotation.StringDef;

@StringDef({GENDER.FEMALE, GENDER.MALE})
public @interface GENDER {
    String FEMALE = "Female";

    String MALE = "Male";
}
