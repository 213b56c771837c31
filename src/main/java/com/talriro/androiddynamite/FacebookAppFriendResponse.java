package com.talriro.androiddynamite;

/**
 * Facebook response holding the user's friends who use the application.
 */
public class FacebookAppFriendResponse extends FacebookResponse {
    //Holds UserProfiles of user's friend user's who has logged in
    //with application, recived from Facebook as a response to
    //getAppFriends() request
    private UserProfile[] appFriends;

    /**
     * The array is kept by reference and may be null; getFriends hands back that same array, so
     * caller changes show here.
     */
    public FacebookAppFriendResponse(FacebookGraphAPIRequest request, int responseCode, UserProfile[] friends) {
        super(request, responseCode);    
        this.appFriends = friends;
    }   
    
    public UserProfile[] getFriends() {
        return appFriends;
    }
}
