/*
 * No-op IFacebookConnection: login, friend queries, feed posts and listener registration do
 * nothing, so no response ever reaches a listener. getCurrentUser() returns null and
 * isAlreadyLoggedIn() false, and the static factory returns null.
 */
package com.talriro.androiddynamite;

public class EmptyFacebookConnection implements IFacebookConnection {

    public static IFacebookConnection getFacebookConnection(String appId, String permissions) {        
        return null;
    }

    public void getAppFriends() {
        
    }

    public UserProfile getCurrentUser() {
        return null;
    }

    public void getFriends() {
       
    }

    public boolean isAlreadyLoggedIn() {
        
        return false;
    }

    public void login() {
        
    }

    public void postToFeed(FacebookPost post) {
        
    }

    public void setFacebookResponseListener(IFacebookResponseListener responseListener) {
        
    }

}
