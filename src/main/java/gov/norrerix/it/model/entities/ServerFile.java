package gov.norrerix.it.model.entities;

/**
 * An uploaded file; path is its address on the server.
 */
public class ServerFile {
    private String path;

    public String getPath() {
        return path;
    }
}
