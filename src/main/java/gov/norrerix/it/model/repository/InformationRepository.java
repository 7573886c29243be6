package gov.norrerix.it.model.repository;

import gov.norrerix.it.model.entities.Information;

import rx.Observable;

/**
 * Static text pages: about us, and terms and conditions.
 */
public interface InformationRepository {
    /**
     * get the about us
     *
     * @return the about us
     */
    Observable<Information> getAboutUs();

    /**
     * get the Terms and Condition
     *
     * @return the Terms and Condition
     */
    Observable<Information> getTermAndConditions();
}
