// Stand-in for the Facebook SDK's GraphResponse (sign-in is not rebuilt): only passed to the callback.
package com.facebook;

public class GraphResponse {
}
