package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (stubs/): no ad service is reached. */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
