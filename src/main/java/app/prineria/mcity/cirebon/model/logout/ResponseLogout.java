/*
 * Holds only a private message field and offers no accessor for it.
 */
package app.prineria.mcity.cirebon.model.logout;

/**
 * The API's answer to a logout.
 */
public class ResponseLogout {
    private String message;
}
