package com.gallarex.booker.beans;

/**
 * Answer of the device registration. SplashObserver only logs it.
 */
public class RegisterResult {
    public int code;
    public String msg;

    public RegisterResult() {
    }

    @Override
    public String toString() {
        return "RegisterResult{code=" + code + ", msg=" + msg + "}";
    }
}
