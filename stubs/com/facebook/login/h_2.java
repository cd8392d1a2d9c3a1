package com.facebook.login;

/**
 * Plain type: a Facebook SDK login internal that only ClickDispatcher 5 names (its click calls i);
 * no served SDK has it, and nothing in the app creates one.
 */
public class h_2 {
    public void i() {
    }
}
