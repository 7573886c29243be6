// Replacement for the app's REST server (a stand-in, for tests and the start): answers /api/v1/ as KizunaAPI declares it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Answers every KizunaAPI call from stubs/data/seed.json (or the folder named by the system property
 * "stubserver.data") and in-memory state: users, libraries, view counts and avatars. It also serves the
 * files the data links to under /files/ and the video-info service at /get_video_info.
 */
public class ReplacementServer {
    private static final Pattern NUMBER = Pattern.compile("(?<=^|/)-?\\d+(?=/|$)");
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final String base;
    private final Path files;
    private final JsonObject seed;
    private final Map<Integer, JsonObject> books = new LinkedHashMap<>();
    private final List<JsonObject> materials = new ArrayList<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<Integer, List<Integer>> libraries = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();

    /** A refusal: sent as {"message": ...} with its status code. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private ReplacementServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Path data = Paths.get(System.getProperty("stubserver.data", "stubs/data"));
        files = data.resolve("files").toAbsolutePath().normalize();
        seed = gson.fromJson(Files.readString(data.resolve("seed.json")).replace("{base}", base), JsonObject.class);
        for (JsonElement b : seed.getAsJsonArray("books"))
            books.put(num(b, "id_tag"), b.getAsJsonObject());
        seed.getAsJsonArray("materials").forEach(m -> materials.add(m.getAsJsonObject()));
        seed.getAsJsonArray("users").forEach(u -> users.add(u.getAsJsonObject()));
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("libraries").entrySet()) {
            List<Integer> held = new ArrayList<>();
            e.getValue().getAsJsonArray().forEach(id -> held.add(id.getAsInt()));
            libraries.put(Integer.parseInt(e.getKey()), held);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1 at the given port (0: any free one). */
    public static ReplacementServer start(int port) {
        try {
            return new ReplacementServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The origin to give the app, e.g. http://127.0.0.1:PORT */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/"))
                file(ex, path.substring(7));
            else if (path.equals("/get_video_info"))
                send(ex, 200, "application/x-www-form-urlencoded", videoInfo(query.get("video_id")).getBytes(StandardCharsets.UTF_8));
            else if (path.startsWith("/api/v1/"))
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(api(ex, path.substring(8), query, body)).getBytes(StandardCharsets.UTF_8));
            else
                throw new Refusal(404, "Not found: " + path);
        } catch (Refusal r) {
            send(ex, r.code, "application/json; charset=utf-8", gson.toJson(message(r.getMessage())).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(message(e.toString())).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object api(HttpExchange ex, String path, Map<String, String> q, byte[] body) {
        List<Integer> ids = new ArrayList<>();
        Matcher m = NUMBER.matcher(path);
        while (m.find())
            ids.add(Integer.parseInt(m.group()));
        String type = q.get("type");
        switch (ex.getRequestMethod() + " " + NUMBER.matcher(path).replaceAll("#")) {
            case "GET grades":
                return seed.get("grades");
            case "GET grades/#":
                return grade(ids.get(0));
            case "GET grades/#/courses":
                return filter(seed.getAsJsonArray("courses"), c -> num(c, "id_grade") == ids.get(0));
            case "GET courses":
                return seed.get("courses");
            case "GET grades/#/courses/#/materials":
                return page(q, materials(b -> num(b, "id_grade") == ids.get(0) && any(ids.get(1), num(b, "id_course")), type));
            case "GET courses/#/materials":
                return page(q, materials(b -> num(b, "id_course") == ids.get(0), null));
            case "GET material/books/#":
                return page(q, materials(b -> num(b, "id_tag") == ids.get(0), type));
            case "GET books":
                return page(q, filter(books.values(), b -> any(intOf(q, "id_grade"), num(b, "id_grade"))
                        && any(intOf(q, "id_course"), num(b, "id_course"))
                        && (type == null || !materials(x -> x == b, type).isEmpty())));
            case "GET materials/explore":
                return page(q, materials.stream().sorted(Comparator.comparing((JsonObject x) -> {
                    String[] d = str(x, "published_date").split("-");
                    return d[2] + d[1] + d[0];
                }).thenComparing(x -> num(x, "id_material")).reversed()).collect(Collectors.toList()));
            case "GET search":
                String key = q.getOrDefault("key", "").toLowerCase();
                return page(q, filter(materials, x -> str(x, "title").toLowerCase().contains(key)
                        || str(x, "desc").toLowerCase().contains(key)));
            case "GET materials/#":
                return material(ids.get(0));
            case "PUT materials/#":
                JsonObject viewed = material(ids.get(0));
                viewed.addProperty("view", num(viewed, "view") + intOf(form(body), "view"));
                return viewed;
            case "GET related-materials/#":
                JsonObject of = material(ids.get(0));
                JsonObject book = books.get(num(of, "id_tag"));
                return page(q, materials(b -> b == book || num(b, "id_course") == num(book, "id_course"), null).stream()
                        .filter(x -> x != of).collect(Collectors.toList()));
            case "GET about-us":
                return text(str(seed, "about_us"));
            case "GET term-and-condition":
                return text(str(seed, "terms"));
            case "GET users/#":
                return out(user(ids.get(0)));
            case "PUT users/#":
                JsonObject edited = user(ids.get(0));
                json(body).entrySet().stream().filter(e -> List.of("first_name", "last_name", "dob", "gender", "avatar").contains(e.getKey()))
                        .forEach(e -> edited.add(e.getKey(), e.getValue()));
                return out(edited);
            case "PUT users/#/change-password":
                Map<String, String> pwd = form(body);
                JsonObject changing = user(ids.get(0));
                if (!pwd.getOrDefault("old_psd", "").equals(str(changing, "password")))
                    throw new Refusal(403, "The old password is not correct");
                changing.addProperty("password", pwd.get("new_psd"));
                return message("Your password has been changed");
            case "POST login":
                Map<String, String> login = form(body);
                return out(users.stream().filter(u -> str(u, "email").equalsIgnoreCase(login.getOrDefault("username", ""))
                        && str(u, "password").equals(login.getOrDefault("password", "")) && !str(u, "password").isEmpty())
                        .findFirst().orElseThrow(() -> new Refusal(401, "Wrong e-mail or password")));
            case "POST login/social":
                JsonObject social = json(body);
                return out(users.stream().filter(u -> str(u, "register_type").equals(str(social, "register_type"))
                        && str(u, "id_social").equals(str(social, "id_social")) && !str(u, "id_social").isEmpty())
                        .findFirst().orElseThrow(() -> new Refusal(404, "This account is not registered yet")));
            case "POST register":
                JsonObject user = json(body);
                if (byEmail(str(user, "email")) != null)
                    throw new Refusal(409, "The e-mail " + str(user, "email") + " is already registered");
                user.addProperty("id_user", users.stream().mapToInt(u -> num(u, "id_user")).max().orElse(0) + 1);
                user.remove("name");
                users.add(user);
                return out(user);
            case "POST register/forgot-password":
                String email = form(body).getOrDefault("email", "");
                if (byEmail(email) == null)
                    throw new Refusal(404, "No account uses the e-mail " + email);
                return message("A link to reset your password has been sent to " + email);
            case "POST register/confirm-email-exists":
                return message(byEmail(form(body).getOrDefault("email", "")) != null ? "exists" : "available");
            case "POST user/upload-avatar":
                return upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
            case "GET users/#/libraries/grades":
                List<Integer> held = library(ids.get(0)).stream().map(i -> num(books.get(num(material(i), "id_tag")), "id_grade"))
                        .collect(Collectors.toList());
                return filter(seed.getAsJsonArray("grades"), g -> held.contains(num(g, "id_grade")));
            case "GET users/#/libraries":
                return page(q, library(ids.get(0)).stream().map(this::material).filter(x -> (type == null || type.equals(str(x, "type")))
                        && any(intOf(q, "id_grade"), num(books.get(num(x, "id_tag")), "id_grade"))).collect(Collectors.toList()));
            case "POST users/#/libraries":
                List<Integer> adding = library(ids.get(0));
                int added = num(material(intOf(form(body), "id_material")), "id_material");
                if (adding.contains(added))
                    return message("The material is already in your library");
                adding.add(added);
                return message("Added to your library");
            case "DELETE users/#/libraries/material/#":
                if (!library(ids.get(0)).remove(ids.get(1)))
                    throw new Refusal(404, "The material is not in your library");
                return message("Removed from your library");
            default:
                throw new Refusal(404, "Not found: " + ex.getRequestMethod() + " /api/v1/" + path);
        }
    }

    // ----------------------------- data -----------------------------

    private JsonObject grade(int id) {
        return filter(seed.getAsJsonArray("grades"), g -> num(g, "id_grade") == id).stream().findFirst()
                .orElseThrow(() -> new Refusal(404, "No grade " + id));
    }

    private JsonObject material(int id) {
        return materials.stream().filter(x -> num(x, "id_material") == id).findFirst()
                .orElseThrow(() -> new Refusal(404, "No material " + id));
    }

    /** The materials whose book passes the test, of the given type (null: any). */
    private List<JsonObject> materials(Predicate<JsonObject> book, String type) {
        return filter(materials, x -> book.test(books.get(num(x, "id_tag"))) && (type == null || type.equals(str(x, "type"))));
    }

    private JsonObject user(int id) {
        return users.stream().filter(u -> num(u, "id_user") == id).findFirst()
                .orElseThrow(() -> new Refusal(404, "No user " + id));
    }

    private JsonObject byEmail(String email) {
        return users.stream().filter(u -> !email.isEmpty() && str(u, "email").equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private List<Integer> library(int userId) {
        return libraries.computeIfAbsent(num(user(userId), "id_user"), k -> new ArrayList<>());
    }

    /** The user as sent back: without its password. */
    private static JsonObject out(JsonObject user) {
        JsonObject copy = new JsonObject();
        user.entrySet().stream().filter(e -> !e.getKey().equals("password")).forEach(e -> copy.add(e.getKey(), e.getValue()));
        return copy;
    }

    private ServerFile upload(String contentType, byte[] body) {
        byte[] boundary = ("--" + contentType.replaceFirst(".*boundary=\"?([^\";]+).*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(body, boundary, 0); at >= 0; ) {
            int next = indexOf(body, boundary, at + boundary.length);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            if (next < 0 || head < 0 || head > next)
                break;
            String headers = new String(body, at, head - at, StandardCharsets.UTF_8);
            if (headers.matches("(?s).*name=\"avatar\".*")) {
                String name = avatars.size() + 1 + "-" + headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*|(?s).*", "$1").replaceAll("[^\\w.-]", "_");
                avatars.put("avatars/" + name, Arrays.copyOfRange(body, head + 4, next - 2));
                return new ServerFile(base + "/files/avatars/" + name);
            }
            at = next;
        }
        throw new Refusal(400, "No avatar part in the upload");
    }

    private String videoInfo(String id) {
        JsonElement file = id == null ? null : seed.getAsJsonObject("videos").get(id);
        if (file == null)
            return "status=fail&reason=" + enc("This video is unavailable: " + id);
        return "status=ok&url_encoded_fmt_stream_map=" + enc("itag=18&type=" + enc("video/mp4") + "&url=" + enc(base + "/files/" + file.getAsString()));
    }

    private void file(HttpExchange ex, String name) throws IOException {
        byte[] bytes = avatars.get(name);
        Path f = files.resolve(name).normalize();
        if (bytes == null && f.startsWith(files) && Files.isRegularFile(f))
            bytes = Files.readAllBytes(f);
        if (bytes == null)
            throw new Refusal(404, "No file " + name);
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        send(ex, 200, Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "mp3", "audio/mpeg", "mp4", "video/mp4",
                "pdf", "application/pdf", "doc", "application/msword").getOrDefault(ext, "application/octet-stream"), bytes);
    }

    // ----------------------------- helpers -----------------------------

    static class ServerFile {
        final String path;

        ServerFile(String path) {
            this.path = path;
        }
    }

    private static JsonObject message(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject text(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        return o;
    }

    private static <T> List<JsonObject> filter(Iterable<T> items, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (T item : items)
            if (test.test(((JsonElement) item).getAsJsonObject()))
                found.add(((JsonElement) item).getAsJsonObject());
        return found;
    }

    /** The page asked by "limit" and "offset" (without them: all); [] past the end. */
    private static <T> List<T> page(Map<String, String> q, List<T> all) {
        int from = Math.max(0, Math.min(intOf(q, "offset"), all.size()));
        return new ArrayList<>(all.subList(from, q.containsKey("limit") ? Math.min(all.size(), from + Math.max(0, intOf(q, "limit"))) : all.size()));
    }

    /** A filter value of 0 or less (or none) matches any. */
    private static boolean any(int wanted, int value) {
        return wanted <= 0 || wanted == value;
    }

    private static int num(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static int intOf(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    private JsonObject json(byte[] body) {
        JsonObject o = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        return o == null ? new JsonObject() : o;
    }

    private static Map<String, String> form(byte[] body) {
        return form(new String(body, StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String s) {
        Map<String, String> map = new HashMap<>();
        if (s != null && !s.isEmpty())
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return map;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++)
                if (in[i + j] != what[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
