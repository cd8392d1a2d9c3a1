package com.facebook;

/** Stand-in for the Facebook SDK's result callback: a(result) on success, onCancel, onError. */
public interface FacebookCallback<T> {
    void a(T result);

    void onCancel();

    void onError();
}
