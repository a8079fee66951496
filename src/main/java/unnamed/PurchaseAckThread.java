/*
 * Sends a purchase acknowledgement to the billing server on its own thread and reports the outcome
 * through PurchaseAckListener.onResult. It POSTs form data holding the purchase field a, encrypted
 * by AppUtils3.encryptString, together with the package name and version code. On HTTP 200 it
 * decrypts the body with AppUtils3.decryptString and passes that JSON's "code" and "data" to the
 * callback. Any other status is reported with "Network error", and any exception is reported as
 * code 12 with its message. Because this is a Thread, calling start() keeps the network call off
 * the caller's thread, while calling run() directly would block the caller.
 */
package unnamed;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.R;

public final class PurchaseAckThread extends Thread {
    public final Context context;
    public final Purchase purchase;
    public final PurchaseAckListener callback;

    public PurchaseAckThread(Context c, Purchase purchase, PurchaseAckListener callback) {
        super();
        this.context = c;
        this.purchase = purchase;
        this.callback = callback;
    }

    @Override
    public void run() {
        PurchaseAckListener cb = callback;
        HttpURLConnection connection = null;
        OutputStream os = null;
        BufferedReader br = null;
        InputStreamReader isr = null;
        try {
            URL url = new URL(context.getString(R.string.billing_server_base_url) + "/api/v1/android/ack");
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Charset", "utf-8");

            // If getPackageInfo fails here, it throws, and the catch below reports code 12.
            String str = "modetype=1&data=" + URLEncoder.encode(AppUtils3.encryptString(context, purchase.a), "UTF-8")
                    + "&pkg="
                    + context.getPackageName()
                    + "&version=" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            connection.setRequestMethod("POST");
            os = connection.getOutputStream();
            // getBytes() with no argument encodes the form body in the platform default charset.
            os.write(str.toString().getBytes());
            os.flush();
            // Calling getResponseCode again returns the status already received rather than making
            // a second request.
            AdLogger.getInstance().log("getResponseCode:" + connection.getResponseCode());
            if (200 == connection.getResponseCode()) {
                isr = new InputStreamReader(connection.getInputStream());
                br = new BufferedReader(isr, 2048);
                StringBuffer sb = new StringBuffer();
                String buffer;
                while ((buffer = br.readLine()) != null) {
                    sb.append(buffer);
                }
                String result2 = AppUtils3.decryptString(context, sb.toString());
                AdLogger.getInstance().log("response:" + result2);
                JSONObject json = new JSONObject(result2);
                // optInt returns 0 and optString returns "" when the key is missing from the
                // decrypted JSON.
                cb.onResult(json.optInt("code"), json.optString("data"));
            } else {
                cb.onResult(connection.getResponseCode(), "Network error");
            }
        } catch (Throwable e) {
            AdLogger.getInstance().logError(e);
            // e.getMessage() can be null, so the callback must accept a null message.
            cb.onResult(12, e.getMessage());
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
            } catch (IOException e) {
                cb.onResult(12, e.getMessage());
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
