/*
 * No-op IWcrmClient: both initializers and trackEvent discard their arguments, and
 * createNewParams() and the static factory both return null, so params obtained from this client
 * and passed to trackEvent are null.
 */
package com.talriro.androiddynamite;

public class EmptyWcrmClient implements IWcrmClient {

    public static IWcrmClient getWcrmClient() {
        
        return null;
    }

    public IWcrmParams createNewParams() {
        
        return null;
    }

    public void initializeWithFbParameters(String wcrm_pidKey, String wcrm_pidValue,
            String facebookID, int appID, int locale) {
        
        
    }

    public void initializeWithFbUserId(String facebookID, int appID, int locale) {
        
        
    }

    public void trackEvent(String eventName, String eventParameters, String data, IWcrmParams params) {
        
        
    }
}
