/*
 * Holds a user's code, token and ts strings as public fields.
 */
package com.solnenix.player.user;

public class User {
    public String code;
    public String token;
    public String ts;
}
