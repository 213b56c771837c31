/*
 * Pairs a request id with a connection string; both are set once in the constructor and, having no
 * setters, are only read back through the getters.
 */
package com.talriro.androiddynamite;

public class FacebookGraphAPIRequest {

    private String requestId;
    private String requestConnection; 

    public FacebookGraphAPIRequest(String requestId, String requestConnection) {
        this.requestId = requestId;
        this.requestConnection = requestConnection;        
    }

    public String getRequestConnection() {
        return requestConnection;
    }

    public String getRequestId() {
        return requestId;
    }

}
