/*
 * Restricts int parameters, through lint checks, to the small or full screen values.
 */
package gov.norrerix.it.learningenglish.vo;

import android.support.annotation.IntDef;

@IntDef({SCREEN_TYPE.SMALL, SCREEN_TYPE.FULL})
public @interface SCREEN_TYPE {
    int SMALL = 1;

    int FULL = 2;
}
