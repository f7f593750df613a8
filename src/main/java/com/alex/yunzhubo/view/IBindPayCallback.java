/*
 * Callback contract for a bind request in which only the error method carries details: a message
 * and a boxed Integer code that may be null.
 */
package com.alex.yunzhubo.view;

public interface IBindPayCallback {
    void onLoadedError(String msg, Integer code);
    void onLoadedEmpty();
    void onBindResult();
}
