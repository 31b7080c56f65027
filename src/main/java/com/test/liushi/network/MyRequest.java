/*
 * Builds a string-keyed parameter map for each driver-app server call and passes it, with a fixed
 * endpoint, to one of RequestUtil's get, getHead, postBody, post or deleteBody methods, together
 * with the caller's Activity and RequestCallBack. No method here returns a value; results reach
 * the caller only through the RequestCallBack it supplied. Calls that carry the driver id read it
 * from SpHelper at the moment they run, not when the class loads. The two image uploads first
 * compress the file with Luban in the background and only start the multipart post from the
 * compression callback.
 */
package com.test.liushi.network;

import android.app.Activity;
import android.util.Log;

import com.test.liushi.util.SpHelper;
import com.test.liushi.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Stateless holder of static request builders; each call makes its own HashMap, so concurrent
 * calls share nothing here except the pageSize constant and whatever SpHelper returns.
 */
public class MyRequest {

    /**
     * Sent as the pageSize parameter by the paged calls here (city orders, messages, withdrawal
     * list and bank card list). For page 3 these send pageNum "3" with pageSize "10", so changing
     * this changes how many rows every such request asks for.
     */
    public static final int pageSize = 10;
    public static final int selectPageSize = 30;
    public static final int maxPageSize = 100;

    /**
     * 登录
     */
    public static void userLogin(final Activity activity, String phone,
                                 String code, RequestCallBack mCallBack) {
        // The map is filled in order, but a HashMap does not keep that order, so the server must
        // not depend on parameter order.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("phone", phone);
        paramMap.put("code", code);
        RequestUtil.postBody(activity, "http://service.example/driver/login", paramMap, mCallBack);
    }

    /**
     * 获取图片验证码
     */
    public static void getImageCode(final Activity activity, String key,
                                    RequestCallBack mCallBack) {
        // Sent through RequestUtil.get rather than getHead, like sendMessage and
        // driverGetBankCard, which are the other plain get calls here.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("key", key);
        RequestUtil.get(activity, "http://backend.example/captcha", paramMap, mCallBack);
    }

    /**
     * 发送验证码
     */
    public static void sendMessage(final Activity activity, String phone,
                                   RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("phone", phone);
        RequestUtil.get(activity, "http://service.example/driver/sendMsg", paramMap, mCallBack);
    }

    /**
     * 注册
     */
    public static void sendRegister(final Activity activity, String mobile,
                                    String userName, String valiCode, String password,
                                    RequestCallBack mCallBack) {
        // The mobile, valiCode and password keys are always sent even when their values are null
        // or empty, because only userName is checked.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        // When userName is null or empty, per StringUtil.isEmpty, the key is left out of the map
        // entirely instead of being sent blank.
        if (!StringUtil.isEmpty(userName)) {
            paramMap.put("userName", userName);
        }
        paramMap.put("valiCode", valiCode);
        paramMap.put("password", password);
        RequestUtil.postBody(activity, "http://backend.example/register", paramMap, mCallBack);
    }

    /**
     * 忘记密码
     */
    public static void findPassWord(final Activity activity, String mobile,
                                    String valiCode, String password,
                                    RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("valiCode", valiCode);
        paramMap.put("password", password);
        RequestUtil.postBody(activity, "http://backend.example/password/reset", paramMap, mCallBack);
    }

    /**
     * 查询用户信息
     */
    public static void userInfo(final Activity activity, RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        // The driver id comes from SpHelper at call time; if none has been stored yet, whatever
        // getDriverId returns for that case is sent unchanged.
        paramMap.put("driverId", SpHelper.getDriverId());
        RequestUtil.getHead(activity, "http://service.example/driver/driverInfo/getDriverById", paramMap, mCallBack);
    }

    /**
     * 修改用户信息
     */
    public static void userInfoAmend(final Activity activity, int clickType, String change,
                                     RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        // The update is keyed by the stored driver id under the name id, while most other calls
        // here send it as driverId, userId or companyDriverId.
        paramMap.put("id", SpHelper.getDriverId());
        // 1000: 头像, 1010: 昵称
        switch (clickType) {
            // The switch has no default branch, so any clickType other than 1000 or 1010 sends a
            // map holding only id and no field to change.
            case 1000:
                paramMap.put("photo", change);
                break;
            case 1010:
                paramMap.put("nickName", change);
                break;
        }
        // The request goes out whether or not the switch matched a case.
        RequestUtil.postBody(activity, "http://service.example/driver/driverInfo/update", paramMap, mCallBack);
    }

    /**
     * 修改登录密码
     */
    public static void editPassword(final Activity activity, String oldPassword,
                                    String password, RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("oldPassword", oldPassword);
        paramMap.put("password", password);
        RequestUtil.postBody(activity, "http://backend.example/password/edit", paramMap, mCallBack);
    }

    /**
     * 上传图片
     */
    public static void upDataImage(final Activity activity, final String type,
                                   String imagePath, final RequestCallBack mCallBack) {
        // Files at or under 1024 KB are left uncompressed by Luban's ignoreBy, which is measured
        // in kilobytes; launch() runs asynchronously, so this method returns before compression or
        // upload has happened and every result arrives later through mCallBack.
        Luban.with(activity).load(imagePath).ignoreBy(1024).setCompressListener
                (new OnCompressListener() {
            // Only logs; no callback is made to the caller when compression starts.
            @Override
            public void onStart() {
                // 压缩开始前调用，可以在方法内启动 loading UI
                Log.d("ImageCompress", "使用鲁班IO模式压缩,开始压缩");
            }

            // Runs after compression with the resulting file; the upload is started from here, so
            // the network request never begins unless compression succeeds.
            @Override
            public void onSuccess(File file) {
                Log.d("ImageCompress", "使用鲁班IO模式压缩,压缩成功");
                // RequestUtil.post takes a list of files, so the single compressed file is wrapped
                // in a one-element list.
                List<File> mFileList = new ArrayList<>();
                mFileList.add(file);
                Map<String, String> paramMap = new HashMap<>();
                // The caller's type string is the only text parameter sent alongside the file; it
                // is captured from the enclosing call, which is why it is declared final.
                paramMap.put("type", type);
                RequestUtil.post(activity, "http://backend.example/driver/upPhone", paramMap, mFileList,
                        mCallBack);
            }

            // Compression failure is reported straight to mCallBack, so mCallBack must not be
            // null, and no upload is attempted in this case.
            @Override
            public void onError(Throwable e) {
                Log.e("ImageCompress", "使用鲁班IO模式压缩,压缩过程出现问题" +
                        e.getMessage());
                // Reports error code 1000 with a fixed retry message; the cause is only written to
                // the log, so callers cannot tell compression failures apart from one another.
                mCallBack.error(1000, "图片异常，请重试");
            }
        }).launch();
    }

    /**
     * 提交司机资料
     */
    public static void upDriverAllData(final Activity activity, String name,
                                       String companyId, RequestCallBack mCallBack) {
        // Sends only the name and the company id; the driver id is not added here, unlike most of
        // the driver calls in this class.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("name", name);
        paramMap.put("companyId", companyId);
        RequestUtil.postBody(activity, "http://backend.example/driver/submitData", paramMap, mCallBack);
    }

    /**
     * 查询所有城市信息
     */
    public static void queryAllCity(final Activity activity, RequestCallBack mCallBack) {
        // The map is left empty, so the request carries no parameters of its own and relies on
        // whatever RequestUtil.getHead adds.
        Map<String, String> paramMap = new HashMap<>();
        RequestUtil.getHead(activity, "http://backend.example/driver/company/getCompanyCity", paramMap, mCallBack);
    }

    /**
     * 更改司机上下线状态
     */
    public static void modifyOutCarStatus(final Activity activity, String onlineState,
                                          RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        // The onlineState string is passed through as given; no check on its value happens here.
        paramMap.put("onlineState", onlineState);
        paramMap.put("id", SpHelper.getDriverId());
        RequestUtil.postBody(activity, "http://service.example/driver/homePage/updateDriverOnlineStateById", paramMap, mCallBack);
    }

    /**
     * 市内订单
     */
    public static void mineOrderLists(final Activity activity, int page,
                                      RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("driverId", SpHelper.getDriverId());
        // The page number is sent as the caller gives it; this method does not check whether
        // numbering starts at 0 or at 1.
        paramMap.put("pageNum", String.valueOf(page));
        paramMap.put("pageSize", String.valueOf(pageSize));
        RequestUtil.getHead(activity, "http://service.example/driver/line/booking/detail/order/getDriverOrderList", paramMap, mCallBack);
    }

    /**
     * 市内订单详情
     */
    public static void mineOrderListsDetail(final Activity activity, String distributeOrderId,
                                            RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("distributeOrderId", distributeOrderId);
        RequestUtil.getHead(activity, "http://backend.example/driver/order/getOrderListByDistributeOrderId", paramMap, mCallBack);
    }

    /**
     * 主页进行中订单
     */
    public static void homeUnderwayOrder(final Activity activity, RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        // The driver id is sent under the key id for this home-page query.
        paramMap.put("id", SpHelper.getDriverId());
        RequestUtil.getHead(activity, "http://service.example/driver/homePage/getHomePage", paramMap, mCallBack);
    }

    /**
     * 已接顾客经纬度
     */
    public static void passengerLocation(final Activity activity, String bookingDetailId,
                                         RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("bookingDetailId", bookingDetailId);
        // Looks up orders by the bookingDetailId given by the caller; the driver id is not part of
        // this request.
        RequestUtil.getHead(activity, "http://service.example/driver/line/booking/detail/order/listOrderByBookingDetailId", paramMap, mCallBack);
    }

    /**
     * 查看线路与站点
     */
    public static void driverLinePlace(final Activity activity, String lineId,
                                       RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("lineId", lineId);
        RequestUtil.getHead(activity, "http://service.example/driver/line/place/getLinePlaceByLineId", paramMap, mCallBack);
    }

    /**
     * 已接顾客修改订单状态
     */
    public static void passengerGetCar(final Activity activity, String
            bookingDetailId, String userOrderId, String orderState,
                                       RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        // All four values are sent unchecked; orderState is passed as a string exactly as
        // supplied, so the caller decides the state code.
        paramMap.put("bookingDetailId", bookingDetailId);
        paramMap.put("driverId", SpHelper.getDriverId());
        paramMap.put("userOrderId", userOrderId);
        paramMap.put("orderState", orderState);
        RequestUtil.postBody(activity, "http://service.example/driver/line/booking/detail/order/updateOrderStateById", paramMap, mCallBack);
    }

    /**
     * 注销登录
     */
    public static void outLogin(final Activity activity, RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        // Logout sends an empty map through deleteBody, so the request identifies nothing beyond
        // what RequestUtil adds.
        RequestUtil.deleteBody(activity, "http://backend.example/logout", paramMap, mCallBack);
    }

    /**
     * 消息列表
     */
    public static void messageLists(final Activity activity, int page, RequestCallBack
            mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", SpHelper.getDriverId());
        paramMap.put("pageNum", String.valueOf(page));
        paramMap.put("pageSize", String.valueOf(pageSize));
        // The userType value "2" is fixed here and in messageNumber, so both message calls query
        // with the same user type.
        paramMap.put("userType", "2");
        RequestUtil.getHead(activity, "http://service.example/common/news/client/getNewsClientList", paramMap, mCallBack);
    }

    /**
     * 查询未读消息数
     */
    public static void messageNumber(final Activity activity, RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", SpHelper.getDriverId());
        paramMap.put("userType", "2");
        RequestUtil.getHead(activity, "http://service.example/common/news/client/countUnreadNews", paramMap, mCallBack);
    }

    /**
     * 查看消息详情
     */
    public static void messageDetail(final Activity activity, String id, RequestCallBack
            mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", id);
        // Although this is named as a detail lookup, it posts the message id to the read-state
        // update endpoint.
        RequestUtil.postBody(activity, "http://service.example/common/news/client/updateNewsReadState", paramMap, mCallBack);
    }

    /**
     * 删除消息
     */
    public static void messageDelete(final Activity activity, String newsId,
                                     RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("newsId", newsId);
        // Deletes by newsId through deleteBody, while messageDetail sends the same kind of id
        // under the key id.
        RequestUtil.deleteBody(activity, "http://service.example/common/news/client/deleteById", paramMap, mCallBack);
    }

    /**
     * 提现 - 获取金额
     */
    public static void driverMoneyStatus(final Activity activity, RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("driverId", SpHelper.getDriverId());
        RequestUtil.getHead(activity, "http://service.example/driver/withdraw/getDetailsAmount", paramMap, mCallBack);
    }

    /**
     * 信息是否认证成功
     */
    public static void driverInfoSucceed(final Activity activity, RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("driverId", SpHelper.getDriverId());
        RequestUtil.getHead(activity, "http://service.example/driver/driverInfo/getDriverAuthInfo", paramMap, mCallBack);
    }

    /**
     * 主页派单
     */
    public static void driverHomeOrder(final Activity activity, String id, boolean isAdd,
                                       RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", id);
        // isAdd true sends state "1" and false sends "2"; no other state value can be produced by
        // this method.
        if (isAdd) {
            paramMap.put("state", "1");
        } else {
            paramMap.put("state", "2");
        }
        RequestUtil.postBody(activity, "http://backend.example/driver/distributeOrder/updateDistributState", paramMap, mCallBack);
    }

    /**
     * 提现 - 我的金额
     */
    public static void driverMoney(final Activity activity, RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("driverId", SpHelper.getDriverId());
        RequestUtil.getHead(activity, "http://service.example/driver/driverBill/getBillTotal", paramMap, mCallBack);
    }

    /**
     * 提现 - 交易记录
     */
    public static void driverQueryRecord(final Activity activity, boolean isWithdraw,
                                         String month, int page, RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("driverId", SpHelper.getDriverId());
        // The flag picks both the endpoint and the parameters: true sends the paged withdrawal
        // list and ignores month, while false sends the month under date, ignores page and sends
        // no paging at all.
        if (isWithdraw) {
            paramMap.put("pageNum", String.valueOf(page));
            paramMap.put("pageSize", String.valueOf(pageSize));
            RequestUtil.getHead(activity, "http://service.example/driver/withdraw/getWithdrawList", paramMap, mCallBack);
        } else {
            paramMap.put("date", month);
            RequestUtil.getHead(activity, "http://service.example/driver/driverBill/getBillByDate", paramMap, mCallBack);
        }
    }

    /**
     * 提交提现内容
     */
    public static void driverWithdrawMoney(final Activity activity, String cardId,
                                           String money, RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("driverId", SpHelper.getDriverId());
        paramMap.put("withdrawCardId", cardId);
        paramMap.put("money", money);
        RequestUtil.postBody(activity, "http://service.example/driver/withdraw/addWithdrawInfoNew", paramMap, mCallBack);
    }

    /**
     * 车辆信息 - 车辆线路
     */
    public static void driverLineList(final Activity activity, int lineType,
                                      RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("driverId", SpHelper.getDriverId());
        // lineType is turned into a string by StringUtil.getString rather than String.valueOf, the
        // method the paging calls here use.
        paramMap.put("lineType", StringUtil.getString(lineType));
        RequestUtil.postBody(activity, "http://service.example/driver/intercity/line/listByDriverId", paramMap, mCallBack);
    }

    /**
     * 车辆信息 - 车辆信息
     */
    public static void driverCarLineList(final Activity activity, RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("driverId", SpHelper.getDriverId());
        // Posts only the driver id, while driverLineList posts the same id plus a line type to a
        // different endpoint.
        RequestUtil.postBody(activity, "http://service.example/driver/intercity/line/infoByDriverId", paramMap, mCallBack);
    }

    /**
     * 顾客下单 - 查询可途径点
     */
    public static void queryViaPoint(final Activity activity, String startCityCode,
                                     String endCityCode, RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        // The two city codes are sent exactly as given; this query carries no driver id.
        paramMap.put("startCityCode", startCityCode);
        paramMap.put("endCityCode", endCityCode);
        RequestUtil.postBody(activity, "http://service.example/user/intercity/line/getPlaceList", paramMap, mCallBack);
    }

    /**
     * 顾客下单 - 生成订单并付款
     */
    public static void driverCreateOrder(final Activity activity, String lineBookingId,
                                         String intercityLineId, String startPlaceId,
                                         String endPlaceId, String name, String phone,
                                         String getPlaceName, String getLon, String
            getLat, String sendPlaceName, String sendLon,
                                         String sendLat, int payType, int payDetailType,
                                         int ticketNum, RequestCallBack
                                                 mCallBack) {
        // All sixteen fields are sent unchecked; coordinates arrive as strings and are passed on
        // as given, and the three int fields are turned into decimal strings.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("driverId", SpHelper.getDriverId());
        paramMap.put("lineBookingId", lineBookingId);
        paramMap.put("intercityLineId", intercityLineId);
        paramMap.put("startPlaceId", startPlaceId);
        paramMap.put("endPlaceId", endPlaceId);
        // The customer's name and phone are renamed to userName and userPhone, and the pick-up and
        // drop-off names to getOnPoint and getOffPoint.
        paramMap.put("userName", name);
        paramMap.put("userPhone", phone);
        paramMap.put("getOnPoint", getPlaceName);
        paramMap.put("getOnLon", getLon);
        paramMap.put("getOnLat", getLat);
        paramMap.put("getOffPoint", sendPlaceName);
        paramMap.put("getOffLon", sendLon);
        paramMap.put("getOffLat", sendLat);
        paramMap.put("payType", String.valueOf(payType));
        paramMap.put("payDetailType", String.valueOf(payDetailType));
        paramMap.put("ticketNum", String.valueOf(ticketNum));
        RequestUtil.postBody(activity, "http://service.example/driver/order/pay", paramMap, mCallBack);
    }

    /**
     * 微信和支付宝授权
     */
    public static void driverBindAccount(final Activity activity, boolean isWeChat,
                                         String code, RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        // The driver id is sent as companyDriverId here, and the same map goes to one of two
        // endpoints depending on isWeChat.
        paramMap.put("companyDriverId", SpHelper.getDriverId());
        paramMap.put("code", code);
        if (isWeChat) {
            RequestUtil.postBody(activity, "http://service.example/driver/driverInfo/getWxOpenIdByCode", paramMap, mCallBack);
        } else {
            RequestUtil.postBody(activity, "http://service.example/driver/driverInfo/getAliUserIdByCode", paramMap, mCallBack);
        }
    }

    /**
     * 提现结果反馈
     */
    public static void driverWithdrawResult(final Activity activity, String cashOutId,
                                            RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        // Only cashOutId is sent, so the result is looked up by that id alone.
        paramMap.put("cashOutId", cashOutId);
        RequestUtil.postBody(activity, "http://backend.example/Capital/selectOneCashOut", paramMap, mCallBack);
    }

    /**
     * 上传图片
     */
    public static void upImageData(final Activity activity, String imagePath,
                                   final RequestCallBack mCallBack) {
        // Works like upDataImage, with files at or under 1024 KB left uncompressed and the work
        // run asynchronously, but it uploads to a different endpoint and sends no type parameter.
        Luban.with(activity).load(imagePath).ignoreBy(1024).setCompressListener
                (new OnCompressListener() {
            @Override
            public void onStart() {
                // 压缩开始前调用，可以在方法内启动 loading UI
                Log.d("ImageCompress", "使用鲁班IO模式压缩,开始压缩");
            }

            // The upload starts only from this callback, after compression has produced a file.
            @Override
            public void onSuccess(File file) {
                Log.d("ImageCompress", "使用鲁班IO模式压缩,压缩成功");
                List<File> mFileList = new ArrayList<>();
                mFileList.add(file);
                // The map is left empty, so the compressed file is the whole payload of the
                // multipart post.
                Map<String, String> paramMap = new HashMap<>();
                RequestUtil.post(activity, "http://service.example/common/upload/upPhoto", paramMap, mFileList,
                        mCallBack);
            }

            // Failure goes straight to mCallBack, which therefore must not be null, and no upload
            // is attempted.
            @Override
            public void onError(Throwable e) {
                Log.e("ImageCompress", "使用鲁班IO模式压缩,压缩过程出现问题" +
                        e.getMessage());
                // Uses the same error code 1000 and message as upDataImage, so callers cannot tell
                // which upload failed from the code alone.
                mCallBack.error(1000, "图片异常，请重试");
            }
        }).launch();
    }

    /**
     * 查询支付宝和银行卡信息
     */
    public static void driverAmount(final Activity activity, RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        // Unlike most reads in this class, this query goes through postBody instead of getHead.
        paramMap.put("driverId", SpHelper.getDriverId());
        RequestUtil.postBody(activity, "http://service.example/driver/driverInfo/getDriverCardInfo", paramMap, mCallBack);
    }

    /**
     * 发送手机号，验证身份
     */
    public static void driverBindingZFB(final Activity activity, String phone,
                                        RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        // Sends only the phone number; the driver id is not included in this request.
        paramMap.put("phone", phone);
        RequestUtil.postBody(activity, "http://backend.example/driver/card/sendMess", paramMap, mCallBack);
    }

    /**
     * 支付宝添加和绑定银行卡
     */
    public static void driverZFBAmountAdd(final Activity activity, String userCard,
                                           String name, String
                                                   valiCode, String cardId,
                                           RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("cardNumber", userCard);
        // The type is fixed at "2" for every card saved through this method.
        paramMap.put("type", "2");
        paramMap.put("name", name);
        paramMap.put("code", valiCode);
        // When cardId is null or empty the key is left out altogether, so the only difference
        // between the two requests is whether cardId is present.
        if (!StringUtil.isEmpty(cardId)) {
            paramMap.put("cardId", cardId);
        }
        RequestUtil.postBody(activity, "http://backend.example/driver/card/save", paramMap, mCallBack);
    }

    /**
     * 支付宝删除和解绑银行卡
     */
    public static void driverZFBAmountDelete(final Activity activity, String id,
                                             RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", id);
        // Deletes by id through deleteBody, whereas driverDeleteBankCard removes withdrawal cards
        // with a postBody that also carries the driver id.
        RequestUtil.deleteBody(activity, "http://backend.example/driver/card/deleteById", paramMap, mCallBack);
    }

    /**
     * 提现界面 - 获取所有银行卡名称
     */
    public static void driverGetBankCard(final Activity activity,
                                         RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        // Sends an empty map through plain get, so the bank name list does not depend on which
        // driver is stored.
        RequestUtil.get(activity, "http://service.example/driver/withdraw/getBankNameList", paramMap, mCallBack);
    }

    /**
     * 提现界面 - 获取所有银行卡
     */
    public static void driverGetBankCardList(final Activity activity, int page,
                                             RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("driverId", SpHelper.getDriverId());
        // Paged like the other list calls, with the caller's page number and the shared pageSize
        // constant.
        paramMap.put("pageNum", String.valueOf(page));
        paramMap.put("pageSize", String.valueOf(pageSize));
        RequestUtil.postBody(activity, "http://service.example/driver/withdraw/getWithdrawCard", paramMap, mCallBack);
    }

    /**
     * 添加提现银行卡
     */
    public static void driverAddBankCard(final Activity activity, String cardNumber,
                                         String name, String bankName,
                                         String openingBank, RequestCallBack
                                                 mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("driverId", SpHelper.getDriverId());
        paramMap.put("cardNumber", cardNumber);
        paramMap.put("name", name);
        paramMap.put("bankName", bankName);
        paramMap.put("openingBank", openingBank);
        // All five values are sent unchecked; the card number and bank fields are not validated or
        // formatted here.
        RequestUtil.postBody(activity, "http://service.example/driver/withdraw/addWithdrawCard", paramMap, mCallBack);
    }

    /**
     * 删除提现银行卡
     */
    public static void driverDeleteBankCard(final Activity activity, String id,
                                            RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        // Sends both the stored driver id and the card id, so the server gets both the driver and
        // the card to delete.
        paramMap.put("driverId", SpHelper.getDriverId());
        paramMap.put("id", id);
        RequestUtil.postBody(activity, "http://service.example/driver/withdraw/deleteWithdrawCard", paramMap, mCallBack);
    }

    /**
     * 服务中上传司机经纬度
     */
    public static void driverLocation(final Activity activity, double lon, double lat,
                                      RequestCallBack mCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("companyDriverId", SpHelper.getDriverId());
        // Both coordinates are turned into strings by StringUtil.getString, so the precision the
        // server receives depends on how that method formats a double.
        paramMap.put("longitude", StringUtil.getString(lon));
        paramMap.put("latitude", StringUtil.getString(lat));
        RequestUtil.postBody(activity, "http://service.example/driver/driverCoordinate/add", paramMap, mCallBack);
    }
}
