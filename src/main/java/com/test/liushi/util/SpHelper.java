/*
 * Stores settings and user data in SharedPreferences, and every value is encoded on write and
 * decoded on read. The key for both is derived from the KEY constant. Typed setters turn values
 * into strings and pass them through setString. Typed getters pass String.valueOf(def) as the
 * default to getString and then parse the result. Overloads without a file name use PREFS_NAME,
 * and clearAll and clear affect only that file. Higher-level helpers keep the user profile as JSON
 * and build the authorization header from the stored token.
 */
package com.test.liushi.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpHeaders;
import com.test.liushi.base.MyApp;
import com.test.liushi.model.UserInfoBean;

/**
 * 本地数据
 */
public class SpHelper {
    /**
     * The default preferences file, used by the overloads without spName and by both clear
     * methods.
     */
    public static final String PREFS_NAME = "prefs_name";
    /**
     * Never used as a key directly; encoderStr and decoderStr both pass its md5Digest, so the two
     * must derive the key the same way or stored values cannot be read back.
     */
    private static final String KEY = "BEN";
    public static final String TOKEN = "token";//token
    public static final String NICKNAME = "nickname";//用户昵称
    public static final String HEAD_PHOTO = "headPhoto";//用户头像
    public static final String PHONE = "phone";//手机号
    public static final String PASSWORD = "password";//密码
    public static final String USER_INFO = "user_info";//用户信息缓存
    public static final String BALANCE_TYPE = "balance_type";//提现类型
    public static final String WITH_DRAW_WX = "is_with_draw_wx";//微信快速提现
    public static final String WITH_DRAW_ZFB = "is_with_draw_zfb";//支付宝快速提现
    public static final String CAR_OUT_STATUS = "car_out_status"; // 车辆状态
    public static final String DRIVER_STATE = "driver_state"; // 司机状态
    public static final String DRIVER_ID= "driver_id"; // 司机id

    /**
     * 加密,保存数据
     */
    private static String encoderStr(String data) {
        return EncryptUtil.desEncoder(data, EncryptUtil.md5Digest(KEY));
    }

    /**
     * 解密，读取数据
     */
    private static String decoderStr(String data) {
        return EncryptUtil.desDecoder(data, EncryptUtil.md5Digest(KEY));
    }

    /**
     * 保存数据
     */
    public static void setString(String spName, String key, String value) {
        SharedPreferences sharedata = MyApp.getAppContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedata.edit();
        // Stores the encoded text, not the plain value, and apply() commits to disk
        // asynchronously.
        e.putString(key, encoderStr(value)).apply();
    }

    /**
     * 保存数据到默认
     */
    public static void setString(String key, String value) {
        setString(PREFS_NAME, key, value);
    }

    /**
     * 读取key值的数据
     */
    public static String getString(String spName, String key, String def) {
        SharedPreferences sharedata = MyApp.getAppContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        // A missing key yields def as-is. def must be non-null because def.equals is called on it.
        String result = sharedata.getString(key, def);
        // Only values that differ from def are decoded. For example, getInt with def 0 passes "0",
        // and a missing key returns "0" without decoding.
        if (!def.equals(result)) {
            result = decoderStr(result);
        }
        return result;
    }

    /**
     * 读取key值的数据,默认
     */
    public static String getString(String key, String def) {
        return getString(PREFS_NAME, key, def);
    }

    /**
     * 读取key值的数据
     */
    public static String getString(String key) {
        // With "" as the default, a missing key returns "".
        return getString(PREFS_NAME, key, "");
    }

    /**
     * 保存数据
     */
    public static void setInt(String spName, String key, int value) {
        setString(spName, key, String.valueOf(value));
    }

    /**
     * 保存数据到默认
     */
    public static void setInt(String key, int value) {
        setInt(PREFS_NAME, key, value);
    }

    /**
     * 读取key值的数据
     *
     * @param def    默认值
     */
    public static int getInt(String spName, String key, int def) {
        String string = getString(spName, key, String.valueOf(def));
        // If nothing is stored and def is 5, getString returns "5", which parses to 5. Decoded
        // text that is not an integer makes parseInt throw NumberFormatException.
        return Integer.parseInt(string);
    }

    /**
     * 读取key值的数据
     *
     * @param def 默认值
     * @return 无数据返回默认值
     */
    public static int getInt(String key, int def) {
        return getInt(PREFS_NAME, key, def);
    }

    /**
     * 保存数据
     */
    public static void setBoolean(String spName, String key, boolean value) {
        setString(spName, key, String.valueOf(value));
    }

    public static void setBoolean(String key, boolean value) {
        setBoolean(PREFS_NAME, key, value);
    }

    /**
     * 读取key值的数据
     *
     * @param def    默认值
     */
    public static boolean getBoolean(String spName, String key, boolean def) {
        String string = getString(spName, key, String.valueOf(def));
        // parseBoolean gives true only for "true", ignoring case; any other text gives false.
        return Boolean.parseBoolean(string);
    }

    public static boolean getBoolean(String key, boolean def) {
        return getBoolean(PREFS_NAME, key, def);
    }

    /**
     * 保存数据
     */
    public static void setDouble(String spName, String key, double value) {
        setString(spName, key, String.valueOf(value));
    }

    /**
     * 保存数据到默认
     */
    public static void setDouble(String key, double value) {
        setDouble(PREFS_NAME, key, value);
    }

    /**
     * 读取key值的数据
     *
     * @param def    默认值
     */
    public static double getDouble(String spName, String key, double def) {
        String string = getString(spName, key, String.valueOf(def));
        // Values written by setDouble round-trip, for example 1.5 is stored as "1.5". Non-numeric
        // text throws NumberFormatException.
        return Double.parseDouble(string);
    }

    /**
     * 读取key值的数据
     *
     * @param def 默认值
     * @return 无数据返回默认值
     */
    public static double getDouble(String key, double def) {
        // Behaves the same as calling the three-argument overload with PREFS_NAME.
        String string = getString(PREFS_NAME, key, String.valueOf(def));
        return Double.parseDouble(string);
    }

    /**
     * 清除数据
     */
    public static void clearAll() {
        // Only PREFS_NAME is cleared. Files written through the spName overloads keep their
        // entries.
        SharedPreferences sharedata = MyApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedata.edit();
        e.clear().apply();
    }

    /**
     * 清除数据
     */
    public static void clear(String key) {
        SharedPreferences sharedata = MyApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedata.edit();
        // Removes the key from PREFS_NAME only.
        e.remove(key).apply();
    }

    /**
     * 获取token
     */
    public static String getToken() {
        return SpHelper.getString(TOKEN);
    }

    /**
     * 获取用户别名
     */
    public static String getNickname() {
        return SpHelper.getString(NICKNAME);
    }

    /**
     * 获取用户头像
     */
    public static String getHeadPhoto() {
        return SpHelper.getString(HEAD_PHOTO);
    }

    /**
     * 获取手机号
     */
    public static String getPhone() {
        return SpHelper.getString(PHONE);
    }

    /**
     * 获取密码
     */
    public static String getPassword() {
        return SpHelper.getString(PASSWORD);
    }

    /**
     * 获取提现类型
     */
    public static int getBalanceType() {
        // Returns 0 when nothing has been stored.
        return SpHelper.getInt(BALANCE_TYPE, 0);
    }

    /**
     * 获取微信提现
     */
    public static int getWithDrawWx() {
        return SpHelper.getInt(WITH_DRAW_WX, 0);
    }

    /**
     * 获取支付宝提现
     */
    public static int getWithDrawZfb() {
        return SpHelper.getInt(WITH_DRAW_ZFB, 0);
    }

    /**
     * 设置token
     */
    public static void setToken(String token) {
        SpHelper.setString(TOKEN, token);
    }

    /**
     * 设置用户别名
     */
    public static void setNickname(String nickname) {
        SpHelper.setString(NICKNAME, nickname);
    }

    /**
     * 设置用户头像url
     */
    public static void setHeadPhoto(String headPhoto) {
        SpHelper.setString(HEAD_PHOTO, headPhoto);
    }

    /**
     * 设置手机号
     */
    public static void setPhone(String phone) {
        SpHelper.setString(PHONE, phone);
    }

    /**
     * 设置密码
     */
    public static void setPassword(String password) {
        SpHelper.setString(PASSWORD, password);
    }

    /**
     * 设置提现类型
     */
    public static void setBalanceType(int balanceType) {
        SpHelper.setInt(BALANCE_TYPE, balanceType);
    }

    /**
     * 设置微信提现
     */
    public static void setWithDrawWx(int withDrawWx) {
        SpHelper.setInt(WITH_DRAW_WX, withDrawWx);
    }

    /**
     * 设置支付宝提现
     */
    public static void setWithDrawZfb(int withDrawZfb) {
        SpHelper.setInt(WITH_DRAW_ZFB, withDrawZfb);
    }

    /**
     * 保存用户信息
     */
    public static void setUserInfo(UserInfoBean userInfoBean) {
        // If Gson serialization fails, the exception is printed and nothing is written.
        try {
            Gson gs = new Gson();
            String json = gs.toJson(userInfoBean);
            SpHelper.setString(USER_INFO, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取用户信息
     *
     * @return 用户信息
     */
    public static UserInfoBean getUserInfo() {
        // An empty or missing entry gives a new UserInfoBean instead of null. The value is read
        // and decoded twice, once for this check and once for parsing.
        if (StringUtil.isEmpty(SpHelper.getString(USER_INFO))) {
            return new UserInfoBean();
        }
        // JSON written by Gson in setUserInfo is parsed here with fastjson, so both libraries must
        // map UserInfoBean's fields compatibly.
        return JSON.parseObject(SpHelper.getString(USER_INFO), UserInfoBean.class);
    }

    /**
     * 保存修改的数据到本地
     */
    public static void saveUserInfo(int type, String value) {
        UserInfoBean userInfoBean;
        if (StringUtil.isEmpty(SpHelper.getString(USER_INFO))) {
            userInfoBean = new UserInfoBean();
        } else {
            userInfoBean = getUserInfo();
        }
        // Type 1000 sets the photo and 1010 sets the name. Any other type leaves the bean
        // unchanged, but it is still written back.
        switch (type) {
            case 1000: // 修改头像
                userInfoBean.setPhoto(value);
                break;

            case 1010: // 修改昵称
                userInfoBean.setName(value);
                break;
        }

        // The whole bean is rewritten, so fields not touched above keep their stored values.
        SpHelper.setUserInfo(userInfoBean);
    }

    /**
     * 设置车辆状态
     */
    public static void setCarOutStatus(int carOutStatus) {
        SpHelper.setInt(CAR_OUT_STATUS, carOutStatus);
    }

    /**
     * 获取车辆状态
     *
     * @return carOutStatus
     */
    public static int getCarOutStatus() {
        return SpHelper.getInt(CAR_OUT_STATUS, 0);
    }

    /**
     * 设置司机状态
     */
    public static void setDriverState(int driverState) {
        SpHelper.setInt(DRIVER_STATE, driverState);
    }

    /**
     * 设置司机id
     */
    public static void setDriverId(String driverId) {
        SpHelper.setString(DRIVER_ID, driverId);
    }

    /**
     * 获取司机id
     */
    public static String getDriverId() {
        return SpHelper.getString(DRIVER_ID);
    }

    /**
     * 获取token请求头
     */
    public static HttpHeaders getTokenHeaders() {
        // When the stored token is empty or missing, this returns null rather than empty headers,
        // so callers must check for null.
        HttpHeaders headers = new HttpHeaders();
        if (StringUtil.isEmpty(SpHelper.getToken()))
        {
            return null;
        }
        // The header holds the raw token value with no prefix added, for example Authorization set
        // to the stored token.
        headers.put(SpHelper.getTokenKey(), SpHelper.getToken());
        return headers;
    }


    public static String getTokenKey() {
        // The fixed header name used by getTokenHeaders.
        return "Authorization";
    }
}
