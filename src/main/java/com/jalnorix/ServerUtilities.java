/*
 * Sends regId and mobile as query parameters to SERVER_URL. An empty response counts as failure.
 * Any other response marks the device registered in GCMRegistrar. Either outcome is broadcast
 * through displayMessage.
 */
package com.jalnorix;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;
import com.jalnorix.helper.ServiceHandler;

/**
 * Sends the push registration id to the school's server.
 */
public final class ServerUtilities {

    static void register(Context context, String mobile, String regId) {
        String url = CommonUtilities.SERVER_URL + "?regId=" + regId + "&mobile=" + mobile;
        // The response is compared to "" without a null check, so this relies on makeServiceCall
        // returning a non-null string.
        String response = new ServiceHandler().makeServiceCall(url, 1);
        if (response.equals("")) {
            CommonUtilities.displayMessage(context, "Could not register the device on the server");
        } else {
            GCMRegistrar.setRegisteredOnServer(context, true);
            CommonUtilities.displayMessage(context, "Device registered on the server");
        }
    }
}
