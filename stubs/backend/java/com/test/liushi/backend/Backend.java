package com.test.liushi.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's server (the hosts service.example, backend.example and update.example) and for
 * its SMS gateway. A small HTTP server on 127.0.0.1 that the app reaches through the JVM's HTTP proxy
 * properties, so each request line carries the absolute URI and is routed on its path alone. It keeps
 * real state in memory, seeded from seed.json ("{day}" there is today's date, "{day-N}" N days earlier),
 * and answers {"code":200,"msg":..,"data":..} on success, another code and a msg on refusal.
 * Every request but the version check and /files/ must carry the headers reqtime, randomstr and
 * sign = lowercase hex MD5(reqtime + randomstr + the app's sign key), else HTTP 401; an unknown path
 * gets HTTP 404. GET params come in the query, POST/DELETE ones as JSON, form or multipart (files in
 * parts named "file"). Paged lists answer {"list":[..],"total":n}; a page with no rows answers data ""
 * (as WithdrawHomeActivity reads it), except the bank cards ({"list":[]}).
 *
 * service.example
 *   /driver/sendMsg (phone: a random 4-digit code, printed)        /driver/login (phone, code)
 *   /driver/driverInfo/getDriverById        /driver/driverInfo/update (id, photo | nickName)
 *   /driver/homePage/getHomePage            /driver/homePage/updateDriverOnlineStateById
 *   /driver/line/booking/detail/order/getDriverOrderList          (paged trips: "my orders")
 *   /driver/line/booking/detail/order/listOrderByBookingDetailId  (a trip and its passengers)
 *   /driver/line/booking/detail/order/updateOrderStateById        (a passenger's order state)
 *   /driver/line/place/getLinePlaceByLineId
 *   /common/news/client/getNewsClientList   /common/news/client/countUnreadNews
 *   /common/news/client/updateNewsReadState /common/news/client/deleteById
 *   /driver/withdraw/getDetailsAmount       /driver/withdraw/getWithdrawList
 *   /driver/withdraw/addWithdrawInfoNew     /driver/withdraw/getBankNameList
 *   /driver/withdraw/getWithdrawCard        /driver/withdraw/addWithdrawCard
 *   /driver/withdraw/deleteWithdrawCard     /driver/driverInfo/getDriverCardInfo
 *   /driver/driverBill/getBillTotal         /driver/driverBill/getBillByDate
 *   /driver/driverInfo/getDriverAuthInfo
 *   /driver/intercity/line/listByDriverId   /driver/intercity/line/infoByDriverId
 *   /user/intercity/line/getPlaceList       /driver/order/pay (a walk-in order, created unpaid)
 *   /driver/driverInfo/getWxOpenIdByCode    /driver/driverInfo/getAliUserIdByCode
 *   /driver/driverCoordinate/add            /common/upload/upPhoto (multipart: data is the file's URL)
 *   /files/NAME (stored uploads, the seed's avatars, the apk; any host)
 * backend.example
 *   /captcha  /register  /password/reset  /password/edit  /logout  /driver/upPhone  /driver/submitData
 *   /driver/company/getCompanyCity  /driver/order/getOrderListByDistributeOrderId
 *   /driver/distributeOrder/updateDistributState  /Capital/selectOneCashOut
 *   /driver/card/sendMess  /driver/card/save  /driver/card/deleteById
 * update.example
 *   /common/app/version/get (GET and POST; "data" and "datas" carry the same version)
 *
 * Requests that name no driver (password/edit, logout, card/save) act on the "session" driver: the one
 * that logged in last (the seed starts with the approved driver 1001).
 */
public class Backend {

    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final String FILES = "http://service.example/files/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final JSONObject state;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Random random = new Random();
    private int nextId = 20000;

    private Backend() throws IOException {
        state = JSON.parseObject(seed());
        state.remove("_comment");
        for (Object o : state.getJSONArray("drivers")) {
            String photo = ((JSONObject) o).getString("photo");
            if (photo.startsWith(FILES)) {
                files.put(photo.substring(FILES.length()), png(64, 0xF5A623));
            }
        }
        String apk = state.getJSONObject("version").getString("apkUrl");
        files.put(apk.substring(apk.lastIndexOf('/') + 1), "stand-in apk of the driver app".getBytes(StandardCharsets.UTF_8));
        for (Object o : state.getJSONArray("withdrawals")) {
            JSONObject w = (JSONObject) o;
            w.put("withdraw_card", withdrawCard(find("cards", w.getString("withdrawCardID"))));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts on a free port and points the JVM's HTTP proxy at it.
     */
    public static Backend start() {
        try {
            Backend backend = new Backend();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.port()));
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * The live state; handlers run synchronized on it.
     */
    public JSONObject state() {
        return state;
    }

    /**
     * "METHOD path {params}" of every request, in order: a copy, as the server thread may be adding one.
     */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * The last code sent to this phone, or null.
     */
    public String smsCode(String phone) {
        synchronized (state) {
            return state.getJSONObject("smsCodes").getString(phone);
        }
    }

    public String fileUrl(String name) {
        return FILES + name;
    }

    private static String seed() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("\\{day([+-]\\d+)?\\}").matcher(text);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
                m.appendReplacement(sb, LocalDate.now().plusDays(days).toString());
            }
            return m.appendTail(sb).toString();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> upload = new LinkedHashMap<>();
            readParams(ex, params, upload);
            requests.add(ex.getRequestMethod() + " " + path + " " + JSON.toJSONString(new TreeMap<>(params)));
            if (path.startsWith("/files/")) {
                byte[] file = files.get(path.substring(7));
                if (file == null) {
                    send(ex, 404, fail(404, "文件不存在"));
                } else {
                    String name = path.toLowerCase();
                    ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
                            : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                            : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream");
                    ex.sendResponseHeaders(200, file.length);
                    try (OutputStream os = ex.getResponseBody()) {
                        os.write(file);
                    }
                }
                return;
            }
            if (!path.equals("/common/app/version/get") && !signed(ex.getRequestHeaders())) {
                send(ex, 401, fail(401, "签名错误"));
                return;
            }
            JSONObject answer;
            synchronized (state) {
                answer = route(path, params, upload);
            }
            if (answer == null) {
                send(ex, 404, fail(404, "接口不存在: " + path));
            } else {
                send(ex, 200, answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, fail(500, "服务器异常: " + e));
        }
    }

    private JSONObject route(String path, Map<String, String> p, Map<String, byte[]> upload) {
        JSONObject d;
        switch (path) {
            // ---- login, SMS, account ----
            case "/driver/sendMsg":
            case "/driver/card/sendMess": {
                String phone = p.get("phone");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return fail(500, "手机号格式错误");
                }
                String code = String.format("%04d", random.nextInt(10000));
                state.getJSONObject("smsCodes").put(phone, code);
                // A real SMS gateway would deliver this code by text message. This stub only
                // stores it and prints it, and tests read it back through smsCode.
                System.out.println("[backend] 短信验证码 " + phone + ": " + code);
                return ok("");
            }
            case "/driver/login": {
                if (!codeOk(p.get("phone"), p.get("code"))) {
                    return fail(500, "验证码错误");
                }
                d = findBy("drivers", "phone", p.get("phone"));
                if (d == null) {
                    return fail(500, "该手机号未注册");
                }
                d.put("token", UUID.randomUUID().toString().replace("-", ""));
                state.put("session", d.getString("id"));
                return ok(pick(d, "id", "token", "checkState", "phone", "name"));
            }
            case "/captcha": {
                String code = String.format("%04d", random.nextInt(10000));
                state.getJSONObject("smsCodes").put("captcha:" + p.get("key"), code);
                System.out.println("[backend] 图片验证码 " + p.get("key") + ": " + code);
                files.put("captcha-" + p.get("key") + ".png", png(32, 0xDDDDDD));
                JSONObject data = new JSONObject();
                data.put("key", p.get("key"));
                data.put("img", FILES + "captcha-" + p.get("key") + ".png");
                return ok(data);
            }
            case "/register": {
                if (!codeOk(p.get("mobile"), p.get("valiCode"))) {
                    return fail(500, "验证码错误");
                }
                if (findBy("drivers", "phone", p.get("mobile")) != null) {
                    return fail(500, "该手机号已注册");
                }
                d = JSON.parseObject("{\"checkState\":-1,\"photo\":\"\",\"companyId\":\"\",\"onlineState\":0,\"balance\":0,"
                        + "\"availableBalance\":0,\"outBalance\":0,\"balanceType\":0,\"isWithDrawWx\":0,\"isWithDrawAli\":0}");
                d.put("id", newId());
                d.put("phone", p.get("mobile"));
                d.put("name", p.getOrDefault("userName", ""));
                d.put("password", p.get("password"));
                state.getJSONArray("drivers").add(d);
                return ok(pick(d, "id", "phone", "checkState"));
            }
            case "/password/reset": {
                if (!codeOk(p.get("mobile"), p.get("valiCode"))) {
                    return fail(500, "验证码错误");
                }
                d = findBy("drivers", "phone", p.get("mobile"));
                if (d == null) {
                    return fail(500, "该手机号未注册");
                }
                if (empty(p.get("password"))) {
                    return fail(500, "密码不能为空");
                }
                d.put("password", p.get("password"));
                return ok("");
            }
            case "/password/edit": {
                d = find("drivers", state.getString("session"));
                if (d == null) {
                    return fail(500, "请先登录");
                }
                if (!d.getString("password").equals(p.get("oldPassword"))) {
                    return fail(500, "原密码错误");
                }
                if (empty(p.get("password"))) {
                    return fail(500, "密码不能为空");
                }
                d.put("password", p.get("password"));
                return ok("");
            }
            case "/logout": {
                d = find("drivers", state.getString("session"));
                if (d != null) {
                    d.remove("token");
                }
                state.remove("session");
                return ok("");
            }
            case "/driver/driverInfo/getDriverById": {
                d = find("drivers", p.get("driverId"));
                if (d == null) {
                    return fail(500, "司机不存在");
                }
                JSONObject data = pick(d, "id", "photo", "onlineState", "balanceType", "isWithDrawWx", "isWithDrawAli",
                        "name", "phone", "checkState");
                data.put("companyName", companyName(d));
                return ok(data);
            }
            case "/driver/driverInfo/update": {
                d = find("drivers", p.get("id"));
                if (d == null) {
                    return fail(500, "司机不存在");
                }
                if (p.containsKey("photo")) {
                    d.put("photo", p.get("photo"));
                }
                if (p.containsKey("nickName")) {
                    d.put("name", p.get("nickName"));
                }
                return ok("");
            }
            case "/driver/driverInfo/getDriverAuthInfo": {
                d = find("drivers", p.get("driverId"));
                if (d == null || d.getIntValue("checkState") != 1 || d.getJSONObject("auth") == null) {
                    return fail(500, "司机认证信息未通过审核");
                }
                return ok(d.getJSONObject("auth"));
            }
            case "/driver/driverInfo/getWxOpenIdByCode":
            case "/driver/driverInfo/getAliUserIdByCode": {
                d = find("drivers", p.get("companyDriverId"));
                if (d == null) {
                    return fail(500, "司机不存在");
                }
                if (empty(p.get("code"))) {
                    return fail(500, "授权失败");
                }
                boolean wx = path.endsWith("getWxOpenIdByCode");
                d.put(wx ? "isWithDrawWx" : "isWithDrawAli", 1);
                d.put(wx ? "wxOpenId" : "aliUserId", (wx ? "wx-" : "ali-") + p.get("code"));
                return ok("");
            }
            case "/driver/upPhone":
            case "/common/upload/upPhoto": {
                if (upload.isEmpty()) {
                    return fail(500, "请选择图片");
                }
                String url = null;
                for (Map.Entry<String, byte[]> file : upload.entrySet()) {
                    String name = file.getKey();
                    String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
                    name = "upload-" + newId() + ext;
                    files.put(name, file.getValue());
                    url = FILES + name;
                    JSONObject record = new JSONObject();
                    record.put("path", path);
                    record.put("type", p.get("type"));
                    record.put("url", url);
                    record.put("size", file.getValue().length);
                    state.getJSONArray("uploads").add(record);
                }
                return ok(url);
            }
            case "/driver/submitData": {
                if (find("companies", p.get("companyId")) == null) {
                    return fail(500, "请选择城市");
                }
                if (empty(p.get("name"))) {
                    return fail(500, "请输入姓名");
                }
                JSONObject record = pick(p, "name", "companyId");
                String photo = "";
                for (Object o : state.getJSONArray("uploads")) {
                    if ("/driver/upPhone".equals(((JSONObject) o).getString("path"))) {
                        photo = ((JSONObject) o).getString("url");
                    }
                }
                record.put("photo", photo);
                record.put("createTime", now());
                state.getJSONArray("submissions").add(record);
                return ok("");
            }
            case "/driver/company/getCompanyCity":
                return ok(state.getJSONArray("companies"));

            // ---- home, trips, passengers, orders ----
            case "/driver/homePage/getHomePage": {
                d = find("drivers", p.get("id"));
                if (d == null) {
                    return fail(500, "司机不存在");
                }
                JSONObject data = pick(d, "name", "photo", "onlineState");
                data.put("companyName", companyName(d));
                JSONArray today = bills(d.getString("id"), LocalDate.now().toString());
                data.put("dayTotalOrder", String.valueOf(today.size()));
                data.put("dayBill", sum(today, "amount"));
                data.put("totalOrder", String.valueOf(bills(d.getString("id"), "").size()));
                JSONArray list = new JSONArray();
                for (JSONObject trip : trips(d.getString("id"))) {
                    if (trip.getString("bookingDate").equals(LocalDate.now().toString())) {
                        list.add(0, tripRow(trip));
                    }
                }
                data.put("dayDriverOrderList", list);
                return ok(data);
            }
            case "/driver/homePage/updateDriverOnlineStateById": {
                d = find("drivers", p.get("id"));
                if (d == null) {
                    return fail(500, "司机不存在");
                }
                if (d.getIntValue("checkState") != 1) {
                    return fail(500, "司机未通过审核，不能出车");
                }
                if (!"0".equals(p.get("onlineState")) && !"1".equals(p.get("onlineState"))) {
                    return fail(500, "状态错误");
                }
                d.put("onlineState", Integer.parseInt(p.get("onlineState")));
                return ok("");
            }
            case "/driver/driverCoordinate/add": {
                if (find("drivers", p.get("companyDriverId")) == null) {
                    return fail(500, "司机不存在");
                }
                JSONObject record = new JSONObject();
                record.put("driverId", p.get("companyDriverId"));
                record.put("longitude", p.get("longitude"));
                record.put("latitude", p.get("latitude"));
                record.put("time", now());
                state.getJSONArray("locations").add(record);
                return ok("");
            }
            case "/driver/line/booking/detail/order/getDriverOrderList": {
                JSONArray rows = new JSONArray();
                for (JSONObject trip : trips(p.get("driverId"))) {
                    rows.add(tripRow(trip));
                }
                return ok(page(rows, p));
            }
            case "/driver/line/booking/detail/order/listOrderByBookingDetailId":
            case "/driver/order/getOrderListByDistributeOrderId": {
                JSONObject trip = find("trips", p.containsKey("bookingDetailId") ? p.get("bookingDetailId") : p.get("distributeOrderId"));
                if (trip == null) {
                    return fail(500, "行程不存在");
                }
                JSONObject driverOrder = tripRow(trip);
                driverOrder.put("lineId", trip.getString("lineId"));
                BigDecimal sum = BigDecimal.ZERO;
                JSONArray userOrder = new JSONArray();
                for (Object o : trip.getJSONArray("passengers")) {
                    JSONObject passenger = passenger(trip, (JSONObject) o);
                    int s = passenger.getIntValue("orderState");
                    if (s >= 1 && s <= 5) {
                        sum = sum.add(passenger.getBigDecimal("orderMoney"));
                    }
                    userOrder.add(passenger);
                }
                driverOrder.put("sumBill", money(sum));
                JSONObject data = new JSONObject();
                data.put("driverOrder", driverOrder);
                data.put("userOrder", userOrder);
                return ok(data);
            }
            case "/driver/line/booking/detail/order/updateOrderStateById": {
                JSONObject trip = find("trips", p.get("bookingDetailId"));
                JSONObject passenger = trip == null ? null : findIn(trip.getJSONArray("passengers"), "id", p.get("userOrderId"));
                if (passenger == null) {
                    return fail(500, "订单不存在");
                }
                passenger.put("orderState", Integer.parseInt(p.get("orderState")));
                int active = 0;
                int started = 0;
                int done = 0;
                for (Object o : trip.getJSONArray("passengers")) {
                    int s = ((JSONObject) o).getIntValue("orderState");
                    if (s >= 1 && s <= 5) {
                        active++;
                        started += s >= 3 ? 1 : 0;
                        done += s == 5 ? 1 : 0;
                    }
                }
                if (active > 0 && done == active) {
                    trip.put("currentState", 2);
                } else if (started > 0) {
                    trip.put("currentState", 1);
                }
                return ok("");
            }
            case "/driver/distributeOrder/updateDistributState": {
                JSONObject trip = find("trips", p.get("id"));
                if (trip == null) {
                    return fail(500, "订单不存在");
                }
                trip.put("distributState", p.get("state"));
                return ok("");
            }
            case "/driver/line/place/getLinePlaceByLineId": {
                JSONObject line = find("lines", p.get("lineId"));
                if (line == null) {
                    return fail(500, "线路不存在");
                }
                JSONArray places = new JSONArray();
                for (Object o : line.getJSONArray("places")) {
                    JSONObject place = (JSONObject) ((JSONObject) o).clone();
                    place.put("intercityLineId", line.getString("id"));
                    places.add(place);
                }
                return ok(places);
            }

            // ---- walk-in orders ----
            case "/driver/intercity/line/infoByDriverId": {
                d = find("drivers", p.get("driverId"));
                JSONObject line = d == null ? null : find("lines", d.getString("lineId"));
                if (line == null) {
                    return fail(500, "暂无线路");
                }
                JSONObject data = pick(line, "lineName", "startCityName", "startCityCode", "endCityName", "endCityCode", "price");
                data.put("intercityLineId", line.getString("id"));
                return ok(data);
            }
            case "/driver/intercity/line/listByDriverId": {
                JSONArray list = new JSONArray();
                for (JSONObject trip : trips(p.get("driverId"))) {
                    if (trip.getString("lineType").equals(p.get("lineType")) && trip.getIntValue("currentState") != 2
                            && trip.getString("bookingDate").compareTo(LocalDate.now().toString()) >= 0) {
                        JSONObject line = find("lines", trip.getString("lineId"));
                        boolean back = trip.getIntValue("lineType") == 1;
                        JSONObject row = new JSONObject();
                        row.put("startCityName", line.getString(back ? "endCityName" : "startCityName"));
                        row.put("endCityName", line.getString(back ? "startCityName" : "endCityName"));
                        row.put("intercityLineId", line.getString("id"));
                        row.put("lineBookingId", trip.getString("id"));
                        row.put("bookingDateTime", trip.getString("bookingDate") + " " + trip.getString("bookingTime"));
                        list.add(0, row);
                    }
                }
                return ok(list.isEmpty() ? "" : list);
            }
            case "/user/intercity/line/getPlaceList": {
                JSONArray start = new JSONArray();
                JSONArray end = new JSONArray();
                String from = p.get("startCityCode");
                String to = p.get("endCityCode");
                for (Object l : state.getJSONArray("lines")) {
                    JSONObject line = (JSONObject) l;
                    String a = line.getString("startCityCode");
                    String b = line.getString("endCityCode");
                    if (!(a.equals(from) && b.equals(to)) && !(a.equals(to) && b.equals(from))) {
                        continue;
                    }
                    for (Object o : line.getJSONArray("places")) {
                        JSONObject place = pick((JSONObject) o, "id", "placeName", "placeLat", "placeLon");
                        String city = ((JSONObject) o).getString("cityCode");
                        if (city.equals(from)) {
                            start.add(place);
                        } else if (city.equals(to)) {
                            end.add(place);
                        }
                    }
                }
                JSONObject data = new JSONObject();
                data.put("startPlaces", start);
                data.put("endPlaces", end);
                return ok(data);
            }
            case "/driver/order/pay":
                return createOrder(p);

            // ---- messages ----
            case "/common/news/client/getNewsClientList":
                return ok(page(findAll("messages", "userId", p.get("userId")), p));
            case "/common/news/client/countUnreadNews": {
                int count = 0;
                for (Object o : findAll("messages", "userId", p.get("userId"))) {
                    if (!((JSONObject) o).getBooleanValue("readState")) {
                        count++;
                    }
                }
                JSONObject data = new JSONObject();
                data.put("count", count);
                return ok(data);
            }
            case "/common/news/client/updateNewsReadState": {
                JSONObject message = find("messages", p.get("id"));
                if (message == null) {
                    return fail(500, "消息不存在");
                }
                message.put("readState", true);
                return ok("");
            }
            case "/common/news/client/deleteById":
                return state.getJSONArray("messages").remove(find("messages", p.get("newsId"))) ? ok("") : fail(500, "消息不存在");

            // ---- wallet, bills, withdrawals, cards ----
            case "/driver/driverBill/getBillTotal": {
                JSONArray all = bills(p.get("driverId"), "");
                JSONObject data = new JSONObject();
                data.put("sumBill", sum(all, "amount"));
                data.put("totalOrder", String.valueOf(all.size()));
                return ok(data);
            }
            case "/driver/driverBill/getBillByDate": {
                JSONArray day = bills(p.get("driverId"), p.getOrDefault("date", ""));
                JSONObject data = new JSONObject();
                data.put("dayBill", sum(day, "amount"));
                data.put("dayTotalOrder", String.valueOf(day.size()));
                data.put("driverBillInfoList", day.isEmpty() ? "" : day);
                return ok(data);
            }
            case "/driver/withdraw/getDetailsAmount": {
                d = find("drivers", p.get("driverId"));
                if (d == null) {
                    return fail(500, "司机不存在");
                }
                return ok(pick(d, "balance", "availableBalance", "outBalance"));
            }
            case "/driver/withdraw/getWithdrawList":
                return ok(page(findAll("withdrawals", "driverId", p.get("driverId")), p));
            case "/Capital/selectOneCashOut": {
                JSONObject withdrawal = find("withdrawals", p.get("cashOutId"));
                return withdrawal == null ? fail(500, "提现记录不存在") : ok(withdrawal);
            }
            case "/driver/withdraw/addWithdrawInfoNew": {
                d = find("drivers", p.get("driverId"));
                JSONObject card = find("cards", p.get("withdrawCardId"));
                if (d == null || card == null || !card.getString("driverId").equals(d.getString("id"))) {
                    return fail(500, "请选择银行卡");
                }
                BigDecimal amount;
                try {
                    amount = new BigDecimal(p.get("money"));
                } catch (RuntimeException e) {
                    return fail(500, "请输入提现金额");
                }
                if (amount.signum() <= 0) {
                    return fail(500, "请输入提现金额");
                }
                if (amount.compareTo(d.getBigDecimal("availableBalance")) > 0) {
                    return fail(500, "可提现余额不足");
                }
                d.put("availableBalance", d.getBigDecimal("availableBalance").subtract(amount));
                d.put("balance", d.getBigDecimal("balance").subtract(amount));
                JSONObject withdrawal = new JSONObject();
                withdrawal.put("id", newId());
                withdrawal.put("driverId", d.getString("id"));
                withdrawal.put("money", money(amount));
                withdrawal.put("orderState", 0);
                withdrawal.put("createTime", now());
                withdrawal.put("withdrawTime", "");
                withdrawal.put("reason", "");
                withdrawal.put("withdrawCardID", card.getString("id"));
                withdrawal.put("withdraw_card", withdrawCard(card));
                state.getJSONArray("withdrawals").add(0, withdrawal);
                return ok(withdrawal);
            }
            case "/driver/withdraw/getBankNameList":
                return ok(state.getJSONArray("bankNames"));
            case "/driver/withdraw/getWithdrawCard": {
                JSONArray cards = findAll("cards", "driverId", p.get("driverId"));
                Object data = page(cards, p);
                if ("".equals(data)) {
                    data = JSON.parseObject("{\"list\":[]}");
                    ((JSONObject) data).put("total", cards.size());
                }
                return ok(data);
            }
            case "/driver/withdraw/addWithdrawCard": {
                if (find("drivers", p.get("driverId")) == null) {
                    return fail(500, "司机不存在");
                }
                if (empty(p.get("bankName"))) {
                    return fail(500, "请选择开卡银行");
                }
                if (empty(p.get("name"))) {
                    return fail(500, "请填写持卡人姓名");
                }
                if (empty(p.get("cardNumber"))) {
                    return fail(500, "请填写银行卡号");
                }
                if (empty(p.get("openingBank"))) {
                    return fail(500, "请填写开户支行");
                }
                JSONObject card = new JSONObject();
                card.put("id", newId());
                card.put("driverId", p.get("driverId"));
                card.put("bank_name", p.get("bankName"));
                card.put("card_number", p.get("cardNumber"));
                card.put("opening_bank", p.getOrDefault("openingBank", ""));
                card.put("name", p.getOrDefault("name", ""));
                state.getJSONArray("cards").add(card);
                return ok(card);
            }
            case "/driver/withdraw/deleteWithdrawCard": {
                JSONObject card = find("cards", p.get("id"));
                if (card == null || !card.getString("driverId").equals(p.get("driverId"))) {
                    return fail(500, "银行卡不存在");
                }
                state.getJSONArray("cards").remove(card);
                return ok("");
            }
            case "/driver/driverInfo/getDriverCardInfo": {
                JSONArray cards = findAll("cards", "driverId", p.get("driverId"));
                if (cards.isEmpty()) {
                    return ok("");
                }
                JSONObject card = cards.getJSONObject(0);
                JSONObject data = new JSONObject();
                data.put("id", card.getString("id"));
                data.put("bankName", card.getString("bank_name"));
                data.put("bankUserName", card.getString("name"));
                data.put("bankUseAccount", card.getString("card_number"));
                return ok(data);
            }
            case "/driver/card/save": {
                d = find("drivers", state.getString("session"));
                if (d == null) {
                    return fail(500, "请先登录");
                }
                if (!codeOk(d.getString("phone"), p.get("code"))) {
                    return fail(500, "验证码错误");
                }
                JSONObject account = find("alipayAccounts", p.get("cardId"));
                if (account == null) {
                    account = new JSONObject();
                    account.put("id", newId());
                    account.put("driverId", d.getString("id"));
                    state.getJSONArray("alipayAccounts").add(account);
                }
                account.put("cardNumber", p.get("cardNumber"));
                account.put("name", p.get("name"));
                account.put("type", p.get("type"));
                return ok(account);
            }
            case "/driver/card/deleteById":
                return state.getJSONArray("alipayAccounts").remove(find("alipayAccounts", p.get("id"))) ? ok("") : fail(500, "账户不存在");

            // ---- version check (no sign) ----
            case "/common/app/version/get": {
                JSONObject v = state.getJSONObject("version");
                JSONObject data = pick(v, "versionNum", "version", "apkUrl", "isMust");
                JSONObject datas = new JSONObject();
                datas.put("build", v.getIntValue("versionNum"));
                datas.put("version", v.getString("version"));
                datas.put("apkurl", v.getString("apkUrl"));
                datas.put("isMust", v.getBooleanValue("isMust") ? 1 : 0);
                JSONObject answer = ok(data);
                answer.put("datas", datas);
                answer.put("discribe", v.getString("discribe"));
                return answer;
            }
            default:
                return null;
        }
    }

    /**
     * A walk-in passenger's order on one of the driver's trips: the fare is the line's price times the
     * tickets; the order stays unpaid (state 0) whatever the pay type.
     */
    private JSONObject createOrder(Map<String, String> p) {
        JSONObject trip = find("trips", p.get("lineBookingId"));
        if (trip == null || !trip.getString("driverId").equals(p.get("driverId"))) {
            return fail(500, "请选择班次");
        }
        JSONObject line = find("lines", p.get("intercityLineId"));
        if (line == null) {
            return fail(500, "线路不存在");
        }
        int tickets;
        try {
            tickets = Integer.parseInt(p.get("ticketNum"));
        } catch (RuntimeException e) {
            tickets = 0;
        }
        if (tickets < 1) {
            return fail(500, "请选择乘车人数");
        }
        String orderMoney = money(line.getBigDecimal("price").multiply(BigDecimal.valueOf(tickets)));
        JSONObject order = pick(p, "userName", "userPhone", "getOnPoint", "getOnLat",
                "getOnLon", "getOffPoint", "getOffLat", "getOffLon", "startPlaceId", "endPlaceId", "payType", "payDetailType");
        String id = newId();
        order.put("id", id);
        order.put("ticketNum", tickets);
        order.put("orderState", 0);
        order.put("orderMoney", orderMoney);
        trip.getJSONArray("passengers").add(order);

        JSONObject pay = state.getJSONObject("pay");
        JSONObject data = new JSONObject();
        data.put("id", id);
        data.put("orderMoney", orderMoney);
        if ("1".equals(p.get("payDetailType"))) {
            data.put("qrCodeUrl", "http://service.example/pay/qrcode?orderId=" + id);
        } else if ("0".equals(p.get("payType"))) {
            Map<String, String> ali = new TreeMap<>();
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", id);
            biz.put("total_amount", orderMoney);
            biz.put("subject", lineName(trip) + "车票");
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            ali.put("app_id", pay.getString("aliAppId"));
            ali.put("biz_content", biz.toJSONString());
            ali.put("charset", "utf-8");
            ali.put("method", "alipay.trade.app.pay");
            ali.put("sign_type", "RSA2");
            ali.put("timestamp", now());
            ali.put("version", "1.0");
            StringBuilder info = new StringBuilder();
            for (Map.Entry<String, String> e : ali.entrySet()) {
                info.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
            }
            // Alipay expects an RSA2 signature here, as sign_type says. This stub puts the MD5 hex
            // of the encoded parameter string in its place.
            data.put("orderInfo", info.append("sign=").append(md5(info.toString())).toString());
        } else {
            Map<String, String> wx = new TreeMap<>();
            wx.put("appid", pay.getString("wxAppId"));
            wx.put("partnerid", pay.getString("wxPartnerId"));
            wx.put("prepayid", "wx" + id + String.format("%06d", random.nextInt(1000000)));
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.put("timestamp", String.valueOf(Instant.now().getEpochSecond()));
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> e : wx.entrySet()) {
                text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            data.putAll(wx);
            data.put("sign", md5(text.append("key=").append(SIGN_KEY).toString()).toUpperCase());
        }
        return ok(data);
    }

    // ---- answers ----

    private static JSONObject ok(Object data) {
        JSONObject body = new JSONObject(true);
        body.put("code", 200);
        body.put("msg", "操作成功");
        body.put("data", data == null ? "" : data);
        return body;
    }

    private static JSONObject fail(int code, String msg) {
        JSONObject body = new JSONObject(true);
        body.put("code", code);
        body.put("msg", msg);
        return body;
    }

    private static void send(HttpExchange ex, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * One page of rows as {"list","total","pageNum","pageSize"}, or "" when the page has no rows.
     */
    private static Object page(JSONArray rows, Map<String, String> p) {
        int num = Math.max(1, Integer.parseInt(p.getOrDefault("pageNum", "1")));
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("pageSize", "10")));
        int from = Math.min(rows.size(), (num - 1) * size);
        List<Object> list = rows.subList(from, Math.min(rows.size(), from + size));
        if (list.isEmpty()) {
            return "";
        }
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(new ArrayList<>(list)));
        data.put("total", rows.size());
        data.put("pageNum", num);
        data.put("pageSize", size);
        return data;
    }

    // ---- state look-ups ----

    private JSONObject find(String key, String id) {
        return findIn(state.getJSONArray(key), "id", id);
    }

    private JSONObject findBy(String key, String field, String value) {
        return findIn(state.getJSONArray(key), field, value);
    }

    private static JSONObject findIn(JSONArray array, String field, String value) {
        for (Object o : array) {
            if (value != null && value.equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONArray findAll(String key, String field, String value) {
        JSONArray all = new JSONArray();
        for (Object o : state.getJSONArray(key)) {
            if (value != null && value.equals(((JSONObject) o).getString(field))) {
                all.add(o);
            }
        }
        return all;
    }

    /**
     * The driver's trips, newest first.
     */
    private List<JSONObject> trips(String driverId) {
        List<JSONObject> trips = new ArrayList<>();
        for (Object o : findAll("trips", "driverId", driverId)) {
            trips.add((JSONObject) o);
        }
        trips.sort((a, b) -> (b.getString("bookingDate") + b.getString("bookingTime"))
                .compareTo(a.getString("bookingDate") + a.getString("bookingTime")));
        return trips;
    }

    private JSONObject tripRow(JSONObject trip) {
        JSONObject row = pick(trip, "id", "currentState", "bookingDate", "bookingTime", "lineType");
        row.put("lineName", lineName(trip));
        return row;
    }

    private String lineName(JSONObject trip) {
        String name = find("lines", trip.getString("lineId")).getString("lineName");
        if (trip.getIntValue("lineType") == 1) {
            name = name.substring(name.indexOf('-') + 1) + "-" + name.substring(0, name.indexOf('-'));
        }
        return name;
    }

    private JSONObject passenger(JSONObject trip, JSONObject passenger) {
        JSONObject copy = (JSONObject) passenger.clone();
        if (!copy.containsKey("orderMoney")) {
            copy.put("orderMoney", money(find("lines", trip.getString("lineId")).getBigDecimal("price")
                    .multiply(BigDecimal.valueOf(passenger.getIntValue("ticketNum")))));
        }
        return copy;
    }

    /**
     * The driver's bills whose date (digits only) starts with the given date's digits; "" gives all.
     */
    private JSONArray bills(String driverId, String date) {
        String digits = date.replaceAll("\\D", "");
        JSONArray list = new JSONArray();
        for (Object o : findAll("bills", "driverId", driverId)) {
            if (((JSONObject) o).getString("createTime").replaceAll("\\D", "").startsWith(digits)) {
                list.add(pick((JSONObject) o, "amount", "driverOrderNum", "createTime"));
            }
        }
        return list;
    }

    private String companyName(JSONObject driver) {
        JSONObject company = find("companies", driver.getString("companyId"));
        return company == null ? "" : company.getString("companyName");
    }

    private static JSONObject withdrawCard(JSONObject card) {
        JSONObject c = new JSONObject();
        if (card != null) {
            c.put("id", card.getString("id"));
            c.put("cardNumber", card.getString("card_number"));
            c.put("bankName", card.getString("bank_name"));
            c.put("openingBank", card.getString("opening_bank"));
            c.put("name", card.getString("name"));
        }
        return c;
    }

    private boolean codeOk(String phone, String code) {
        return phone != null && code != null && code.equals(state.getJSONObject("smsCodes").getString(phone));
    }

    private static JSONObject pick(Map<String, ?> from, String... keys) {
        JSONObject to = new JSONObject(true);
        for (String key : keys) {
            to.put(key, from.get(key));
        }
        return to;
    }

    private static String sum(JSONArray rows, String key) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : rows) {
            sum = sum.add(((JSONObject) o).getBigDecimal(key));
        }
        return money(sum);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private String newId() {
        return String.valueOf(++nextId);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- request parsing ----

    private static boolean signed(Headers headers) {
        String time = headers.getFirst("reqtime");
        String random = headers.getFirst("randomstr");
        String sign = headers.getFirst("sign");
        return time != null && random != null && md5(time + random + SIGN_KEY).equals(sign);
    }

    private static void readParams(HttpExchange ex, Map<String, String> params, Map<String, byte[]> upload) throws IOException {
        form(ex.getRequestURI().getRawQuery(), params);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("multipart/form-data")) {
            multipart(body, type, params, upload);
        } else if (type.contains("x-www-form-urlencoded")) {
            form(text, params);
        } else if (text.trim().startsWith("{")) {
            for (Map.Entry<String, Object> e : JSON.parseObject(text).entrySet()) {
                if (e.getValue() != null) {
                    params.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
    }

    private static void form(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void multipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> upload) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, blank, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Matcher n = name.matcher(headers);
            Matcher f = fileName.matcher(headers);
            if (f.find()) {
                upload.put(f.group(1), content);
            } else if (n.find()) {
                params.put(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A plain one-colour square PNG (the seed's avatars, the captcha).
     */
    private static byte[] png(int size, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(zipped)) {
            out.write(raw.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(name);
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
