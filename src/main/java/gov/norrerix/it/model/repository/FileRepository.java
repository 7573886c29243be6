package gov.norrerix.it.model.repository;

import gov.norrerix.it.model.entities.ServerFile;

import rx.Observable;

/**
 * Uploads a local file by path and returns the server's file record.
 */
public interface FileRepository {
    /**
     * upload file
     *
     * @param filePath the path of file
     * @return info of file
     */
    Observable<ServerFile> upload(String filePath);
}
