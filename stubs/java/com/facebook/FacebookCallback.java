// Stand-in for the Facebook SDK's FacebookCallback (sign-in is not rebuilt): receives the login result.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
