// Stand-in for the Facebook SDK's FacebookException (sign-in is not rebuilt): only named by onError.
package com.facebook;

public class FacebookException extends RuntimeException {
}
