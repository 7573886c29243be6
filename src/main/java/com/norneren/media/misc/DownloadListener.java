/*
 * Callbacks a download reports to: start, string result on completion, or failure.
 */
package com.norneren.media.misc;

public interface DownloadListener {
    void onCompleted(String result);
    void onFailed(Exception e);
    void onStart();
}
