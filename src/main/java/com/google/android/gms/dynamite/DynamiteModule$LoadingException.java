package com.google.android.gms.dynamite;

import r2.a_2;

public class DynamiteModule$LoadingException extends Exception {

    // The a_2 argument only tells the constructors apart and is not stored.
    public DynamiteModule$LoadingException(String message, a_2 cause) {
        // No cause is set, so getCause() stays null unless initCause is called.
        super(message);
    }

    public DynamiteModule$LoadingException(String message, Throwable cause, a_2 origin) {
        // The origin is dropped here too.
        super(message, cause);
    }
}
