// Replacement for the app's own food-analysis API (com.elrivel.foodanalyzer; base URL = ApiConfig.baseUrl, the
// setting prefs "food_api"/"base_url", default R.string.food_api_base_url = http://localhost:8765), which can't be had.
// It answers the calls BarcodeTaskService lists, each a multipart form of pkg, modetype, version and data =
// MediaIdentity.encryptString(key, json), with {"code","message","data"} (200 = done; 404 = not found; 400 = bad
// request), data in the shape FoodAnalysisResult.fromJson / ProfileUtils.parseFoodItem read:
//   /api/v1/get-upload-url {fileName}       -> {upload_url, file_url}, both /api/s3/testkey?key=<fileName> here
//   PUT /api/s3/testkey?key=<fileName>      -> keeps the upload's size
//   /api/v1/food/push {task_id, image_url | barcode} -> a new food id (a photo must have been uploaded)
//   /api/v1/food/get-ingredients {food_id}  -> recognising food in a photo is beyond this server: one ingredient
//                                              "Food", 100 g, zero nutrients
//   /api/v1/food/push-ingredients {food_id, ingredients} -> keeps them (under the food's barcode too, if it has one)
//   /api/v1/food/get-nutrients {food_id}    -> the pushed ingredients with their nutrients summed
//   /api/v1/barcode/get-nutrients {food_id} -> the ingredients last pushed for that barcode, else 404 not found
// food_id may be the food id or the task id the food was pushed with. Started by the test that runs the job:
// new FoodApiServer(0, key), then the "food_api" prefs' "base_url" = url().
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FoodApiServer {

    private static final String[] NUTRIENTS = {"Energy", "Carb", "Prot", "Fat", "Fiber"};

    private final HttpServer server;
    private final String keyMaterial;
    private final AtomicInteger lastId = new AtomicInteger();
    /** Pushed foods by food id and by task id: task_id, image_url or barcode, and the pushed ingredients. */
    private final Map<String, JSONObject> foods = new ConcurrentHashMap<>();
    /** Ingredients pushed for a barcode's food, by barcode. */
    private final Map<String, JSONArray> products = new ConcurrentHashMap<>();
    /** Sizes of the uploaded pictures, by file name. */
    private final Map<String, Integer> uploads = new ConcurrentHashMap<>();

    /** Listens on localhost:port (0 = any free port); keyMaterial is the 32 characters the app encrypts with. */
    public FoodApiServer(int port, String keyMaterial) throws IOException {
        this.keyMaterial = keyMaterial;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/api/s3/testkey")) {
                String query = exchange.getRequestURI().getRawQuery();
                byte[] body = exchange.getRequestBody().readAllBytes();
                boolean ok = "PUT".equals(exchange.getRequestMethod()) && query != null && query.startsWith("key=")
                        && body.length > 0;
                if (ok) {
                    uploads.put(URLDecoder.decode(query.substring(4), StandardCharsets.UTF_8), body.length);
                }
                exchange.sendResponseHeaders(ok ? 200 : 400, -1);
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            JSONObject request;
            try {
                request = new JSONObject(ServerCipher.decrypt(keyMaterial, formData(exchange)));
            } catch (Exception e) {
                reply(exchange, 400, "data does not decrypt", null);
                return;
            }
            answer(exchange, path, request);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private void answer(HttpExchange exchange, String path, JSONObject request) throws Exception {
        if (path.equals("/api/v1/get-upload-url")) {
            String fileName = request.optString("fileName");
            if (fileName.isEmpty()) {
                reply(exchange, 400, "fileName missing", null);
                return;
            }
            String target = base(exchange) + "/api/s3/testkey?key=" + URLEncoder.encode(fileName, StandardCharsets.UTF_8);
            reply(exchange, 200, "ok", new JSONObject().put("upload_url", target).put("file_url", target));
            return;
        }
        if (path.equals("/api/v1/food/push")) {
            String imageUrl = request.optString("image_url");
            String barcode = request.optString("barcode");
            int key = imageUrl.indexOf("key=");
            if (barcode.isEmpty() && (key < 0
                    || !uploads.containsKey(URLDecoder.decode(imageUrl.substring(key + 4), StandardCharsets.UTF_8)))) {
                reply(exchange, 400, "no barcode and no uploaded picture", null);
                return;
            }
            String foodId = "food_" + lastId.incrementAndGet();
            JSONObject food = new JSONObject().put("task_id", request.optString("task_id"))
                    .put("image_url", imageUrl).put("barcode", barcode);
            foods.put(foodId, food);
            if (!request.optString("task_id").isEmpty()) {
                foods.put(request.optString("task_id"), food);
            }
            reply(exchange, 200, "ok", foodId);
            return;
        }
        JSONObject food = foods.get(request.optString("food_id"));
        if (food == null) {
            reply(exchange, 404, "food not found", null);
        } else if (path.equals("/api/v1/food/get-ingredients")) {
            JSONObject nutrients = new JSONObject();
            for (String name : NUTRIENTS) {
                nutrients.put(name, 0);
            }
            JSONObject ingredient = new JSONObject().put("name", "Food").put("amount", 100).put("servings", 1)
                    .put("unit", "g").put("unit_show", "g").put("input_id", 1).put("energy", 0)
                    .put("nutrients", nutrients);
            reply(exchange, 200, "ok", result(new JSONArray().put(ingredient), false));
        } else if (path.equals("/api/v1/food/push-ingredients")) {
            JSONArray ingredients = request.optJSONArray("ingredients");
            if (ingredients == null || ingredients.length() == 0) {
                reply(exchange, 400, "no ingredients", null);
                return;
            }
            food.put("ingredients", ingredients);
            if (!food.optString("barcode").isEmpty()) {
                products.put(food.optString("barcode"), ingredients);
            }
            reply(exchange, 200, "ok", request.optString("food_id"));
        } else if (path.equals("/api/v1/food/get-nutrients")) {
            JSONArray ingredients = food.optJSONArray("ingredients");
            if (ingredients == null) {
                reply(exchange, 400, "no ingredients pushed for this food", null);
            } else {
                reply(exchange, 200, "ok", result(ingredients, true));
            }
        } else if (path.equals("/api/v1/barcode/get-nutrients")) {
            JSONArray ingredients = products.get(food.optString("barcode"));
            if (ingredients == null) {
                reply(exchange, 404, "barcode not found", null);
            } else {
                reply(exchange, 200, "ok", result(ingredients, true));
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
    }

    /** A FoodAnalysisResult's JSON: title, ingredients and, with nutrients, their sums per nutrient. */
    private static JSONObject result(JSONArray ingredients, boolean withNutrients) throws Exception {
        StringBuilder title = new StringBuilder();
        double[] totals = new double[NUTRIENTS.length];
        double amount = 0;
        String unit = ingredients.optJSONObject(0) != null ? ingredients.optJSONObject(0).optString("unit") : "";
        for (int i = 0; i < ingredients.length(); i++) {
            JSONObject item = ingredients.optJSONObject(i);
            if (item == null) {
                continue;
            }
            title.append(title.length() > 0 ? ", " : "").append(item.optString("name"));
            JSONObject nutrients = item.optJSONObject("nutrients");
            for (int n = 0; n < NUTRIENTS.length; n++) {
                totals[n] += nutrients != null && nutrients.has(NUTRIENTS[n]) ? nutrients.optDouble(NUTRIENTS[n], 0)
                        : n == 0 ? item.optDouble("energy", 0) : 0;
            }
            amount += item.optDouble("amount", 0);
            unit = unit.equals(item.optString("unit")) ? unit : "";
        }
        JSONObject result = new JSONObject().put("title", title.toString()).put("ingredients", ingredients);
        if (withNutrients) {
            JSONObject total = new JSONObject();
            JSONArray list = new JSONArray();
            for (int n = 0; n < NUTRIENTS.length; n++) {
                String itemUnit = n == 0 ? "kcal" : "g";
                JSONObject nutrient = new JSONObject().put("name", NUTRIENTS[n]).put("amount", totals[n])
                        .put("unit", itemUnit).put("unit_show", itemUnit);
                total.put(NUTRIENTS[n], nutrient);
                list.put(nutrient);
            }
            result.put("total_nutrients", total).put("nutrient_list", list);
            if (!unit.isEmpty()) {
                result.put("serving", new JSONObject().put("amount", amount).put("unit", unit).put("unit_show", unit));
            }
        }
        return result;
    }

    /** The "data" part of a multipart form body. */
    private static String formData(HttpExchange exchange) throws IOException {
        okhttp3.MediaType type = okhttp3.MediaType.parse(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) {
            return "";
        }
        try (okhttp3.MultipartReader reader = new okhttp3.MultipartReader(
                okio.Okio.buffer(okio.Okio.source(exchange.getRequestBody())), boundary)) {
            for (okhttp3.MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                if (String.valueOf(part.headers().get("Content-Disposition")).contains(" name=\"data\"")) {
                    return part.body().readUtf8();
                }
            }
        }
        return "";
    }

    private static String base(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "localhost:" + exchange.getLocalAddress().getPort());
    }

    private static void reply(HttpExchange exchange, int code, String message, Object data) throws Exception {
        JSONObject json = new JSONObject().put("code", code).put("message", message);
        if (data != null) {
            json.put("data", data);
        }
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
