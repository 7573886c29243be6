/*
 * Restricts String parameters, through lint checks, to the three material type names listed below.
 */
package gov.norrerix.it.model.repository;

import android.support.annotation.StringDef;

@StringDef({MATERIAL_TYPE.AUDIO, MATERIAL_TYPE.VIDEO, MATERIAL_TYPE.DOCUMENT})
public @interface MATERIAL_TYPE {
    String AUDIO = "Audio";

    String VIDEO = "Video";

    String DOCUMENT = "Document";
}
