/*
 * Pairs a request and response code, held by FacebookResponse, with an array of friend profiles
 * that getFriends() returns as the same reference it was given.
 */
package com.talriro.androiddynamite;

/**
 * Facebook response holding the user's friends.
 */
public class FacebookFriendResponse extends FacebookResponse {

    private UserProfile[] friends;

    public FacebookFriendResponse(FacebookGraphAPIRequest request, int responseCode, UserProfile[] friends) {
        super(request, responseCode);
        this.friends = friends;
    }

    public UserProfile[] getFriends() {
        return friends;
    }
}
