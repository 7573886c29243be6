package gov.norrerix.it.model.entities;

/**
 * The server's answer text, also its error body.
 */
public class Message {
    private String message;

    public Message() {
    }

    public Message(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
