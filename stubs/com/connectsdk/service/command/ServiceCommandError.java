// Stand-in for com.connectsdk.service.command.ServiceCommandError (connectsdk is not served here):
// the error handed to onError, with the TV's HTTP status (0 for a network failure) and message.
package com.connectsdk.service.command;

public class ServiceCommandError extends Exception {
    private final int code;

    public ServiceCommandError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
