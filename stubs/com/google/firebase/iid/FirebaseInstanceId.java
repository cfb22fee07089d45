// Plain stand-in for the push service's instance id: its token comes only from that service's own
// servers, which can't be had here.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId sInstance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return sInstance;
    }

    /** No token has been issued, as the push service answers before its servers have given one. */
    public String getToken() {
        return null;
    }
}
