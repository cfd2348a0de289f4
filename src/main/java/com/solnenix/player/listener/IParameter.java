/*
 * A result code with a message; both fields are public and are passed to pay listeners.
 */
package com.solnenix.player.listener;

public class IParameter {
    public int code;
    public String message;

    public IParameter(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
