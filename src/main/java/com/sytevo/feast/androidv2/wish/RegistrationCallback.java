/*
 * Receives MagicLenGCM registration results and may veto a newly issued id.
 */
package com.sytevo.feast.androidv2.wish;

public interface RegistrationCallback {
    void onRegistrationResult(boolean success, String registrationId);
    boolean validateRegistration(String registrationId);
}
