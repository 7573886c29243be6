/*
 * A single callback with no arguments, signalling that rendering has finished.
 */
package com.norneren.core.listener;

public interface OnFinishRenderingListener {

    void onReady();
}
