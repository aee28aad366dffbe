/*
 * Callback that slider and match-list taps use to pass on a stream's url.
 */
package com.pelvetra.hesgoaluser.adapters;

public interface PlayerInterface {

    void onClick(String url);
}
