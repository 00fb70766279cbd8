/*
 * Callback receiving a non-empty response string from AllAPICall.
 */
package com.pelrinix.appemboss.util;

public interface onTaskComplete {
    public void onComplete(String result);
}
