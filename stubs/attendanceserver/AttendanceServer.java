// Stands in for the attendance REST server the app talks to: a test/start stand-in, not the real server.
package attendanceserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the attendance REST server on 127.0.0.1: reads requests, checks bearer tokens and
 * routes each path (matched case-insensitively) to the {@link Store} loaded from the seed file.
 */
public final class AttendanceServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final List<String> PUBLIC_PATHS = Arrays.asList("api/auth/login", "api/auth/captcha",
            "api/passwordmanager/forgot", "api/passwordmanager/reset", "api/token/refresh",
            "api/attendance/postemployeeaadhaarphotos");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path seed;
    private volatile Store store;

    /** A parsed request; args holds the path segments matched by * in the route. */
    private static final class Req {
        String method;
        List<String> segments;
        Map<String, String> query;
        String contentType;
        byte[] body;
        Store.Auth auth;
        List<String> args;

        String q(String name) {
            return query.get(name);
        }
    }

    /** Status, content type and body of an answer; a null body sends none. */
    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private AttendanceServer(HttpServer http, ExecutorService pool, Path seed) throws IOException {
        this.http = http;
        this.pool = pool;
        this.seed = seed;
        this.store = new Store(seed);
    }

    /** Starts on the given port (0 picks a free one) with the seed file stubs/seed.json. */
    public static AttendanceServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool();
            AttendanceServer server = new AttendanceServer(http, pool, Paths.get("stubs", "seed.json"));
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Drops every change and issued token: the store is loaded from the seed file again. */
    public void reset() {
        try {
            store = new Store(seed);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String otpFor(String phone) {
        return store.otpFor(phone);
    }

    public String lastCaptcha() {
        return store.lastCaptcha();
    }

    public void setAccessTokenSeconds(long seconds) {
        store.setAccessTokenSeconds(seconds);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Store.Fail f) {
            reply = f.body == null ? new Reply(f.status, null, null) : json(f.status, f.body);
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            reply = json(400, Store.message("Malformed request body"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, Store.message(String.valueOf(e)));
        }
        if (reply.type != null) {
            ex.getResponseHeaders().set("Content-Type", reply.type);
        }
        ex.sendResponseHeaders(reply.status, reply.body == null ? -1 : reply.body.length);
        if (reply.body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private Reply dispatch(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        r.segments = new ArrayList<>();
        for (String s : ex.getRequestURI().getRawPath().split("/")) {
            if (!s.isEmpty()) {
                r.segments.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
        }
        r.query = new HashMap<>();
        String rawQuery = ex.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                r.query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        r.body = ex.getRequestBody().readAllBytes();
        String path = String.join("/", r.segments).toLowerCase(Locale.ROOT);
        boolean open = PUBLIC_PATHS.contains(path) || r.method.equals("GET") && path.startsWith("images/");
        if (!open) {
            r.auth = store.authenticate(ex.getRequestHeaders().getFirst("Authorization"));
            if (r.auth == null) {
                throw new Store.Fail(401);
            }
        }
        return route(r);
    }

    private Reply route(Req r) {
        if (is(r, "POST", "api/auth/login")) {
            JsonObject b = body(r);
            return ok(store.login(Store.str(b, "userName"), Store.str(b, "password"), Store.str(b, "captcha")));
        }
        if (is(r, "GET", "api/auth/captcha")) {
            return new Reply(200, "image/png", captchaPng(store.newCaptcha()));
        }
        if (is(r, "POST", "api/token/refresh")) {
            JsonObject b = body(r);
            return ok(store.refresh(Store.str(b, "accessToken"), Store.str(b, "refreshToken"), Store.str(b, "tenantId")));
        }
        if (is(r, "GET", "api/token/locations")) {
            return ok(store.locations(r.auth));
        }
        if (is(r, "POST", "api/passwordmanager/forgot")) {
            Multipart.Part phone = part(r, "phoneNumber");
            if (phone == null) {
                throw new Store.Fail(400, "Missing phoneNumber part");
            }
            store.forgot(phone.text());
            return empty();
        }
        if (is(r, "POST", "api/passwordmanager/reset")) {
            JsonObject b = body(r);
            store.reset(Store.str(b, "phoneNumber"), Store.str(b, "verificationCode"),
                    Store.str(b, "password"), Store.str(b, "confirmPassword"));
            return empty();
        }
        if (is(r, "POST", "api/attendance/postmobileapplogindetails")) {
            JsonObject b = body(r);
            return ok(store.setPassword(Store.str(b, "UserName"), Store.str(b, "Password")));
        }
        if (is(r, "GET", "api/employees/assigned")) {
            return ok(store.assigned(r.auth, page(r), r.q("q")));
        }
        if (is(r, "POST", "api/employees/*/unassignfromcurrentlocation")) {
            store.unassign(r.auth, r.args.get(0));
            return empty();
        }
        if (is(r, "POST", "api/employees/assigntocurrentlocation")) {
            store.assign(r.auth, r.q("employeeIds"));
            return empty();
        }
        if (is(r, "POST", "api/employees/checkcodeavailability")) {
            return ok(store.codeAvailable(r.auth, r.q("employeeCode")));
        }
        if (is(r, "GET", "api/employees/fromotherinactivelocation/*") || is(r, "GET", "api/employees/fromotherinactivelocation")) {
            return ok(store.fromOtherLocation(r.auth, r.args.isEmpty() ? "" : r.args.get(0)));
        }
        if (is(r, "POST", "api/employees")) {
            return ok(store.onboard(r.auth, body(r)));
        }
        if (is(r, "GET", "api/departments")) {
            return ok(store.departments(r.q("sort"), Boolean.parseBoolean(r.q("descending"))));
        }
        if (is(r, "GET", "api/designations")) {
            return ok(store.designations(r.q("sort"), Boolean.parseBoolean(r.q("descending"))));
        }
        if (is(r, "GET", "api/attendance/daily/present") || is(r, "GET", "api/attendance/daily/absent")) {
            boolean present = r.segments.get(3).equalsIgnoreCase("present");
            return ok(store.daily(r.auth, present, Store.day(r.q("date")), page(r), r.q("q")));
        }
        if (is(r, "POST", "api/attendance/changestatus") || is(r, "POST", "api/attendance/markattendance")) {
            return ok(store.setStatus(body(r)));
        }
        if (is(r, "POST", "api/attendance/setlogintime")) {
            return ok(store.setTime(body(r), true));
        }
        if (is(r, "POST", "api/attendance/setlogouttime")) {
            return ok(store.setTime(body(r), false));
        }
        if (is(r, "GET", "api/attendance/getcheckinout/*/*/*")) {
            return ok(store.checkInOut(r.args.get(0), r.args.get(1), r.args.get(2)));
        }
        if (is(r, "GET", "api/dashboard")) {
            return ok(r.query.containsKey("date") ? store.dashboard(r.auth, Store.day(r.q("date"))) : store.ownDashboard(r.auth));
        }
        if (is(r, "GET", "api/dashboard/counters")) {
            return ok(store.counters(r.auth, Store.day(r.q("date"))));
        }
        if (is(r, "GET", "api/dashboard/management")) {
            return ok(store.management(r.auth, Store.day(r.q("date"))));
        }
        if (is(r, "GET", "api/attendance/getattendancedetails")) {
            return ok(store.attendanceDetails(r.auth, r.q("SiteId"), Store.day(r.q("sCurrendDate")), r.q("EmployeeId")));
        }
        if (is(r, "GET", "api/attendance/getcompanyemployeepresentdetails")) {
            return ok(store.presentDetails(r.auth, r.q("SiteId"), Store.day(r.q("sDate"))));
        }
        if (is(r, "GET", "api/attendance/getcompanyattendancetimedto")) {
            return ok(store.employeeMonth(r.q("MonthId"), r.q("YearId"), r.q("EmployeeId")));
        }
        if (is(r, "GET", "api/attendance/getcompanyemployeeattendancedto")) {
            return ok(store.siteMonth(r.auth, r.q("MonthId"), r.q("YearId"), r.q("SiteId")));
        }
        if (is(r, "POST", "api/attendance/postemployeeaadhaarphotos")) {
            return photos(r);
        }
        if (is(r, "GET", "images/*")) {
            byte[] image = store.image(r.args.get(0));
            if (image == null) {
                throw new Store.Fail(404, "No such image");
            }
            return new Reply(200, "image/jpeg", image);
        }
        if (is(r, "GET", "api/notification/alerts")) {
            return ok(store.notifications(r.auth, "alert", page(r)));
        }
        if (is(r, "GET", "api/notification/approvals")) {
            return ok(store.notifications(r.auth, "approval", page(r)));
        }
        if (is(r, "GET", "api/notification/compliance")) {
            return ok(store.notifications(r.auth, "compliance", page(r)));
        }
        if (is(r, "GET", "api/notification/compliance/*")) {
            return ok(store.entries(r.auth, r.args.get(0)));
        }
        if (is(r, "GET", "api/notification/regularization")) {
            return ok(store.regularizations(r.auth, page(r)));
        }
        if (is(r, "POST", "api/attendance/regularize/*") || is(r, "POST", "api/attendance/rejectregularization/*")) {
            store.decide(r.auth, r.args.get(0), r.segments.get(2).equalsIgnoreCase("regularize"));
            return empty();
        }
        throw new Store.Fail(404, "Not found");
    }

    /** Whether the request has this method and path; each * takes one segment into r.args. */
    private static boolean is(Req r, String method, String pattern) {
        String[] p = pattern.split("/");
        if (!r.method.equals(method) || p.length != r.segments.size()) {
            return false;
        }
        List<String> args = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("*")) {
                args.add(r.segments.get(i));
            } else if (!p[i].equalsIgnoreCase(r.segments.get(i))) {
                return false;
            }
        }
        r.args = args;
        return true;
    }

    private Reply photos(Req r) {
        List<Multipart.Part> parts = Multipart.parse(r.contentType, r.body);
        List<Multipart.Part> images = new ArrayList<>();
        Multipart.Part json = null;
        for (Multipart.Part p : parts == null ? new ArrayList<Multipart.Part>() : parts) {
            if ("image".equals(p.name) && p.filename != null) {
                images.add(p);
            } else if ("json".equals(p.name)) {
                json = p;
            }
        }
        if (images.size() < 2 || json == null) {
            throw new Store.Fail(400, "Two image parts and a json part are required");
        }
        return ok(store.photos(images, json.text()));
    }

    private static Multipart.Part part(Req r, String name) {
        List<Multipart.Part> parts = Multipart.parse(r.contentType, r.body);
        for (Multipart.Part p : parts == null ? new ArrayList<Multipart.Part>() : parts) {
            if (name.equals(p.name)) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject body(Req r) {
        JsonElement e = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
        if (!e.isJsonObject()) {
            throw new Store.Fail(400, "A JSON object body is required");
        }
        return e.getAsJsonObject();
    }

    private static int page(Req r) {
        String p = r.q("page");
        try {
            int page = Store.blank(p) ? 0 : Integer.parseInt(p.trim());
            if (page < 0) {
                throw new NumberFormatException();
            }
            return page;
        } catch (NumberFormatException e) {
            throw new Store.Fail(400, "Bad page " + p);
        }
    }

    private static Reply ok(JsonElement body) {
        return json(200, body);
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply empty() {
        return new Reply(200, null, null);
    }

    private static byte[] captchaPng(String text) {
        Random random = new Random();
        BufferedImage image = new BufferedImage(160, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 160, 50);
        g.setColor(Color.LIGHT_GRAY);
        for (int i = 0; i < 6; i++) {
            g.drawLine(random.nextInt(160), random.nextInt(50), random.nextInt(160), random.nextInt(50));
        }
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
        g.setColor(Color.DARK_GRAY);
        g.drawString(text, 20, 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
