package tasks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network before the app tries the server.
 */
public class ConexaoInternet {

    private Context context;

    public ConexaoInternet(Context context) {
        this.context = context;
    }

    /**
     * True when the active network is connected. Without a ConnectivityManager or an active
     * network the answer is false.
     */
    public boolean isConnectingToInternet() {

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }

        return false;
    }
}
