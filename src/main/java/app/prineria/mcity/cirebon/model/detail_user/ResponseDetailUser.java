/*
 * The user record for a token; every field but id can be changed through a setter after creation.
 */
package app.prineria.mcity.cirebon.model.detail_user;

/**
 * The user the API answers for a token.
 */
public class ResponseDetailUser {
    /**
     * No setter, so id keeps whatever value the object was created with.
     */
    private String id;
    private String username;
    private String name;
    private String email;
    private String phoneNumber;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
