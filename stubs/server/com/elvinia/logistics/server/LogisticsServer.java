/*
 * Every request passes through handle, which holds this instance's lock for the whole exchange,
 * asks route for a result and writes it back: a byte array becomes an image/png body, anything
 * else becomes Gson JSON, a thrown Fail becomes its code with a message body, and any other
 * exception becomes 500. route picks the handler by path suffix for the master and Google paths,
 * and by exact method and path for the rest. Users, quotes, trucks, favourites, bookings, error
 * logs and uploaded files live in lists and a map on the instance. One counter, lastId, numbers
 * users, favourite vehicles, trucks, bookings and payments. Calls that need a session go through
 * user(ex) first, so register or login, which issue the token, must come before them.
 */
package com.elvinia.logistics.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own REST server (ws/CommonWebService, UserWebService,
 * QuotationWebService) and for the Google web APIs that ws/GooglePlaceWS calls (directions,
 * geocode, place autocomplete): one HTTP server on 127.0.0.1 built on the JDK's
 * com.sun.net.httpserver. It keeps its records in memory, seeded from server-data.json (countries,
 * masters with their sync versions, app constants, tab configs, redirect pages, cities, open
 * loads). Bodies are the app's ws beans in their Gson form. A request that cannot be served gets
 * an HTTP error with a {"message": ...} body, the form WebServiceExceptions reads.
 */
public class LogisticsServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final double EARTH_RADIUS_M = 6371000;
    private static final double AVERAGE_SPEED_KMPH = 50;
    // status ids, as in utils/ConstantUtil
    private static final int REQUESTED = 0, CANCELLED = 40, SUBMITTED = 70, QUOTED = 71, POSTED = 88;
    // manage actions, as in utils/ConstantUtil
    private static final int CANCEL_BOOKING = 0, PAYMENT_BOOKING = 1, FEEDBACK_UPDATE_BOOKING = 7;

    private final HttpServer http;
    private final JsonObject data;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> quotes = new ArrayList<>();
    private final List<JsonObject> trucks = new ArrayList<>();
    private final List<JsonObject> favVehicles = new ArrayList<>();
    private final List<JsonObject> favAddresses = new ArrayList<>();
    private final List<JsonObject> bookings = new ArrayList<>();
    private final List<JsonObject> errorLogs = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int lastId = 1000;
    private static LogisticsServer running;

    /**
     * The one server of the app under test: started on a free port the first time, with the app's
     * address settings pointed at it before the app reads them (they are read once per run).
     */
    public static synchronized LogisticsServer startShared() throws IOException {
        if (running == null) {
            running = new LogisticsServer(0);
            running.start();
            System.setProperty("logistics.baseUrl", running.getBaseUrl());
            System.setProperty("logistics.googleBaseUrl", running.getBaseUrl() + "/");
            // Any other web address the app names (the Play Store page) goes to a closed port
            // of this machine, as on a phone that is offline; 127.* itself is never proxied.
            for (String scheme : new String[]{"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", "9");
            }
        }
        return running;
    }

    /** port 0 takes any free port. */
    public LogisticsServer(int port) throws IOException {
        InputStream in = LogisticsServer.class.getResourceAsStream("/server-data.json");
        data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        in.close();
        // the published files, such as the app's release package that app-version points to
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("files").entrySet()) {
            files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The stored record of a booking. The carrier's side of a booking (price, truck, driver, the
     * trip's status) is set by no call of the app; it is written here.
     */
    public synchronized JsonObject booking(String bookingId) {
        return find(bookings, "bookingId", bookingId);
    }

    /** Without a trailing slash, as RetrofitService.BASE_URL is used. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            out = route(ex);
        } catch (Fail f) {
            code = f.code;
            out = message(null, f.getMessage());
        } catch (Exception e) {
            code = 500;
            out = message(null, String.valueOf(e));
        }
        byte[] bytes = out instanceof byte[] ? (byte[]) out : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/png" : "application/json");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Object route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        // The Google paths are matched by suffix alone, and no API key is read or checked.
        // Google's web services answer REQUEST_DENIED when a request has no valid key.
        if (path.endsWith("/elvinia/masters/data-list")) return masterList(ex);
        if (path.endsWith("/elvinia/masters/data-all-TruboApp")) return allMasters();
        if (path.endsWith("/maps/api/directions/json")) return directions(query);
        if (path.endsWith("/maps/api/geocode/json")) return geocode(query);
        if (path.endsWith("/maps/api/place/autocomplete/json")) return autocomplete(query);
        switch (ex.getRequestMethod() + " " + path) {
            case "GET /elvinia/redirect-pages": return data.get("redirectPages");
            case "POST /elvinia/app-error": return appError(ex, json(body));
            case "GET /elvinia/app-version": return appVersion(ex);
            case "GET /elvinia/download-file": return downloadFile(query.get("filename"));
            case "POST /elvinia/uploadFile": return uploadFile(ex, body);
            case "POST /elvinia/quotation/trucker-register": return register(json(body).getAsJsonObject());
            case "POST /elvinia/quotation/trucker-login": return login(json(body).getAsJsonObject());
            case "GET /elvinia/quotation/forgotPassword": return forgotPassword(ex);
            case "POST /elvinia/quotation/changePassword": return changePassword(ex);
            case "POST /elvinia/quotation/profile": return saveProfile(json(body).getAsJsonObject());
            case "GET /elvinia/quotation/favourite/vehicle": return userVehicles(user(ex));
            case "POST /elvinia/quotation/favourite/vehicle/save": return saveVehicles(user(ex), json(body));
            case "DELETE /elvinia/quotation/favourite/vehicle/delete": return deleteVehicles(user(ex), header(ex, "data"));
            case "GET /elvinia/quotation/favourite/address": return userAddresses(user(ex));
            case "POST /elvinia/quotation/favourite/address": return saveAddresses(user(ex), json(body));
            case "DELETE /elvinia/quotation/favourite/address": return deleteAddresses(user(ex), header(ex, "data"));
            case "GET /elvinia/quotation/turbo-list": return turboList(user(ex), header(ex, "flag"));
            case "POST /elvinia/quotation/saveUtrQuote": return saveUtrQuote(user(ex), json(body).getAsJsonObject());
            case "GET /elvinia/quotation/data-list": return quotationList(user(ex), json(header(ex, "data")));
            case "POST /elvinia/quotation/saveQuotationTrucker": return saveQuotations(user(ex), json(body).getAsJsonObject());
            case "POST /elvinia/quotation/saveTruckerDetails": return saveTruck(user(ex), json(body).getAsJsonObject());
            case "GET /elvinia/quotation/truck-Details": return truckList(user(ex));
            case "GET /elvinia/quotation/location": return vehicleLocation(user(ex), json(header(ex, "data")).getAsJsonObject());
            case "POST /elvinia/quotation/create": return createBooking(user(ex), json(body).getAsJsonObject());
            case "POST /elvinia/quotation/manage": return manageBookings(user(ex), header(ex, "flag"), json(body));
        }
        throw new Fail(404, "No such service: " + ex.getRequestMethod() + " " + path);
    }

    /* ------------------------------------------------------------ masters */

    private JsonObject masters() {
        return data.getAsJsonObject("masters");
    }

    private JsonArray rows(String masterCode) {
        JsonObject master = masters().getAsJsonObject(masterCode);
        if (master == null) throw new Fail(404, "Unknown master " + masterCode);
        return master.getAsJsonArray("rows");
    }

    /** One row per synced master: its local function code and its current version. */
    private JsonArray syncConfigs() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : masters().entrySet()) {
            JsonObject master = e.getValue().getAsJsonObject();
            if (master.has("functionCode")) {
                JsonObject row = new JsonObject();
                row.addProperty("functionCode", str(master, "functionCode"));
                row.add("version", master.get("version"));
                row.addProperty("companyCode", parentCompanyCode());
                list.add(row);
            }
        }
        return list;
    }

    private Object masterList(HttpExchange ex) {
        String masterCode = header(ex, "masterCode");
        if ("SYNC_CONFIG".equals(masterCode)) return syncConfigs();
        if ("UPDATE_USER".equals(masterCode) || "LOGOUT_USER".equals(masterCode)) {
            JsonObject user = user(ex);
            user.addProperty("lastActivity", masterCode);
            user.addProperty("timezone", header(ex, "timezone"));
            if ("LOGOUT_USER".equals(masterCode)) user.remove("xappTokenMobile");
            return rows("COUNTRY");
        }
        return rows(masterCode);
    }

    /** The MasterBean: every master that names its list field there. */
    private JsonObject allMasters() {
        JsonObject all = new JsonObject();
        for (Map.Entry<String, JsonElement> e : masters().entrySet()) {
            JsonObject master = e.getValue().getAsJsonObject();
            if (master.has("listName")) all.add(str(master, "listName"), master.get("rows"));
        }
        all.add("syncConfigList", syncConfigs());
        return all;
    }

    private String parentCompanyCode() {
        return str(rows("COMPANY").get(0).getAsJsonObject(), "companyCode");
    }

    private String appConstant(String key, String module) {
        for (JsonElement e : rows("APPCONSTANT")) {
            JsonObject row = e.getAsJsonObject();
            if (key.equals(str(row, "key")) && module.equalsIgnoreCase(str(row, "module"))) return str(row, "value");
        }
        return null;
    }

    private String statusName(int statusId) {
        for (JsonElement e : rows("STATUS")) {
            if (e.getAsJsonObject().get("statusId").getAsInt() == statusId) return str(e.getAsJsonObject(), "statusName");
        }
        return null;
    }

    /* ------------------------------------------------------------ common */

    private Object appError(HttpExchange ex, JsonElement logs) {
        JsonObject last = new JsonObject();
        for (JsonElement e : logs.getAsJsonArray()) {
            last = e.getAsJsonObject();
            if (!last.has("userId") && header(ex, "userId") != null) last.addProperty("userId", Integer.valueOf(header(ex, "userId")));
            errorLogs.add(last);
        }
        return last;
    }

    /** Copies of the app error logs received, oldest first. */
    public synchronized List<JsonObject> errorLogs() {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject log : errorLogs) copies.add(log.deepCopy());
        return copies;
    }

    /** Code 201 when a newer version than the caller's is published for its OS, 200 otherwise. */
    private JsonObject appVersion(HttpExchange ex) {
        user(ex);
        String os = String.valueOf(header(ex, "deviceOs")), latest = appConstant("APP_VERSION", os);
        boolean newer = latest != null && compareVersions(latest, header(ex, "version")) > 0;
        JsonObject out = new JsonObject();
        out.addProperty("message", newer ? "Version " + latest + " is available." : "The app is up to date.");
        out.addProperty("url", getBaseUrl() + "/elvinia/download-file?filename=" + appConstant("APP_URL", os));
        out.addProperty("playstore", false);
        out.addProperty("downloadDirect", newer);
        out.add("responseMessageBean", message(newer ? "201" : "200", str(out, "message")));
        return out;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0)
                    - (i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** An uploaded file, or for a .png name that nobody uploaded (the logos) a plain image. */
    private Object downloadFile(String filename) throws IOException {
        if (filename != null && files.containsKey(filename)) return files.get(filename);
        if (filename == null || !filename.toLowerCase().endsWith(".png")) throw new Fail(404, "File not found: " + filename);
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) image.setRGB(x, y, new Color(121, 85, 72).getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Stores the multipart file part; the message is the name download-file serves it under. */
    private JsonObject uploadFile(HttpExchange ex, byte[] body) {
        JsonObject user = user(ex);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int nameAt = text.indexOf("filename=\"");
        if (type == null || !type.contains("boundary=") || nameAt < 0) throw new Fail(400, "No file in the upload");
        String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String name = text.substring(nameAt + 10, text.indexOf('"', nameAt + 10));
        int start = text.indexOf("\r\n\r\n", nameAt) + 4;
        int end = text.indexOf(boundary, start);
        String key = "Media/Users/" + str(user, "userId") + "/" + name;
        files.put(key, text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        return message("200", key);
    }

    /* ------------------------------------------------------------ users */

    private JsonObject user(HttpExchange ex) {
        return user(header(ex, "userId"), header(ex, "xappToken"));
    }

    /** The user whose id and session token these are; anything else is an expired session. */
    private JsonObject user(String userId, String token) {
        JsonObject user = find(users, "userId", userId);
        if (user == null || token == null || !token.equals(str(user, "xappTokenMobile"))) {
            throw new Fail(401, "Your session has expired. Please log in again.");
        }
        return user;
    }

    private JsonObject findByLogin(String email, String mobile, String countryCode) {
        for (JsonObject u : users) {
            if (email != null && !email.isEmpty() && email.equalsIgnoreCase(str(u, "emailId"))) return u;
            if (mobile != null && !mobile.isEmpty() && mobile.equals(str(u, "mobileNumber"))
                    && (countryCode == null || countryCode.isEmpty() || countryCode.equals(str(u, "mobileCountryCode")))) return u;
        }
        return null;
    }

    /** A copy of the stored record of the user with this email id: what the app has told the server. */
    public synchronized JsonObject userRecord(String emailId) {
        JsonObject user = findByLogin(emailId, null, null);
        return user == null ? null : user.deepCopy();
    }

    /** The UserBean the app stores: the record with its favourites. */
    private JsonObject userBean(JsonObject user) {
        JsonObject bean = user.deepCopy();
        bean.add("favouriteList", GSON.toJsonTree(userAddresses(user)));
        bean.add("favoriteVehicleList", GSON.toJsonTree(userVehicles(user)));
        return bean;
    }

    private void startSession(JsonObject user, JsonObject request) {
        for (String key : new String[]{"deviceId", "os", "appVersion", "pushRegKey"}) {
            if (request.has(key)) user.add(key, request.get(key));
        }
        user.addProperty("xappTokenMobile", UUID.randomUUID().toString());
        user.addProperty("lastModifiedDate", System.currentTimeMillis());
    }

    /** A new trucker company with its first user, logged in at once. */
    private JsonObject register(JsonObject request) {
        String email = str(request, "emailId"), mobile = str(request, "mobileNumber");
        if (isEmpty(str(request, "password")) || (isEmpty(email) && isEmpty(mobile))) {
            throw new Fail(400, "Email id or mobile number and password are required.");
        }
        if (!isEmpty(email) && findByLogin(email, null, null) != null) {
            throw new Fail(409, "An account with the email id " + email + " already exists.");
        }
        if (!isEmpty(mobile) && findByLogin(null, mobile, str(request, "mobileCountryCode")) != null) {
            throw new Fail(409, "An account with the mobile number " + mobile + " already exists.");
        }
        int userId = ++lastId;
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        for (String key : new String[]{"name", "emailId", "password", "mobileCountryCode", "mobileNumber", "companyName"}) {
            if (request.has(key)) user.add(key, request.get(key));
        }
        user.addProperty("companyCode", "TRK" + userId);
        user.addProperty("parentCompanyCode", parentCompanyCode());
        user.addProperty("countryCode", request.has("mobileCountryCode") ? str(request, "mobileCountryCode")
                : str(rows("COUNTRY").get(0).getAsJsonObject(), "countryCode"));
        user.add("loggedInRoleIdMobile", rows("TAB_CONFIG").get(0).getAsJsonObject().get("roleId"));
        user.addProperty("createdDate", System.currentTimeMillis());
        users.add(user);
        startSession(user, request);
        return userBean(user);
    }

    private JsonObject login(JsonObject request) {
        JsonObject user = findByLogin(str(request, "emailId"), str(request, "mobileNumber"), str(request, "mobileCountryCode"));
        if (user == null || !str(user, "password").equals(str(request, "password"))) {
            throw new Fail(401, "Invalid email id / mobile number or password.");
        }
        startSession(user, request);
        return userBean(user);
    }

    private JsonObject forgotPassword(HttpExchange ex) {
        String email = header(ex, "emailId"), mobile = header(ex, "mobileNumber"), code = header(ex, "countryCode");
        JsonObject user = findByLogin(email, mobile, code);
        if (user == null) {
            throw new Fail(404, "No account is registered with " + (isEmpty(email) ? code + " " + mobile : email) + ".");
        }
        return message("200", isEmpty(email)
                ? "Your password has been sent by SMS to " + str(user, "mobileCountryCode") + " " + str(user, "mobileNumber") + "."
                : "Your password has been sent to " + str(user, "emailId") + ".");
    }

    private JsonObject changePassword(HttpExchange ex) {
        JsonObject user = user(header(ex, "userId"), header(ex, "xappToken"));
        if (!str(user, "password").equals(header(ex, "password"))) throw new Fail(400, "The current password is not correct.");
        if (isEmpty(header(ex, "newPassword"))) throw new Fail(400, "The new password is empty.");
        user.addProperty("password", header(ex, "newPassword"));
        user.addProperty("lastModifiedDate", System.currentTimeMillis());
        return userBean(user);
    }

    /**
     * Updates the profile fields the request carries; identity and session fields stay. The app
     * sends the whole profile and Gson leaves out nulls, so a photo or bank field it leaves out was
     * removed.
     */
    private JsonObject saveProfile(JsonObject request) {
        JsonObject user = user(str(request, "userId"), str(request, "xappTokenMobile"));
        String mobile = str(request, "mobileNumber");
        JsonObject other = isEmpty(mobile) ? null : findByLogin(null, mobile, str(request, "mobileCountryCode"));
        if (other != null && other != user) throw new Fail(409, "The mobile number " + mobile + " belongs to another account.");
        Set<String> fixed = new HashSet<>(Arrays.asList("userId", "password", "xappTokenMobile", "companyCode",
                "parentCompanyCode", "loggedInRoleIdMobile", "emailId", "createdDate", "favouriteList", "favoriteVehicleList"));
        for (Map.Entry<String, JsonElement> e : request.entrySet()) {
            if (!fixed.contains(e.getKey()) && !e.getValue().isJsonNull()) user.add(e.getKey(), e.getValue());
        }
        for (String key : new String[]{"imageUrl", "bankName", "accountType", "accountHolderName", "accountNumber", "ifscCode", "panNumber", "aadhaarNumber"}) {
            if (!request.has(key)) user.remove(key);
        }
        user.addProperty("lastModifiedDate", System.currentTimeMillis());
        return userBean(user);
    }

    /* ------------------------------------------------------------ favourites */

    private List<JsonObject> userVehicles(JsonObject user) {
        return owned(favVehicles, "userId", str(user, "userId"));
    }

    /** Adds each vehicle, or updates the one with its id (or, without an id, its number). */
    private List<JsonObject> saveVehicles(JsonObject user, JsonElement list) {
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject v = e.getAsJsonObject();
            if (isEmpty(str(v, "vehicleNumber")) || isEmpty(str(v, "vehicleType"))) throw new Fail(400, "Vehicle number and type are required.");
            JsonObject old = v.has("id") ? find(userVehicles(user), "id", str(v, "id"))
                    : find(userVehicles(user), "vehicleNumber", str(v, "vehicleNumber"));
            JsonObject same = find(userVehicles(user), "vehicleNumber", str(v, "vehicleNumber"));
            if (same != null && same != old) throw new Fail(409, "Vehicle " + str(v, "vehicleNumber") + " is already in your list.");
            if (old != null) favVehicles.remove(old);
            v.addProperty("id", old != null ? old.get("id").getAsInt() : ++lastId);
            v.add("userId", user.get("userId"));
            favVehicles.add(v);
        }
        return userVehicles(user);
    }

    private List<JsonObject> deleteVehicles(JsonObject user, String list) {
        for (JsonElement e : json(list).getAsJsonArray()) {
            JsonObject v = find(userVehicles(user), "id", str(e.getAsJsonObject(), "id"));
            if (v == null) throw new Fail(404, "No such favourite vehicle.");
            favVehicles.remove(v);
        }
        return userVehicles(user);
    }

    private List<JsonObject> userAddresses(JsonObject user) {
        return owned(favAddresses, "userId", str(user, "userId"));
    }

    /** Adds each address, or replaces the user's address with the same favourite id. */
    private List<JsonObject> saveAddresses(JsonObject user, JsonElement list) {
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (isEmpty(str(a, "favouriteId")) || isEmpty(str(a, "address"))) throw new Fail(400, "Title and address are required.");
            favAddresses.remove(findAddress(user, str(a, "favouriteId")));
            a.add("userId", user.get("userId"));
            favAddresses.add(a);
        }
        return userAddresses(user);
    }

    private JsonObject findAddress(JsonObject user, String favouriteId) {
        for (JsonObject a : favAddresses) {
            if (str(a, "userId").equals(str(user, "userId")) && favouriteId.equals(str(a, "favouriteId"))) return a;
        }
        return null;
    }

    private JsonObject deleteAddresses(JsonObject user, String list) {
        int n = 0;
        for (JsonElement e : json(list).getAsJsonArray()) {
            if (favAddresses.remove(findAddress(user, str(e.getAsJsonObject(), "favouriteId")))) n++;
        }
        if (n == 0) throw new Fail(404, "No such favourite address.");
        return message("200", n + " favourite address(es) deleted.");
    }

    /* ------------------------------------------------------------ loads and quotations */

    /** The seeded open loads, with each city's state and coordinates filled in. */
    private List<JsonObject> loads() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("loads")) {
            JsonObject load = e.getAsJsonObject().deepCopy();
            JsonObject from = city(str(load, "pickUpCity")), to = city(str(load, "dropCity"));
            load.addProperty("pickUpState", str(from, "state"));
            load.addProperty("pickUpCityLatitude", String.valueOf(from.get("lat").getAsDouble()));
            load.addProperty("pickUpCityLongitude", String.valueOf(from.get("lng").getAsDouble()));
            load.addProperty("dropState", str(to, "state"));
            load.addProperty("dropCityLatitude", String.valueOf(to.get("lat").getAsDouble()));
            load.addProperty("dropCityLongitude", String.valueOf(to.get("lng").getAsDouble()));
            list.add(load);
        }
        return list;
    }

    private static String quotationId(JsonObject load) {
        return str(load, "requestId") + "_" + str(load, "requestIdSeq");
    }

    private JsonObject quote(String companyCode, String quotationId) {
        for (JsonObject q : quotes) {
            if (companyCode.equals(str(q, "truckCompanyCode")) && quotationId.equals(str(q, "quotationId"))) return q;
        }
        return null;
    }

    /** Vehicle types the company runs: its favourite vehicles and posted trucks. */
    private Set<String> fleetTypes(JsonObject user) {
        Set<String> types = new HashSet<>();
        for (JsonObject v : userVehicles(user)) types.add(str(v, "vehicleType").toLowerCase());
        for (JsonObject t : owned(trucks, "truckCompanyCode", str(user, "companyCode"))) types.add(str(t, "vehicleType").toLowerCase());
        return types;
    }

    /** Loads the company has not quoted on; "for me" keeps those its fleet can carry. */
    private List<JsonObject> openLoads(JsonObject user, boolean forMe) {
        Set<String> fleet = fleetTypes(user);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject load : loads()) {
            if (quote(str(user, "companyCode"), quotationId(load)) != null) continue;
            if (forMe && !fleet.contains(String.valueOf(str(load, "vehicleType")).toLowerCase())) continue;
            list.add(load);
        }
        return list;
    }

    /** SearchLoad: flag "A" all open loads, "E" the loads for me; grouped by state, then city. */
    private JsonObject turboList(JsonObject user, String flag) {
        Map<String, Map<String, JsonArray>> byState = new LinkedHashMap<>();
        for (JsonObject load : openLoads(user, "E".equals(flag))) {
            Map<String, JsonArray> byCity = byState.get(str(load, "pickUpState"));
            if (byCity == null) byState.put(str(load, "pickUpState"), byCity = new LinkedHashMap<>());
            if (!byCity.containsKey(str(load, "pickUpCity"))) byCity.put(str(load, "pickUpCity"), new JsonArray());
            byCity.get(str(load, "pickUpCity")).add(load);
        }
        JsonArray states = new JsonArray();
        for (Map<String, JsonArray> byCity : byState.values()) {
            JsonArray cities = new JsonArray();
            for (JsonArray details : byCity.values()) {
                JsonObject city = new JsonObject();
                city.add("details", details);
                cities.add(city);
            }
            JsonObject state = new JsonObject();
            state.add("cities", cities);
            states.add(state);
        }
        JsonObject searchLoad = new JsonObject();
        searchLoad.add("states", states);
        return searchLoad;
    }

    /** A load as the QuotationDetailBean of this company. */
    private JsonObject quotationBean(JsonObject load, JsonObject user, int statusId) {
        JsonObject q = new JsonObject();
        q.addProperty("quotationId", quotationId(load));
        q.addProperty("statusId", statusId);
        q.addProperty("truckCompanyCode", str(user, "companyCode"));
        q.addProperty("fromCity", str(load, "pickUpCity"));
        q.addProperty("toCity", str(load, "dropCity"));
        q.addProperty("pickupDate", Long.valueOf(str(load, "pickUpTime")));
        q.addProperty("deliveryDate", Long.valueOf(str(load, "dropTime")));
        q.addProperty("materialType", str(load, "materialType"));
        q.addProperty("vehicleType", str(load, "vehicleType"));
        q.addProperty("weight", Integer.valueOf(str(load, "vehicleCapacity")));
        if (load.has("vehicleFeet")) q.addProperty("feet", Integer.valueOf(str(load, "vehicleFeet")));
        if (load.has("expectedRpt")) q.addProperty("expectedRpt", Double.valueOf(str(load, "expectedRpt")));
        return q;
    }

    private JsonObject findLoad(String quotationId) {
        for (JsonObject load : loads()) {
            if (quotationId(load).equals(quotationId)) return load;
        }
        throw new Fail(404, "No open load " + quotationId + ".");
    }

    /** Records (or revises) the company's quote on a load. */
    private void saveQuote(JsonObject user, JsonObject load, double rate, String vehicleNumber) {
        if (rate <= 0) throw new Fail(400, "The quoted rate must be more than 0.");
        JsonObject q = quote(str(user, "companyCode"), quotationId(load));
        long now = System.currentTimeMillis();
        if (q == null) {
            quotes.add(q = quotationBean(load, user, QUOTED));
            q.add("createdBy", user.get("userId"));
            q.addProperty("createdDate", now);
        }
        q.addProperty("quotedRate", rate);
        if (!isEmpty(vehicleNumber)) q.addProperty("vehicleNumber", vehicleNumber);
        q.add("lastModifiedBy", user.get("userId"));
        q.addProperty("lastModifiedDate", now);
    }

    private JsonObject saveUtrQuote(JsonObject user, JsonObject request) {
        JsonObject load = findLoad(str(request, "requestId") + "_" + str(request, "requestIdSeq"));
        saveQuote(user, load, request.has("quotedRate") ? request.get("quotedRate").getAsDouble() : 0, str(request, "vehicleNumber"));
        JsonObject q = quote(str(user, "companyCode"), quotationId(load));
        for (String key : new String[]{"returnFlagFromTurbo", "returnRateFromTurbo", "returnLocationFromTurbo", "preferredDeliveryLocationState"}) {
            if (request.has(key)) q.add(key, request.get(key));
        }
        return message("200", "Quotation for " + quotationId(load) + " submitted.");
    }

    /** Submits every pending quotation that carries a rate; the others stay pending. */
    private JsonObject saveQuotations(JsonObject user, JsonObject pagerSpInput) {
        int n = 0;
        JsonArray list = pagerSpInput.has("quotationDetailBean") ? pagerSpInput.getAsJsonArray("quotationDetailBean") : new JsonArray();
        for (JsonElement e : list) {
            JsonObject q = e.getAsJsonObject();
            if (q.has("quotedRate") && q.get("quotedRate").getAsDouble() > 0) {
                saveQuote(user, findLoad(str(q, "quotationId")), q.get("quotedRate").getAsDouble(), str(q, "vehicleNumber"));
                n++;
            }
        }
        return message("200", n + " quotation(s) submitted.");
    }

    /** PagingResponse.data: tab 12 the loads waiting for the company's quote, tab 13 its quotes. */
    private JsonObject quotationList(JsonObject user, JsonElement pagerSpInput) {
        int tabId = pagerSpInput.getAsJsonObject().has("tabId") ? pagerSpInput.getAsJsonObject().get("tabId").getAsInt() : 0;
        JsonArray list = new JsonArray();
        if (tabId != 13) {
            for (JsonObject load : openLoads(user, true)) list.add(quotationBean(load, user, SUBMITTED));
        }
        if (tabId != 12) for (JsonObject q : owned(quotes, "truckCompanyCode", str(user, "companyCode"))) list.add(q);
        JsonObject out = new JsonObject();
        out.add("data", list);
        return out;
    }

    /* ------------------------------------------------------------ trucks */

    private JsonObject saveTruck(JsonObject user, JsonObject truck) {
        if (isEmpty(str(truck, "vehicleNumber")) || isEmpty(str(truck, "vehicleType")) || !truck.has("availabledate")) {
            throw new Fail(400, "Vehicle number, type and available date are required.");
        }
        truck.addProperty("quotationId", "TA" + (++lastId));
        truck.addProperty("statusId", POSTED);
        truck.addProperty("statusName", statusName(POSTED));
        truck.add("truckCompanyCode", user.get("companyCode"));
        truck.add("truckCompanyName", user.get("companyName"));
        truck.add("userId", user.get("userId"));
        truck.add("createdBy", user.get("userId"));
        truck.add("fromCity", truck.get("availableLocationCity"));
        if (truck.has("preferredDeliveryLocation")) truck.add("toCity", truck.get("preferredDeliveryLocation"));
        trucks.add(truck);
        return message("200", "Truck " + str(truck, "vehicleNumber") + " is posted as available.");
    }

    private JsonObject truckList(JsonObject user) {
        JsonObject out = new JsonObject();
        out.add("truckDetailsBean", GSON.toJsonTree(owned(trucks, "truckCompanyCode", str(user, "companyCode"))));
        return out;
    }

    /** Known positions of one of the company's vehicles, newest first. */
    private JsonArray vehicleLocation(JsonObject user, JsonObject input) {
        JsonArray out = new JsonArray();
        List<JsonObject> posted = owned(trucks, "truckCompanyCode", str(user, "companyCode"));
        for (int i = posted.size() - 1; i >= 0; i--) {
            JsonObject t = posted.get(i);
            if (!String.valueOf(str(input, "vehicleNumber")).equalsIgnoreCase(str(t, "vehicleNumber")) || !t.has("availableLocationLat")) continue;
            JsonObject location = new JsonObject();
            location.add("vehicleNumber", t.get("vehicleNumber"));
            location.add("latitude", t.get("availableLocationLat"));
            location.add("longitude", t.get("availableLocationLon"));
            location.addProperty("locationDescription", str(t, "availableLocationCity") + ", " + str(t, "availableLocationState"));
            out.add(location);
        }
        return out;
    }

    /* ------------------------------------------------------------ bookings */

    private JsonObject createBooking(JsonObject user, JsonObject booking) {
        JsonArray details = booking.has("bookingDetails") ? booking.getAsJsonArray("bookingDetails") : new JsonArray();
        if (details.size() == 0) throw new Fail(400, "A booking needs at least one truck.");
        String bookingId = "BK" + (++lastId);
        long now = System.currentTimeMillis();
        booking.addProperty("bookingId", bookingId);
        booking.add("userId", user.get("userId"));
        booking.add("createdBy", user.get("userId"));
        booking.addProperty("createdDate", now);
        booking.addProperty("lastModifiedDate", now);
        booking.addProperty("active", true);
        booking.addProperty("totalNoOfTrucks", details.size());
        for (int i = 0; i < details.size(); i++) {
            JsonObject detail = details.get(i).getAsJsonObject();
            detail.addProperty("bookingId", bookingId);
            detail.addProperty("bookingIdSeq", String.valueOf(i + 1));
            detail.addProperty("statusId", REQUESTED);
            detail.addProperty("statusName", statusName(REQUESTED));
            detail.addProperty("lastModifiedDate", now);
            for (String part : new String[]{"bookingViaCities", "bookingDeliveries"}) {
                if (!detail.has(part)) continue;
                for (JsonElement e : detail.getAsJsonArray(part)) {
                    e.getAsJsonObject().addProperty("bookingId", bookingId);
                    e.getAsJsonObject().addProperty("bookingIdSeq", String.valueOf(i + 1));
                    e.getAsJsonObject().addProperty("active", true);
                }
            }
        }
        booking.add("responseMsgBean", message("200", "Your booking " + bookingId + " for " + details.size() + " truck(s) is placed."));
        bookings.add(booking);
        return booking;
    }

    /** Cancels, pays or rates the user's bookings; returns them as they now stand. */
    private JsonArray manageBookings(JsonObject user, String flag, JsonElement inputs) {
        int action = Integer.parseInt(flag);
        JsonArray out = new JsonArray();
        for (JsonElement e : inputs.getAsJsonArray()) {
            JsonObject input = e.getAsJsonObject();
            JsonObject booking = find(bookings, "bookingId", str(input, "bookingId"));
            if (booking == null || !str(booking, "userId").equals(str(user, "userId"))) {
                throw new Fail(404, "No booking " + str(input, "bookingId") + ".");
            }
            JsonArray children = input.has("manageBookingChild") ? input.getAsJsonArray("manageBookingChild") : new JsonArray();
            if (action == CANCEL_BOOKING) {
                for (JsonElement d : booking.getAsJsonArray("bookingDetails")) {
                    JsonObject detail = d.getAsJsonObject();
                    if (children.size() > 0 && child(children, detail) == null) continue;
                    detail.addProperty("statusId", CANCELLED);
                    detail.addProperty("statusName", statusName(CANCELLED));
                    if (input.has("reason")) detail.add("reason", input.get("reason"));
                }
            } else if (action == PAYMENT_BOOKING) {
                if (!booking.has("bookingPayments")) booking.add("bookingPayments", new JsonArray());
                double paid = 0;
                if (input.has("bookingPayments")) booking.getAsJsonArray("bookingPayments").addAll(input.getAsJsonArray("bookingPayments"));
                for (JsonElement p : booking.getAsJsonArray("bookingPayments")) {
                    JsonObject payment = p.getAsJsonObject();
                    if (!payment.has("bookingPaymentId")) payment.addProperty("bookingPaymentId", ++lastId);
                    paid += payment.get("paymentAmount").getAsDouble();
                }
                booking.addProperty("paidAmount", paid);
                if (input.has("currencyCode")) booking.add("currencyCode", input.get("currencyCode"));
            } else if (action == FEEDBACK_UPDATE_BOOKING) {
                for (JsonElement d : booking.getAsJsonArray("bookingDetails")) {
                    JsonObject c = child(children, d.getAsJsonObject());
                    if (c == null) continue;
                    if (c.has("rating")) d.getAsJsonObject().add("rating", c.get("rating"));
                    if (c.has("feedback")) d.getAsJsonObject().add("feedback", c.get("feedback"));
                }
            } else {
                throw new Fail(400, "Unknown booking action " + flag + ".");
            }
            booking.add("lastModifiedBy", user.get("userId"));
            booking.addProperty("lastModifiedDate", System.currentTimeMillis());
            out.add(booking);
        }
        return out;
    }

    private static JsonObject child(JsonArray children, JsonObject detail) {
        for (JsonElement c : children) {
            if (str(detail, "bookingIdSeq").equals(str(c.getAsJsonObject(), "bookingIdSeq"))) return c.getAsJsonObject();
        }
        return null;
    }

    /* ------------------------------------------------------------ Google web APIs */

    private JsonObject city(String name) {
        for (JsonElement e : data.getAsJsonArray("cities")) {
            if (e.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(name)) return e.getAsJsonObject();
        }
        throw new Fail(404, "Unknown city " + name);
    }

    private JsonObject nearestCity(double lat, double lng) {
        JsonObject best = null;
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (best == null || distance(lat, lng, c) < distance(lat, lng, best)) best = c;
        }
        return best;
    }

    private static double distance(double lat, double lng, JsonObject city) {
        return haversine(lat, lng, city.get("lat").getAsDouble(), city.get("lng").getAsDouble());
    }

    /** Great-circle distance in metres. */
    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
    }

    private static double[] latLng(String text) {
        try {
            String[] parts = text.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject valueText(long value, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject location(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    private static String address(JsonObject city) {
        return str(city, "name") + ", " + str(city, "state") + ", " + str(city, "country");
    }

    /** One leg per stretch origin, waypoints..., destination; the great-circle distance at an average speed. */
    private JsonObject directions(Map<String, String> query) {
        List<double[]> points = new ArrayList<>();
        // Only "lat,lng" text is accepted for origin, waypoints and destination. Google also takes
        // addresses, place ids and waypoint prefixes such as "via:". Any of those here gives a
        // null point, and the whole request then answers NOT_FOUND.
        points.add(latLng(String.valueOf(query.get("origin"))));
        String waypoints = query.get("waypoints");
        if (!isEmpty(waypoints)) for (String w : waypoints.split("\\|")) points.add(latLng(w));
        points.add(latLng(String.valueOf(query.get("destination"))));
        JsonObject out = new JsonObject();
        JsonArray routes = new JsonArray();
        out.add("routes", routes);
        if (points.contains(null)) {
            out.addProperty("status", "NOT_FOUND");
            return out;
        }
        JsonArray legs = new JsonArray();
        for (int i = 1; i < points.size(); i++) {
            double[] a = points.get(i - 1), b = points.get(i);
            long metres = Math.round(haversine(a[0], a[1], b[0], b[1]));
            // The speed of 50 km/h is 13.888... metres per second. A leg of 100000 m therefore
            // takes 7200 s, which prints as "2 h 0 mins". A leg of 5000 m takes 360 s, which
            // prints as "6 mins".
            long seconds = Math.round(metres / (AVERAGE_SPEED_KMPH * 1000 / 3600));
            JsonObject leg = new JsonObject();
            leg.add("distance", valueText(metres, String.format("%.1f km", metres / 1000.0)));
            leg.add("duration", valueText(seconds, (seconds >= 3600 ? seconds / 3600 + " h " : "") + seconds % 3600 / 60 + " mins"));
            leg.add("start_location", location(a));
            leg.add("end_location", location(b));
            legs.add(leg);
        }
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        routes.add(route);
        out.addProperty("status", "OK");
        return out;
    }

    private static JsonObject component(String longName, String shortName, String type) {
        JsonObject c = new JsonObject();
        c.addProperty("long_name", longName);
        c.addProperty("short_name", shortName);
        JsonArray types = new JsonArray();
        types.add(type);
        types.add("political");
        c.add("types", types);
        return c;
    }

    /** Reverse geocoding: the seeded city nearest to latlng. */
    private JsonObject geocode(Map<String, String> query) {
        double[] p = latLng(String.valueOf(query.get("latlng")));
        JsonObject city = p == null ? null : nearestCity(p[0], p[1]);
        JsonObject out = new JsonObject();
        JsonArray results = new JsonArray();
        if (city != null) {
            JsonObject result = new JsonObject();
            JsonArray components = new JsonArray();
            components.add(component(str(city, "name"), str(city, "name"), "locality"));
            components.add(component(str(city, "state"), str(city, "stateCode"), "administrative_area_level_1"));
            components.add(component(str(city, "country"), str(city, "countryCode"), "country"));
            result.add("address_components", components);
            result.addProperty("formatted_address", address(city));
            JsonObject geometry = new JsonObject();
            geometry.add("location", location(new double[]{city.get("lat").getAsDouble(), city.get("lng").getAsDouble()}));
            result.add("geometry", geometry);
            // These place ids are "city:" plus the seeded name, not Google's opaque ids. They
            // match the ones autocomplete hands out, but nothing in this server looks them up.
            result.addProperty("place_id", "city:" + str(city, "name"));
            results.add(result);
        }
        out.add("results", results);
        out.addProperty("status", city != null ? "OK" : "ZERO_RESULTS");
        return out;
    }

    /** Seeded cities whose name or state starts with the input. */
    private JsonObject autocomplete(Map<String, String> query) {
        String input = String.valueOf(query.get("input")).trim().toLowerCase();
        JsonArray predictions = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            if (input.isEmpty() || !(str(city, "name").toLowerCase().startsWith(input) || str(city, "state").toLowerCase().startsWith(input))) continue;
            JsonObject prediction = new JsonObject();
            prediction.addProperty("description", address(city));
            prediction.addProperty("place_id", "city:" + str(city, "name"));
            JsonObject formatting = new JsonObject();
            formatting.addProperty("main_text", str(city, "name"));
            formatting.addProperty("secondary_text", str(city, "state") + ", " + str(city, "country"));
            prediction.add("structured_formatting", formatting);
            predictions.add(prediction);
        }
        JsonObject out = new JsonObject();
        out.add("predictions", predictions);
        out.addProperty("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        return out;
    }

    /* ------------------------------------------------------------ helpers */

    private static JsonObject message(String code, String message) {
        JsonObject o = new JsonObject();
        if (code != null) o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static String header(HttpExchange ex, String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (value != null && value.equals(str(o, key))) return o;
        }
        return null;
    }

    private static List<JsonObject> owned(List<JsonObject> list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (value != null && value.equals(str(o, key))) out.add(o);
        }
        return out;
    }

    private static JsonElement json(byte[] body) {
        return json(new String(body, StandardCharsets.UTF_8));
    }

    private static JsonElement json(String text) {
        if (isEmpty(text)) throw new Fail(400, "The request has no data.");
        return new JsonParser().parse(text);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
