/*
 * Language code strings for English and Khmer.
 */
package gov.norrerix.it.learningenglish.misc;

public @interface Locale {

    String ENGLISH = "en";
    String KHMER = "km";

}
