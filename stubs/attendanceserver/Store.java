// Stands in for the attendance REST server the app talks to: a test/start stand-in, not the real server.
package attendanceserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The in-memory data of the stand-in server, loaded from the seed file, and the logic of every
 * endpoint. Seed dates are day offsets from the start date; changes last for the server's life.
 */
final class Store {
    static final int PAGE_SIZE = 50;
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter HOURS_MINUTES = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final String CAPTCHA_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    /** A non-200 answer: a status and a JSON body, or no body at all when body is null. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body;

        Fail(int status, JsonObject body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }

        Fail(int status, String message) {
            this(status, message(message));
        }

        Fail(int status) {
            this(status, (JsonObject) null);
        }
    }

    /** Who sent a request with a valid access token, and the site the token is for. */
    static final class Auth {
        final String userName;
        final String site;

        Auth(String userName, String site) {
            this.userName = userName;
            this.site = site;
        }
    }

    /** The shape of seed.json. */
    private static final class Seed {
        List<Site> sites;
        List<User> users;
        List<Named> departments;
        List<Named> designations;
        List<Employee> employees;
        List<Regularization> regularizations;
        List<Note> notifications;
        List<AlertRun> alerts;
    }

    /** A site with its budgeted headcount. */
    private static final class Site {
        String id;
        String name;
        String imageUrl;
        int budgeted;
    }

    /** An app user; the first of his sites is where a login starts. */
    private static final class User {
        String userName;
        String password;
        String name;
        String role;
        String phoneNumber;
        List<String> sites;
        String employeeId;
    }

    /** A department or designation. */
    private static final class Named {
        String id;
        String name;
    }

    /** An employee; siteId null means inactive. month/in/out are seed-only. */
    private static final class Employee {
        String id;
        String code;
        String name;
        String phoneNumber;
        String aadharNumber;
        String departmentId;
        String designationId;
        String siteId;
        String avatarUrl;
        String month;
        @SerializedName("in")
        String inTime;
        @SerializedName("out")
        String outTime;
    }

    /** One employee-day of attendance. */
    private static final class Rec {
        String status;
        LocalDateTime login;
        LocalDateTime logout;
    }

    /** One employee line of an alert or compliance notification. */
    private static final class Entry {
        String employeeName;
        String employeeCode;
        String description;
    }

    /** An alert, approval or compliance notification of a site. */
    private static final class Note {
        String id;
        String kind;
        String siteId;
        String employeeId;
        String message;
        int daysAgo;
        String time;
        List<Entry> entries;
        transient LocalDateTime created;
    }

    /** Seed shorthand for count alerts at a site, cycling through messages. */
    private static final class AlertRun {
        String siteId;
        int count;
        String time;
        List<String> messages;
    }

    /** A pending request to correct an employee-day. */
    private static final class Regularization {
        String id;
        String siteId;
        String employeeId;
        int daysAgo;
        String regularizationType;
        String checkInTime;
        String checkOutTime;
        transient LocalDate date;
    }

    private final SecureRandom random = new SecureRandom();
    private final Jwt jwt = new Jwt();
    private final Map<String, Site> sites = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Named> departments;
    private final List<Named> designations;
    private final Map<String, Employee> employees = new LinkedHashMap<>();
    private final Map<String, TreeMap<LocalDate, Rec>> attendance = new HashMap<>();
    private final List<Note> notes = new ArrayList<>();
    private final List<Regularization> regularizations = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();
    private final Map<String, String> openOtp = new HashMap<>();
    private String lastCaptcha;
    private long accessSeconds = 900;

    Store(Path seedFile) throws IOException {
        Seed seed = new Gson().fromJson(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8), Seed.class);
        LocalDate start = LocalDate.now();
        for (Site s : seed.sites) {
            sites.put(s.id, s);
        }
        for (User u : seed.users) {
            users.put(u.userName, u);
        }
        departments = seed.departments;
        designations = seed.designations;
        for (Employee e : seed.employees) {
            employees.put(e.id, e);
            TreeMap<LocalDate, Rec> days = new TreeMap<>();
            String month = e.month == null ? "" : e.month;
            for (int i = 0; i < month.length(); i++) {
                LocalDate d = start.minusDays(month.length() - 1 - i);
                char c = month.charAt(i);
                if (c == 'P') {
                    Rec r = new Rec();
                    r.status = "Present";
                    r.login = d.atTime(LocalTime.parse(e.inTime));
                    r.logout = d.atTime(LocalTime.parse(e.outTime));
                    days.put(d, r);
                } else if (c == 'L' || c == 'W') {
                    Rec r = new Rec();
                    r.status = c == 'L' ? "Leave" : "WeekOff";
                    days.put(d, r);
                }
            }
            attendance.put(e.id, days);
        }
        for (Regularization r : seed.regularizations) {
            r.date = start.minusDays(r.daysAgo);
            regularizations.add(r);
        }
        for (Note n : seed.notifications) {
            n.created = start.minusDays(n.daysAgo).atTime(LocalTime.parse(n.time));
            if (n.entries != null) {
                for (Entry en : n.entries) {
                    Employee e = byCode(en.employeeCode);
                    en.employeeName = e == null ? null : e.name;
                }
            }
            notes.add(n);
        }
        int alertNo = 0;
        for (AlertRun run : seed.alerts) {
            List<Employee> staff = staff(run.siteId);
            for (int i = 0; i < run.count; i++) {
                Note n = new Note();
                n.id = "A" + (++alertNo);
                n.kind = "alert";
                n.siteId = run.siteId;
                n.message = run.messages.get(i % run.messages.size());
                n.created = start.minusDays(i / 2).atTime(LocalTime.parse(run.time));
                n.entries = new ArrayList<>();
                for (int j = 0; j <= i % 3 && !staff.isEmpty(); j++) {
                    Employee e = staff.get((i * 3 + j) % staff.size());
                    Entry en = new Entry();
                    en.employeeName = e.name;
                    en.employeeCode = e.code;
                    en.description = n.message;
                    n.entries.add(en);
                }
                notes.add(n);
            }
        }
        notes.sort(Comparator.comparing((Note n) -> n.created).reversed());
        regularizations.sort(Comparator.comparing((Regularization r) -> r.date).reversed());
    }

    // ---- auth, captcha, passwords

    synchronized void setAccessTokenSeconds(long seconds) {
        accessSeconds = seconds;
    }

    synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    synchronized String otpFor(String phone) {
        return lastOtp.get(phone);
    }

    /** A fresh random captcha text, remembered as the last one issued. */
    synchronized String newCaptcha() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            sb.append(CAPTCHA_LETTERS.charAt(random.nextInt(CAPTCHA_LETTERS.length())));
        }
        lastCaptcha = sb.toString();
        return lastCaptcha;
    }

    /** The caller of a request, or null when the bearer token is missing, forged or expired. */
    synchronized Auth authenticate(String header) {
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        JsonObject claims = jwt.verify(header.substring(7).trim());
        if (claims == null || !claims.has("exp") || claims.get("exp").getAsLong() <= Instant.now().getEpochSecond()) {
            return null;
        }
        User u = users.get(str(claims, "sub"));
        String site = str(claims, "loc");
        return u == null || site == null ? null : new Auth(u.userName, site);
    }

    /** Checks the credentials, asking for the last captcha from the third failure of a user name on. */
    synchronized JsonObject login(String userName, String password, String captcha) {
        String key = userName == null ? "" : userName;
        int failed = failures.getOrDefault(key, 0);
        if (failed >= 3 && (lastCaptcha == null || !lastCaptcha.equals(captcha))) {
            throw new Fail(400, loginError("Invalid captcha", true));
        }
        User u = users.get(key);
        if (u == null || password == null || !password.equals(u.password)) {
            failures.put(key, failed + 1);
            throw new Fail(400, loginError("Invalid user name or password", failed + 1 >= 3));
        }
        failures.remove(key);
        JsonObject profile = new JsonObject();
        profile.addProperty("id", u.userName);
        profile.addProperty("name", u.name);
        profile.addProperty("role", u.role);
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", true);
        o.add("accessToken", token(u, u.sites.get(0)));
        o.addProperty("refreshToken", newRefreshToken(u));
        o.add("userProfile", profile);
        o.addProperty("message", "Login successful");
        return o;
    }

    /**
     * Renews an access token whose signature is valid even if it has expired, for a refresh token
     * issued to the same user, at the given site or at the token's own site when none is given.
     */
    synchronized JsonObject refresh(String accessToken, String refreshToken, String tenantId) {
        JsonObject claims = jwt.verify(accessToken);
        User u = claims == null ? null : users.get(str(claims, "sub"));
        if (u == null || refreshToken == null || !u.userName.equals(refreshTokens.get(refreshToken))) {
            throw new Fail(401);
        }
        String site = blank(tenantId) ? str(claims, "loc") : tenantId.trim();
        if (!u.sites.contains(site)) {
            throw new Fail(401);
        }
        JsonObject o = new JsonObject();
        o.add("accessToken", token(u, site));
        o.addProperty("refreshToken", newRefreshToken(u));
        o.addProperty("currentLocationId", site);
        return o;
    }

    synchronized JsonArray locations(Auth a) {
        JsonArray list = new JsonArray();
        for (String id : users.get(a.userName).sites) {
            Site s = sites.get(id);
            JsonObject o = new JsonObject();
            o.addProperty("id", s.id);
            o.addProperty("name", s.name);
            o.addProperty("imageUrl", s.imageUrl);
            list.add(o);
        }
        return list;
    }

    /** Sends a fresh OTP to a user's phone; the SMS is a line on standard output. */
    synchronized void forgot(String phone) {
        if (userByPhone(phone) == null) {
            throw new Fail(400, "Unknown phone number");
        }
        String otp = String.valueOf(100000 + random.nextInt(900000));
        lastOtp.put(phone, otp);
        openOtp.put(phone, otp);
        System.out.println("SMS to " + phone + ": your OTP is " + otp);
    }

    synchronized void reset(String phone, String code, String password, String confirm) {
        String otp = phone == null ? null : openOtp.get(phone);
        if (otp == null || !otp.equals(code)) {
            throw new Fail(400, "Invalid verification code");
        }
        if (blank(password) || !password.equals(confirm)) {
            throw new Fail(400, "Passwords are empty or do not match");
        }
        userByPhone(phone).password = password;
        openOtp.remove(phone);
    }

    synchronized JsonObject setPassword(String userName, String password) {
        User u = userName == null ? null : users.get(userName);
        if (u == null || blank(password)) {
            throw new Fail(400, "Unknown user or empty password");
        }
        u.password = password;
        JsonObject o = new JsonObject();
        o.addProperty("UserName", u.userName);
        o.addProperty("ResponseStatus", true);
        return o;
    }

    // ---- employees

    synchronized JsonObject assigned(Auth a, int page, String q) {
        List<JsonObject> rows = new ArrayList<>();
        for (Employee e : staff(a.site)) {
            if (matches(e, q)) {
                JsonObject o = brief(e);
                o.addProperty("avatarUrl", e.avatarUrl);
                rows.add(o);
            }
        }
        return page(rows, page);
    }

    synchronized void unassign(Auth a, String id) {
        Employee e = employees.get(id);
        if (e == null || !a.site.equals(e.siteId)) {
            throw new Fail(404, "No such employee at this site");
        }
        e.siteId = null;
    }

    synchronized void assign(Auth a, String ids) {
        List<Employee> found = new ArrayList<>();
        for (String id : (ids == null ? "" : ids).split(",")) {
            if (!id.trim().isEmpty()) {
                Employee e = employees.get(id.trim());
                if (e == null) {
                    throw new Fail(400, "Unknown employee id " + id.trim());
                }
                found.add(e);
            }
        }
        if (found.isEmpty()) {
            throw new Fail(400, "No employee ids");
        }
        for (Employee e : found) {
            e.siteId = a.site;
        }
    }

    synchronized JsonObject codeAvailable(Auth a, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("available", blank(code) || codeAtSite(a.site, code.trim()) == null);
        return o;
    }

    synchronized JsonObject fromOtherLocation(Auth a, String code) {
        for (Employee e : employees.values()) {
            if (e.code.equalsIgnoreCase(code) && e.siteId == null) {
                return brief(e);
            }
        }
        return new JsonObject();
    }

    synchronized JsonObject onboard(Auth a, JsonObject body) {
        String name = str(body, "name");
        String code = str(body, "code");
        if (blank(name) || blank(code)) {
            throw new Fail(400, "Name and code are required");
        }
        if (codeAtSite(a.site, code.trim()) != null) {
            throw new Fail(400, "Code already used at this site");
        }
        long max = 0;
        for (String id : employees.keySet()) {
            max = Math.max(max, Long.parseLong(id));
        }
        Employee e = new Employee();
        e.id = String.valueOf(max + 1);
        e.name = name.trim();
        e.code = code.trim();
        e.aadharNumber = str(body, "aadharNumber");
        e.phoneNumber = str(body, "phoneNumber");
        e.departmentId = str(body, "departmentId");
        e.designationId = str(body, "designationId");
        e.siteId = a.site;
        employees.put(e.id, e);
        attendance.put(e.id, new TreeMap<>());
        JsonObject o = brief(e);
        o.addProperty("aadharNumber", e.aadharNumber);
        o.addProperty("phoneNumber", e.phoneNumber);
        o.addProperty("departmentId", e.departmentId);
        o.addProperty("designationName", str(body, "designationName"));
        o.addProperty("designationId", e.designationId);
        return o;
    }

    synchronized JsonObject departments(String sort, boolean descending) {
        return sorted(departments, sort, descending);
    }

    synchronized JsonObject designations(String sort, boolean descending) {
        return sorted(designations, sort, descending);
    }

    // ---- attendance

    /** The day's present list (a record with a login time) or absent list of the site. */
    synchronized JsonObject daily(Auth a, boolean present, LocalDate day, int page, String q) {
        List<JsonObject> rows = new ArrayList<>();
        for (Employee e : staff(a.site)) {
            Rec r = rec(e.id, day);
            if (present == isPresent(r) && matches(e, q)) {
                JsonObject o = new JsonObject();
                o.addProperty("employeeId", e.id);
                o.addProperty("employeeName", e.name);
                o.addProperty("employeeCode", e.code);
                o.addProperty("attendanceDate", iso(day));
                o.addProperty("loginTime", r == null ? null : iso(r.login));
                o.addProperty("logoutTime", r == null ? null : iso(r.logout));
                o.addProperty("status", status(r));
                rows.add(o);
            }
        }
        return page(rows, page);
    }

    /** Sets the day's status; serves both changestatus and MarkAttendance. */
    synchronized JsonObject setStatus(JsonObject body) {
        Employee e = employeeIn(body);
        LocalDate day = dateIn(body);
        String status = str(body, "status");
        if (blank(status)) {
            throw new Fail(400, "Missing status");
        }
        record(e.id, day).status = status.trim();
        JsonObject o = saved(e, day);
        o.addProperty("status", status.trim());
        return o;
    }

    synchronized JsonObject setTime(JsonObject body, boolean login) {
        Employee e = employeeIn(body);
        LocalDate day = dateIn(body);
        String key = login ? "loginTime" : "logoutTime";
        LocalDateTime at = day.atTime(time(str(body, key)));
        Rec r = record(e.id, day);
        if (login) {
            r.login = at;
            if (blank(r.status) || r.status.equalsIgnoreCase("Absent")) {
                r.status = "Present";
            }
        } else {
            r.logout = at;
        }
        JsonObject o = saved(e, day);
        o.addProperty(key, iso(at));
        return o;
    }

    /** An employee's records of one month; idOrCode is an employee id or code. */
    synchronized JsonArray checkInOut(String idOrCode, String year, String month) {
        Employee e = employees.get(idOrCode);
        if (e == null) {
            e = byCode(idOrCode);
        }
        if (e == null) {
            throw new Fail(404, "No such employee");
        }
        return monthRows(e, yearMonth(month, year));
    }

    synchronized JsonObject dashboard(Auth a, LocalDate day) {
        JsonObject o = new JsonObject();
        o.add("daywiseEmployeesPresent", daywise(List.of(a.site), day));
        return o;
    }

    synchronized JsonObject ownDashboard(Auth a) {
        Employee e = employees.get(users.get(a.userName).employeeId);
        JsonObject o = new JsonObject();
        o.add("attendances", e == null ? new JsonArray() : monthRows(e, YearMonth.now()));
        return o;
    }

    synchronized JsonObject counters(Auth a, LocalDate day) {
        int enrolled = staff(a.site).size();
        int present = presentCount(a.site, day);
        int notifications = 0;
        for (Note n : notes) {
            notifications += a.site.equals(n.siteId) ? 1 : 0;
        }
        for (Regularization r : regularizations) {
            notifications += a.site.equals(r.siteId) ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("budgeted", sites.get(a.site).budgeted);
        o.addProperty("present", present);
        o.addProperty("absent", enrolled - present);
        o.addProperty("enrolled", enrolled);
        o.addProperty("notificationCount", notifications);
        return o;
    }

    synchronized JsonObject management(Auth a, LocalDate day) {
        List<String> mine = users.get(a.userName).sites;
        int manpower = 0;
        int utilized = 0;
        long minutes = 0;
        JsonArray perSite = new JsonArray();
        for (String id : mine) {
            Site s = sites.get(id);
            int present = presentCount(id, day);
            manpower += s.budgeted;
            utilized += present;
            for (Employee e : staff(id)) {
                Duration d = worked(rec(e.id, day));
                minutes += d == null ? 0 : d.toMinutes();
            }
            JsonObject o = new JsonObject();
            o.addProperty("siteName", s.name);
            o.addProperty("totalManpower", s.budgeted);
            o.addProperty("utilizedManpower", present);
            perSite.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalSites", mine.size());
        o.addProperty("totalManpower", manpower);
        o.addProperty("utilizedManpower", utilized);
        o.addProperty("totalManHours", minutes / 60);
        o.addProperty("attendanceDate", iso(day));
        o.add("siteManpower", perSite);
        o.add("daywiseEmployeesPresent", daywise(mine, day));
        return o;
    }

    synchronized JsonObject attendanceDetails(Auth a, String siteId, LocalDate day, String employeeId) {
        JsonArray present = new JsonArray();
        JsonArray absent = new JsonArray();
        for (Employee e : staff(site(a, siteId))) {
            if (blank(employeeId) || e.id.equals(employeeId.trim())) {
                Rec r = rec(e.id, day);
                (isPresent(r) ? present : absent).add(siteRow(e, r));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("ResponseStatus", true);
        o.add("lstPresent", present);
        o.add("lstAbsent", absent);
        o.addProperty("sDate", iso(day));
        o.addProperty("sTime", LocalTime.now().format(CLOCK));
        return o;
    }

    synchronized JsonObject presentDetails(Auth a, String siteId, LocalDate day) {
        JsonObject d = attendanceDetails(a, siteId, day, null);
        JsonObject o = new JsonObject();
        o.addProperty("AttendanceDate", iso(day));
        o.addProperty("PresentCount", d.getAsJsonArray("lstPresent").size());
        o.addProperty("AbsentCount", d.getAsJsonArray("lstAbsent").size());
        o.add("lstPresent", d.get("lstPresent"));
        o.add("lstAbsent", d.get("lstAbsent"));
        return o;
    }

    synchronized JsonObject employeeMonth(String month, String year, String employeeId) {
        if (blank(employeeId)) {
            throw new Fail(400, "Missing EmployeeId");
        }
        Employee e = employees.get(employeeId.trim());
        if (e == null) {
            throw new Fail(404, "No such employee");
        }
        YearMonth ym = yearMonth(month, year);
        Map<String, Integer> counts = statusCounts(e, ym);
        JsonArray days = new JsonArray();
        for (Map.Entry<LocalDate, Rec> d : attendance.get(e.id).entrySet()) {
            if (YearMonth.from(d.getKey()).equals(ym) && !d.getKey().isAfter(LocalDate.now()) && isPresent(d.getValue())) {
                JsonObject o = new JsonObject();
                o.addProperty("CheckInDate", iso(d.getValue().login));
                o.addProperty("CheckOutDate", iso(d.getValue().logout));
                days.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("lstWCCompanyEmployeeAttendanceTime", days);
        for (String s : new String[] {"Present", "Absent", "Leave", "WeekOff"}) {
            o.addProperty(s, counts.get(s));
        }
        return o;
    }

    synchronized JsonObject siteMonth(Auth a, String month, String year, String siteId) {
        YearMonth ym = yearMonth(month, year);
        JsonArray list = new JsonArray();
        for (Employee e : staff(site(a, siteId))) {
            Map<String, Integer> counts = statusCounts(e, ym);
            JsonObject o = new JsonObject();
            o.addProperty("FirstName", e.name);
            o.addProperty("EmployeeNo", e.code);
            o.addProperty("PresentCount", counts.get("Present"));
            o.addProperty("AbsentCount", counts.get("Absent"));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("lstWCCompanyEmployeeAttendance", list);
        return o;
    }

    /** Stores both photos under their file names and points the employee's avatar at the first. */
    synchronized JsonObject photos(List<Multipart.Part> imageParts, String json) {
        JsonObject meta;
        try {
            meta = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException ex) {
            throw new Fail(400, "Bad json part");
        }
        String employeeImage = str(meta, "EmployeeImage");
        String aadhaarImage = str(meta, "AadhaarImage");
        String id = str(meta, "EmployeeId");
        Employee e = id == null ? null : employees.get(id.trim());
        JsonObject o = new JsonObject();
        if (e == null) {
            o.addProperty("ResponseStatus", false);
            o.addProperty("ResponseMessage", "Unknown employee");
            return o;
        }
        for (Multipart.Part p : imageParts) {
            images.put(p.filename, p.data);
        }
        e.avatarUrl = "/images/" + employeeImage;
        o.addProperty("EmployeeImage", employeeImage);
        o.addProperty("AadhaarImage", aadhaarImage);
        o.addProperty("EmployeeId", Long.parseLong(e.id));
        o.addProperty("ResponseStatus", true);
        o.addProperty("ResponseMessage", "Photos uploaded");
        return o;
    }

    synchronized byte[] image(String name) {
        return images.get(name);
    }

    // ---- notifications

    /** One page of the site's notifications of a kind: alert, approval or compliance. */
    synchronized JsonObject notifications(Auth a, String kind, int page) {
        List<JsonObject> rows = new ArrayList<>();
        for (Note n : notes) {
            if (n.kind.equals(kind) && a.site.equals(n.siteId)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", n.id);
                if (kind.equals("approval")) {
                    Employee e = employees.get(n.employeeId);
                    o.addProperty("employeeName", e == null ? null : e.name);
                    o.addProperty("employeeCode", e == null ? null : e.code);
                }
                o.addProperty("message", n.message);
                o.addProperty("createdDate", iso(n.created));
                rows.add(o);
            }
        }
        return page(rows, page);
    }

    synchronized JsonArray entries(Auth a, String id) {
        for (Note n : notes) {
            if (n.id.equals(id) && n.entries != null && a.site.equals(n.siteId)) {
                JsonArray list = new JsonArray();
                for (Entry en : n.entries) {
                    JsonObject o = new JsonObject();
                    o.addProperty("employeeName", en.employeeName);
                    o.addProperty("employeeCode", en.employeeCode);
                    o.addProperty("description", en.description);
                    list.add(o);
                }
                return list;
            }
        }
        throw new Fail(404, "No such notification");
    }

    synchronized JsonObject regularizations(Auth a, int page) {
        List<JsonObject> rows = new ArrayList<>();
        for (Regularization r : regularizations) {
            if (a.site.equals(r.siteId)) {
                Employee e = employees.get(r.employeeId);
                Rec times = regularized(r);
                Duration worked = worked(times);
                JsonObject o = new JsonObject();
                o.addProperty("id", r.id);
                o.addProperty("regularizationType", r.regularizationType);
                o.addProperty("employeeName", e == null ? null : e.name);
                o.addProperty("employeeCode", e == null ? null : e.code);
                o.addProperty("attendanceDate", iso(r.date));
                o.addProperty("checkInTime", times.login == null ? null : times.login.format(HOURS_MINUTES));
                o.addProperty("checkOutTime", times.logout == null ? null : times.logout.format(HOURS_MINUTES));
                o.addProperty("workedHours", hours(worked));
                o.addProperty("otHours", hours(overtime(worked)));
                rows.add(o);
            }
        }
        return page(rows, page);
    }

    /** Takes a request off the list; an approval also writes its times into that day's record. */
    synchronized void decide(Auth a, String id, boolean approve) {
        for (Regularization r : regularizations) {
            if (r.id.equals(id) && a.site.equals(r.siteId)) {
                regularizations.remove(r);
                if (approve) {
                    Rec times = regularized(r);
                    Rec rec = record(r.employeeId, r.date);
                    rec.login = times.login != null ? times.login : rec.login;
                    rec.logout = times.logout != null ? times.logout : rec.logout;
                    rec.status = "Present";
                }
                return;
            }
        }
        throw new Fail(404, "No such regularization request");
    }

    // ---- helpers

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A string member of a JSON object; null when missing or JSON null. */
    static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    /** The day named by the first ten characters of a received date; today when blank. */
    static LocalDate day(String s) {
        if (blank(s)) {
            return LocalDate.now();
        }
        try {
            return LocalDate.parse(s.trim().substring(0, Math.min(10, s.trim().length())));
        } catch (DateTimeException e) {
            throw new Fail(400, "Bad date " + s);
        }
    }

    /** A received time: H:m, HH:mm, HH:mm:ss or the time part of an ISO date-time. */
    static LocalTime time(String s) {
        if (blank(s)) {
            throw new Fail(400, "Missing time");
        }
        String t = s.trim();
        if (t.length() > 10 && (t.charAt(10) == 'T' || t.charAt(10) == ' ')) {
            t = t.substring(11);
        }
        String[] p = t.replaceAll("[^0-9:.].*$", "").split(":");
        try {
            if (p.length < 2 || p.length > 3) {
                throw new NumberFormatException();
            }
            int seconds = p.length == 3 ? Integer.parseInt(p[2].replaceAll("\\..*$", "")) : 0;
            return LocalTime.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), seconds);
        } catch (NumberFormatException | DateTimeException e) {
            throw new Fail(400, "Bad time " + s);
        }
    }

    private JsonObject token(User u, String site) {
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", u.userName);
        claims.addProperty("rol", u.role);
        claims.addProperty("loc", site);
        claims.addProperty("exp", Instant.now().getEpochSecond() + accessSeconds);
        JsonObject o = new JsonObject();
        o.addProperty("token", jwt.sign(claims));
        return o;
    }

    private String newRefreshToken(User u) {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String t = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        refreshTokens.put(t, u.userName);
        return t;
    }

    private static JsonObject loginError(String text, boolean requiresCaptcha) {
        JsonObject o = message(text);
        o.addProperty("requiresCaptcha", requiresCaptcha);
        return o;
    }

    private User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phoneNumber.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The site's employees ordered by code. */
    private List<Employee> staff(String site) {
        List<Employee> list = new ArrayList<>();
        for (Employee e : employees.values()) {
            if (site != null && site.equals(e.siteId)) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparing((Employee e) -> e.code));
        return list;
    }

    private String site(Auth a, String siteId) {
        if (blank(siteId)) {
            return a.site;
        }
        if (!sites.containsKey(siteId.trim())) {
            throw new Fail(404, "No such site");
        }
        return siteId.trim();
    }

    private Employee byCode(String code) {
        for (Employee e : employees.values()) {
            if (e.code.equalsIgnoreCase(code)) {
                return e;
            }
        }
        return null;
    }

    private Employee codeAtSite(String site, String code) {
        for (Employee e : staff(site)) {
            if (e.code.equalsIgnoreCase(code)) {
                return e;
            }
        }
        return null;
    }

    private static boolean matches(Employee e, String q) {
        if (blank(q)) {
            return true;
        }
        String needle = q.trim().toLowerCase(Locale.ROOT);
        return e.name.toLowerCase(Locale.ROOT).contains(needle) || e.code.toLowerCase(Locale.ROOT).contains(needle);
    }

    private static JsonObject brief(Employee e) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("code", e.code);
        o.addProperty("name", e.name);
        return o;
    }

    private static JsonObject page(List<JsonObject> rows, int page) {
        JsonArray items = new JsonArray();
        for (int i = page * PAGE_SIZE; i < rows.size() && i < (page + 1) * PAGE_SIZE; i++) {
            items.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("pageNumber", page);
        o.addProperty("pageSize", PAGE_SIZE);
        o.addProperty("totalItems", rows.size());
        o.add("items", items);
        return o;
    }

    /** Departments or designations by "Id" (numerically) or "Name", ascending unless descending. */
    private static JsonObject sorted(List<Named> list, String sort, boolean descending) {
        String field = blank(sort) ? "id" : sort.trim().toLowerCase(Locale.ROOT);
        Comparator<Named> order;
        if (field.equals("id")) {
            order = Comparator.comparingInt((Named n) -> n.id.length()).thenComparing(n -> n.id);
        } else if (field.equals("name")) {
            order = Comparator.comparing((Named n) -> n.name.toLowerCase(Locale.ROOT));
        } else {
            throw new Fail(400, "Unknown sort field " + sort);
        }
        List<Named> copy = new ArrayList<>(list);
        copy.sort(descending ? order.reversed() : order);
        JsonArray items = new JsonArray();
        for (Named n : copy) {
            JsonObject o = new JsonObject();
            o.addProperty("id", n.id);
            o.addProperty("name", n.name);
            items.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    private Rec rec(String employeeId, LocalDate day) {
        TreeMap<LocalDate, Rec> days = attendance.get(employeeId);
        return days == null ? null : days.get(day);
    }

    private Rec record(String employeeId, LocalDate day) {
        return attendance.computeIfAbsent(employeeId, k -> new TreeMap<>()).computeIfAbsent(day, k -> new Rec());
    }

    private static boolean isPresent(Rec r) {
        return r != null && r.login != null;
    }

    /** The record's status, or Present/Absent from its login time when it has none. */
    private static String status(Rec r) {
        if (r != null && !blank(r.status)) {
            return r.status;
        }
        return isPresent(r) ? "Present" : "Absent";
    }

    private static Duration worked(Rec r) {
        if (r == null || r.login == null || r.logout == null || r.logout.isBefore(r.login)) {
            return null;
        }
        return Duration.between(r.login, r.logout);
    }

    private static Duration overtime(Duration worked) {
        Duration extra = worked == null ? Duration.ZERO : worked.minusHours(8);
        return extra.isNegative() ? Duration.ZERO : extra;
    }

    private static String hours(Duration d) {
        if (d == null) {
            return null;
        }
        long s = d.getSeconds();
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    private static String iso(LocalDate d) {
        return iso(d.atStartOfDay());
    }

    private static String iso(LocalDateTime t) {
        return t == null ? null : t.format(ISO);
    }

    private Employee employeeIn(JsonObject body) {
        String id = str(body, "employeeId");
        Employee e = id == null ? null : employees.get(id.trim());
        if (e == null) {
            throw new Fail(400, "Unknown employee");
        }
        return e;
    }

    private static LocalDate dateIn(JsonObject body) {
        String d = str(body, "attendanceDate");
        if (blank(d)) {
            throw new Fail(400, "Missing attendanceDate");
        }
        return day(d);
    }

    private static JsonObject saved(Employee e, LocalDate day) {
        JsonObject o = new JsonObject();
        o.addProperty("employeeId", e.id);
        o.addProperty("attendanceDate", iso(day));
        return o;
    }

    private JsonArray monthRows(Employee e, YearMonth ym) {
        JsonArray list = new JsonArray();
        for (Map.Entry<LocalDate, Rec> d : attendance.get(e.id).subMap(ym.atDay(1), true, ym.atEndOfMonth(), true).entrySet()) {
            Rec r = d.getValue();
            Duration worked = worked(r);
            JsonObject o = new JsonObject();
            o.addProperty("attendanceDate", iso(d.getKey()));
            o.addProperty("loginTime", iso(r.login));
            o.addProperty("logoutTime", iso(r.logout));
            o.addProperty("status", status(r));
            o.addProperty("workedHours", hours(worked));
            o.addProperty("otHours", hours(overtime(worked)));
            list.add(o);
        }
        return list;
    }

    private static YearMonth yearMonth(String month, String year) {
        try {
            YearMonth now = YearMonth.now();
            int m = blank(month) ? now.getMonthValue() : Integer.parseInt(month.trim());
            int y = blank(year) ? now.getYear() : Integer.parseInt(year.trim());
            return YearMonth.of(y, m);
        } catch (NumberFormatException | DateTimeException e) {
            throw new Fail(400, "Bad month or year");
        }
    }

    /** The last day of the month that has happened, so that future days count for nothing. */
    private static LocalDate lastCounted(YearMonth ym) {
        LocalDate today = LocalDate.now();
        return ym.atEndOfMonth().isAfter(today) ? today : ym.atEndOfMonth();
    }

    /** Days of the month up to today by status, a day without a record counting as Absent. */
    private Map<String, Integer> statusCounts(Employee e, YearMonth ym) {
        Map<String, Integer> counts = new HashMap<>();
        for (String s : new String[] {"Present", "Absent", "Leave", "WeekOff"}) {
            counts.put(s, 0);
        }
        for (LocalDate d = ym.atDay(1); !d.isAfter(lastCounted(ym)); d = d.plusDays(1)) {
            String s = status(rec(e.id, d));
            for (String known : counts.keySet()) {
                if (known.equalsIgnoreCase(s)) {
                    counts.put(known, counts.get(known) + 1);
                }
            }
        }
        return counts;
    }

    private int presentCount(String site, LocalDate day) {
        int n = 0;
        for (Employee e : staff(site)) {
            n += isPresent(rec(e.id, day)) ? 1 : 0;
        }
        return n;
    }

    /** For each day from the Monday of the day's week to the day: present and assigned, summed over sites. */
    private JsonArray daywise(List<String> siteIds, LocalDate day) {
        JsonArray list = new JsonArray();
        for (LocalDate d = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)); !d.isAfter(day); d = d.plusDays(1)) {
            int present = 0;
            int onboard = 0;
            for (String id : siteIds) {
                present += presentCount(id, d);
                onboard += staff(id).size();
            }
            JsonObject o = new JsonObject();
            o.addProperty("date", iso(d));
            o.addProperty("employeeCount", present);
            o.addProperty("onboardCount", onboard);
            list.add(o);
        }
        return list;
    }

    private JsonObject siteRow(Employee e, Rec r) {
        String designation = null;
        for (Named n : designations) {
            designation = n.id.equals(e.designationId) ? n.name : designation;
        }
        JsonObject o = new JsonObject();
        o.addProperty("EmployeeId", Long.parseLong(e.id));
        o.addProperty("EmployeeName", e.name);
        o.addProperty("EmployeeNo", e.code);
        o.addProperty("DesignationName", designation);
        o.addProperty("CheckInDate", r == null ? null : iso(r.login));
        o.addProperty("CheckOutDate", r == null ? null : iso(r.logout));
        return o;
    }

    private static Rec regularized(Regularization r) {
        Rec times = new Rec();
        times.login = blank(r.checkInTime) ? null : r.date.atTime(time(r.checkInTime));
        times.logout = blank(r.checkOutTime) ? null : r.date.atTime(time(r.checkOutTime));
        return times;
    }
}
