// Stand-in for com.connectsdk.service.sessions.LaunchSession (connectsdk is not served here): names
// one image or media session on the TV so that closeMedia closes that one only.
package com.connectsdk.service.sessions;

public class LaunchSession {
    private final String sessionId;

    public LaunchSession(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
