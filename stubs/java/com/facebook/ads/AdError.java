// Stand-in for the Audience Network SDK, whose servers no run may reach: serves a plain placeholder banner.
package com.facebook.ads;

public class AdError {
    public String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
