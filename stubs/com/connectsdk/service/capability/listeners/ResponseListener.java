// Stand-in for com.connectsdk.service.capability.listeners.ResponseListener (connectsdk is not
// served here). Both methods are called on the Android main looper.
package com.connectsdk.service.capability.listeners;

import com.connectsdk.service.command.ServiceCommandError;

public interface ResponseListener<T> {
    void onSuccess(T object);

    void onError(ServiceCommandError error);
}
