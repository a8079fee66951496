// Replacement for the app's own purchase-ack server (https://billing.example in the first commit; the app reads it
// from the setting R.string.billing_server_base_url, default http://localhost:8091), which can't be had.
// It answers POST /api/v1/android/ack, the one call PurchaseAckThread makes: a form of modetype, data
// (Base64 AES of the purchase's original JSON from Play), pkg and version. The answer is HTTP 200 with
// Base64 AES of {"code":<int>,"data":"<text>"}, judged from the request alone:
// 2 when data does not decrypt to JSON or pkg is not the purchase's packageName; 1 when the purchase is not
// bought (purchaseState other than 0) or has no token, or is bought but does not renew; 0 with its orderId when it
// is bought and renews (a live subscription). Like the billing stand-in it answers unpaid: no purchase counts as
// bought (code 1) until a test calls setPaid(true). Started by the test that runs the job: new PurchaseAckServer(8091, key).
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PurchaseAckServer {

    private final HttpServer server;
    private final String keyMaterial;
    private volatile boolean paid;

    /** Listens on localhost:port (0 = any free port); keyMaterial is the 32 characters the app encrypts with. */
    public PurchaseAckServer(int port, String keyMaterial) throws IOException {
        this.keyMaterial = keyMaterial;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/android/ack", this::ack);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Whether the store's records hold the purchases sent (false: every purchase is answered unpaid). */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    private void ack(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            JSONObject answer;
            try {
                answer = judge(new JSONObject(ServerCipher.decrypt(keyMaterial, form.getOrDefault("data", ""))),
                        form.get("pkg"));
            } catch (Exception e) {
                answer = answer(2, "data does not decrypt to a purchase");
            }
            byte[] reply = ServerCipher.encrypt(keyMaterial, answer.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private JSONObject judge(JSONObject purchase, String pkg) throws Exception {
        if (!purchase.optString("packageName").equals(pkg)) {
            return answer(2, "package does not match the purchase");
        }
        String token = purchase.optString("purchaseToken", purchase.optString("token"));
        if (!paid || purchase.optInt("purchaseState", 0) != 0 || token.isEmpty()) {
            return answer(1, "not purchased");
        }
        if (!purchase.optBoolean("autoRenewing")) {
            return answer(1, "not renewing");
        }
        return answer(0, purchase.optString("orderId"));
    }

    private static JSONObject answer(int code, String data) throws Exception {
        return new JSONObject().put("code", code).put("data", data);
    }
}
