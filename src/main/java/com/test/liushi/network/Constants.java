/*
 * Holds the addresses of the driver app's server calls as string constants, each built by joining
 * one of two base addresses with a path. Most constants are package-private, so only classes in
 * this network package can read them; the WebSocket address and the update page address are
 * public. Every endpoint is a constant expression built from static final bases, so Java inlines
 * the finished strings into the classes that use them, and editing a base means recompiling those
 * classes too. The WebSocket address ends in "uid=", so callers append a user id, and because it
 * is not final it can be replaced at run time.
 */
package com.test.liushi.network;

/**
 * Has only static members, and the shown code never creates an instance. Comments group the
 * endpoints into login, trips and orders, personal info, money and bank cards, QR codes and
 * messages.
 */
public class Constants {
    //服务器二级地址
    private static final String BASE_URL="http://driver-backend.example";
    private static final String BASE_URL1="http://main-backend.example";
    //获取登录信息
    static final String LOGIN_URL = BASE_URL1+"/driver/login";
    //验证码
    static final String IMAGE_CODE_URL = BASE_URL+"/captcha";
    //检测版本号
    static final String DETECTION_VERSIONS= BASE_URL1+"/common/app/version/get";
    //获取注册验证码
    static final String REGISTER_CODE_URL = BASE_URL+"/register";


    //获取登录验证码
    static final String SMS_URl=BASE_URL1+"/driver/sendMsg";

    //在线出车
    static final String MODIFY_OUT_CAR = BASE_URL1+"/driver/homePage/updateDriverOnlineStateById";

    //根据屬于司机车次列表
    static final String DRIVER_CAR_LINE_LIST = BASE_URL1+"/driver/intercity/line/infoByDriverId";

    //根據城市ID和司機ID獲取行駛綫路
    static final String DRIVER_LINE_LIST = BASE_URL1+"/driver/intercity/line/listByDriverId";
    //根據綫路ID獲取站點列表
    static final String DRIVER_LINE_PLACE = BASE_URL1+"/driver/line/place/getLinePlaceByLineId";
    //上報司機經緯度
    static final String DRIVER_LOCATION = BASE_URL1+"/driver/driverCoordinate/add";

    //正在进行的行程及订单信息
    static final String HOME_UNDERWAY_ORDER = BASE_URL1+"/driver/homePage/getHomePage";

    //获取行程下的订单列表
    static final String ORDER_LIST = BASE_URL1+"/driver/line/booking/detail/order/getDriverOrderList";
    //确定乘客上车，确定乘客抵达目的地，取消乘客等接口-只修改state
    static final String PASSENGER_GET_CAR = BASE_URL1+"/driver/line/booking/detail/order/updateOrderStateById";

    //订单列表根据状态-正在进行/已结束
    static final String ORDER_LIST_DETAIL = BASE_URL+"/driver/order/getOrderListByDistributeOrderId";
    //根据行程中订单id获取订单列表信息
    static final String PASSENGER_LOCATION = BASE_URL1+"/driver/line/booking/detail/order/listOrderByBookingDetailId";

    //生成订单-确认收款后生成一条订单信息
    static final String DRIVER_CREATE_ORDER = BASE_URL1+"/driver/order/pay";

    /***********个人信息相关***********/
    //个人信息
    static final String USER_INFO = BASE_URL1+"/driver/driverInfo/getDriverById";
    //个人信息修改
    static final String USER_INFO_AMEND=BASE_URL1+"/driver/driverInfo/update";
    //检测是否输入成功的个人信息 个人资料&车辆信息&实名信息
    static final String DRIVER_INFO_SUCCEED=BASE_URL1+"/driver/driverInfo/getDriverAuthInfo";

    //用户相关信息查询
    static final String REAL_NAME=BASE_URL+"/driver/submitData";
    //上传照片
    static final String UPLOAD_PHOTO=BASE_URL+"/driver/upPhone";
    //上传图片
    static final String DRIVER_UP_IMAGES=BASE_URL1+"/common/upload/upPhoto";

    //修改密码
    static final String AMEND_PASS_WORD=BASE_URL+"/password/edit";

    //通过验证码重置密码
    static final String USER_FIND_PASSWORD=BASE_URL+"/password/reset";




    //司机退出登录
    static final String OUT_LOGIN=BASE_URL+"/logout";

    //提现
    static final String DRIVER_WITHDRAW_MONEY=BASE_URL1+"/driver/withdraw/addWithdrawInfoNew";
    //提现详情信息
    static final String DRIVER_QUERY_WITHDRAW_RECORD=BASE_URL1+"/driver/withdraw/getWithdrawList";
    //通过流水查看提现状态
    static final String DRIVER_WITHDRAW_RESULT=BASE_URL+"/Capital/selectOneCashOut";

    //获取便捷信息
    static final String DRIVER_MONEY=BASE_URL1+"/driver/driverBill/getBillTotal";
    //此车次的代收以及冻结金额
    static final String DRIVER_MONEY_STATUS=BASE_URL1+"/driver/withdraw/getDetailsAmount";
    //此车次的二维码的付款情况以及流水记录
    static final String DRIVER_QUERY_MONEY_RECORD=BASE_URL1+"/driver/driverBill/getBillByDate";


    //银行卡
    //银行卡列表
    static final String DRIVER_BANK_CARD_LIST=BASE_URL1+"/driver/withdraw/getWithdrawCard";
    //添加银行卡
    static final String DRIVER_ADD_BANK_CARD=BASE_URL1+"/driver/withdraw/addWithdrawCard";
    //增加银行卡时获取提现银行卡
    static final String DRIVER_GET_BANK_CARD=BASE_URL1+"/driver/withdraw/getBankNameList";
    //删除银行卡
    static final String DRIVER_DELETE_BANK_CARD=BASE_URL1+"/driver/withdraw/deleteWithdrawCard";

    //绑定微信
    static final String DRIVER_BIND_WX=BASE_URL1+"/driver/driverInfo/getWxOpenIdByCode";
    //绑定支付宝
    static final String DRIVER_BIND_ZFB=BASE_URL1+"/driver/driverInfo/getAliUserIdByCode";

    //个人中心二维码管理
    //个人中心二维码管理增加
    static final String DRIVER_AMOUNT_ADD=BASE_URL+"/driver/card/save";
    //获取司机的二维码信息
    static final String DRIVER_AMOUNT=BASE_URL1+"/driver/driverInfo/getDriverCardInfo";
    //发送验证码
    static final String DRIVER_BINDING_ZFB_CODE=BASE_URL+"/driver/card/sendMess";
    //二维码删除
    static final String DRIVER_BINDING_DELETE=BASE_URL+"/driver/card/deleteById";

    //修改司机订单状态
    static final String DRIVER_HOME_ORDER=BASE_URL+"/driver/distributeOrder/updateDistributState";

    //查询所有司机相关城市
    static final String QUERY_ALL_CITY=BASE_URL+"/driver/company/getCompanyCity";

    //查询途经点
    static final String QUERY_VIA_POINT=BASE_URL1+"/user/intercity/line/getPlaceList";

    //长连接
    public static String long_url="ws://203.0.113.10:9189/ws?uid=";

    //===================================消息相关===============
    //查询消息列表数量
    static final String MESSAGE_LIST_NUMBER=BASE_URL1+"/common/news/client/countUnreadNews";
    //消息列表
    static final String MESSAGE_LIST=BASE_URL1+"/common/news/client/getNewsClientList";
    //消息已读
    static final String MESSAGE_DETAIL=BASE_URL1+"/common/news/client/updateNewsReadState";
    //消息删除
    static final String MESSAGE_DELETE=BASE_URL1+"/common/news/client/deleteById";

    //===================================版本检测相关===================================
    //版本更新URl
    public static final String UpData_Apk="http://downloads.example:8888/app/downch.html";



}
