/*
 * Holds a user account that screens pass to each other as a Parcel. id_user has no setter, so in
 * this class only the Parcel constructor assigns it; every other way of building a User leaves it
 * at 0. getName joins the two name parts for display.
 */
package gov.norrerix.it.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user account; id_user 0 is the guest. The whole object is the body of login/social, register
 * and edit requests.
 */
public class User implements Parcelable {
    private int id_user;
    private String id_social;
    /**
     * "email", "facebook" or "gplus".
     */
    private String register_type;
    private String email;
    /**
     * Has a setter but no getter. It is still written to the parcel, so it travels with the object
     * between screens.
     */
    private String password;
    private String first_name;
    private String last_name;
    /**
     * "d-M-yyyy".
     */
    private String dob;
    private String gender;
    private String avatar;

    public User() {
    }

    /**
     * Fills only the names and the e-mail. id_user stays 0 and every other field stays null.
     */
    public User(String first_name, String last_name, String email) {
        this.first_name = first_name;
        this.last_name = last_name;
        this.email = email;
    }

    public int getId_user() {
        return id_user;
    }

    public String getId_social() {
        return id_social;
    }

    public void setId_social(String id_social) {
        this.id_social = id_social;
    }

    public String getRegister_type() {
        return register_type;
    }

    public void setRegister_type(String register_type) {
        this.register_type = register_type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * First and last name, e.g. "Guest" for the guest.
     */
    public String getName() {
        // For "Dara" and "Sok" this gives "Dara Sok". With an empty last name, trim drops the
        // trailing space and the result is just the first name.
        return (first_name + " " + last_name).trim();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten values, one int and then nine strings, in the order the Parcel constructor
        // reads them.
        dest.writeInt(this.id_user);
        dest.writeString(this.id_social);
        dest.writeString(this.register_type);
        dest.writeString(this.email);
        dest.writeString(this.password);
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeString(this.dob);
        dest.writeString(this.gender);
        dest.writeString(this.avatar);
    }

    /**
     * Must stay in step with writeToParcel. Inserting a field in one method but not the other
     * would shift every later string by one.
     */
    protected User(Parcel in) {
        this.id_user = in.readInt();
        this.id_social = in.readString();
        this.register_type = in.readString();
        this.email = in.readString();
        this.password = in.readString();
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.dob = in.readString();
        this.gender = in.readString();
        this.avatar = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
