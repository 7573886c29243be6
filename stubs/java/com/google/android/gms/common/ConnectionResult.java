// Stand-in for Play services' ConnectionResult (sign-in is not rebuilt): only named by the failure listener.
package com.google.android.gms.common;

public class ConnectionResult {
}
