package gov.norrerix.it.learningenglish.vo;

import gov.norrerix.it.model.entities.User;

/**
 * The Graph "me" fields that UserLoginFragment asks for.
 */
public class FacebookUser {
    private String id;
    private String first_name;
    private String last_name;
    /**
     * "MM/dd/yyyy"
     */
    private String birthday;
    /**
     * "male" or "female"
     */
    private String gender;
    private String email;

    /**
     * The user for a Facebook social login, with the app's dob ("d-M-yyyy") and GENDER forms.
     */
    public User toUser() {
        User user = new User();
        user.setId_social(id);
        user.setRegister_type("facebook");
        user.setFirst_name(first_name);
        user.setLast_name(last_name);
        user.setEmail(email);
        user.setGender("male".equals(gender) ? GENDER.MALE : "female".equals(gender) ? GENDER.FEMALE : null);
        String[] date = birthday == null ? new String[0] : birthday.split("/");
        if (date.length == 3) {
            user.setDob(Integer.parseInt(date[1]) + "-" + Integer.parseInt(date[0]) + "-" + date[2]);
        }
        return user;
    }
}
