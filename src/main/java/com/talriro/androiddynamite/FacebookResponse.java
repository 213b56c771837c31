/*
 * Holds the request that a Facebook reply answers and its response code, as protected fields for
 * subclasses to read.
 */
package com.talriro.androiddynamite;

/**
 * Base of the Facebook responses: the request that was answered and the response code.
 */
public class FacebookResponse
{
    protected FacebookGraphAPIRequest request;
    protected int responseCode;

    public FacebookResponse(FacebookGraphAPIRequest request, int responseCode)
    {
        this.request = request;
        this.responseCode = responseCode;
    }
}
