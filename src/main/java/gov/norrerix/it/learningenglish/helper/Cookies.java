/*
 * Wraps the app's private SharedPreferences file to keep the UI locale, the logged-in user and the
 * selected grade, with objects stored as Gson JSON. Every instance reads and writes the same named
 * file, so instances made by separate newInstance calls see each other's writes.
 */
package gov.norrerix.it.learningenglish.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.misc.KEYS;
import gov.norrerix.it.learningenglish.misc.Locale;
import gov.norrerix.it.model.entities.Grade;
import gov.norrerix.it.model.entities.User;

public class Cookies implements KEYS {
  private Context context = null;
  private SharedPreferences preferences = null;

  private Cookies(Context context) {
    this.context = context;
    this.preferences =
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
  }

  /**
   * Creates a new wrapper on each call; no instance is cached.
   */
  public static Cookies newInstance(Context context) {
    return new Cookies(context);
  }

  public String getDefaultLocale() {
    return getPreferences().getString(DEFAULT_LOCALE, Locale.KHMER);
  }

  private SharedPreferences getPreferences() {
    return preferences;
  }

  public void setDefaultLocale(@Locale String l) {
    getEditor().putString(DEFAULT_LOCALE, l).apply();
  }

  private SharedPreferences.Editor getEditor() {
    return preferences.edit();
  }

  public User getLoginUser() {
    String user = getPreferences().getString(LOGIN_USER, "none");
    // The "none" default marks that no user is stored and yields a guest User instead of null.
    return user.equalsIgnoreCase("none") ? new User("Guest", "", "Email")
            : new Gson().fromJson(user, User.class);
  }

  public void setLoginUser(User user) {
    getEditor().putString(LOGIN_USER, new Gson().toJson(user)).apply();
  }

  public void logoutUser() {
    getEditor().remove(LOGIN_USER).apply();
  }

  public boolean isLogin() {
    // Logged in means the stored user's id is positive; logoutUser removes the JSON, so afterwards
    // the guest is returned.
    return getLoginUser().getId_user() > 0;
  }

  public void setGrade(Grade grade) {
    String json = new Gson().toJson(grade);
    getEditor().putString(GRADE, json).apply();
  }

  public Grade getGrade() {
    String json = getPreferences().getString(GRADE, null);
    Grade grade;
    // With no grade saved, a placeholder with id -1 and the all-grades label is returned instead
    // of null.
    if (json == null) {
      grade = new Grade();
      grade.setColor("#E65100");
      grade.setId_grade(-1);
      grade.setName(context.getString(R.string.label_all_grades));
    } else {
      grade = new Gson().fromJson(json, Grade.class);
    }
    return grade;
  }
}
