/*
 * Gson-mapped account form fields, including password entries; only the authentication token has a
 * reader.
 */
package co.gallara.datamodel.model.account;

public class Profile {
    private String user_email;
    private String password;
    private String current_password;
    private String confirm_password;
    private String first_name;
    private String last_name;
    private String phone_number;
    private String gender;

    private String authentication_token;

    public String getAuthenticationToken() { return authentication_token; }
}
