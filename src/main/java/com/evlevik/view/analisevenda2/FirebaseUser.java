/*
 * Exposes the device's Firebase instance ID token, possibly null before one is generated.
 */
package com.evlevik.view.analisevenda2;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseUser {

    public String getToken(){

        return FirebaseInstanceId.getInstance().getToken();
    }
}
