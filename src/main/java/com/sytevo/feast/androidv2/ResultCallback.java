/*
 * Result of a dialog flow: either cancelled, or finished with a success flag.
 */
package com.sytevo.feast.androidv2;

public interface ResultCallback {
    public void onCancel();

    public void onFinished(boolean success);
}
