/*
 * Static checks over single form values that keep no state, so they may be called in any order;
 * only the password minimum is shared.
 */
package com.norneren.core.helper;

import android.util.Patterns;

/**
 * Checks of form fields. A null value fails every check.
 */
public final class ValidationHelper {

    private static final int MIN_PASSWORD_LENGTH = 6;

    private ValidationHelper() {
    }

    public static boolean validateEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean validatePwd(String pwd) {
        // Length counts chars and spaces: "abcdef" passes, "abcde" fails.
        return pwd != null && pwd.length() >= MIN_PASSWORD_LENGTH;
    }

    public static boolean validateConfirmPwd(String pwd, String confirmPwd) {
        // An empty password fails even when both fields are empty, so the confirmation cannot pass
        // before a password is typed.
        return pwd != null && !pwd.isEmpty() && pwd.equals(confirmPwd);
    }

    public static boolean validateName(String name) {
        return name != null && !name.trim().isEmpty();
    }
}
