/*
 * Result callback for one request: onSuccess gets the parsed body and onError gets the cause.
 * NetworkCall calls one of them for each request.
 */
package com.pelvetra.hesgoaluser.network;

public interface ResponseCallback<T> {

    void onSuccess(T t);

    void onError(Throwable error);
}
