/*
 * No-op IHTTPConnection: requests are dropped, the listener is ignored, and the static factory
 * returns null.
 */
package com.talriro.androiddynamite;

public class EmptyHTTPConnection implements IHTTPConnection {

    public static IHTTPConnection getHTTPConnection() {
        
        return null;
    }

    public void sendRequest(HTTPRequest request) {

    }

    public void setResponseListener(IHTTPResponseListener responseListener) {

    }
}
