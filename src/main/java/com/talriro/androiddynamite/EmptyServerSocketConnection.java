/*
 * No-op IServerSocketConnection: connect and disconnect do nothing, no message is ever available,
 * sends return false, and the static factory returns null.
 */
package com.talriro.androiddynamite;

public class EmptyServerSocketConnection implements IServerSocketConnection {

    public static IServerSocketConnection getServerSocketConnection() {
        return null;
    }

    public void connect(String ipAddress, int port) {
        
    }

    public void disconnect() {
        
    }

    public int getConnectionState() {
        // -1 is the only state reported, whatever connect() was called with.
        return -1;
    }

    public ServerSocketMessage getMessage() {
        return null;
    }

    public boolean isMessageAvailable() {
        return false;
    }

    public boolean sendMessage(ServerSocketMessage message) {
        return false;
    }

   
}
