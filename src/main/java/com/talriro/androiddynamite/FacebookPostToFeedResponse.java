package com.talriro.androiddynamite;

/**
 * Facebook response to a post to feed request.
 */
public class FacebookPostToFeedResponse extends FacebookResponse {

   
    /**
     * Adds nothing; the outcome is the response code held by the parent.
     */
    public FacebookPostToFeedResponse(FacebookGraphAPIRequest request, int responseCode) {
        super(request, responseCode);
    }

}
