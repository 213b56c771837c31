/*
 * Login response with no fields of its own; the two static strings name the failure and success
 * outcomes.
 */
package com.talriro.androiddynamite;

public class FacebookLoginResponse extends FacebookResponse {

    //login state - failure or sucess
    public static String LOGIN_FAILURE = "login_failure";
    public static String LOGIN_SUCESS = "login_success";
    
    public FacebookLoginResponse(FacebookGraphAPIRequest request, int responseCode) {
        super(request, responseCode);
    }

}
