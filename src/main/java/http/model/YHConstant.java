/*
 * Shared values for the app: page size and countdown length, action strings named as broadcast
 * actions, push-message type codes, and static flags and objects that any class can read or
 * assign. The non-final statics live only in process memory, so they go back to their starting
 * values when the process restarts. The final strings must match exactly between whoever sends an
 * action and whoever listens for it.
 */
package http.model;

import android.graphics.Bitmap;

/**
 * 常量
 */
public class YHConstant {

    /**
     * 每次加载信息个数
     */
    public final static int EVERYNUMBER = 10;
    /**
     * 验证码倒计时
     */
    public final static int SENDTIME = 60;

    /**
     * 标签
     */
    public static final int LOGINCODE = 10000;


    /**
     * Actions for neighbour feed changes: new post, like and unlike, comments added or deleted,
     * and posts deleted.
     */
    public static final String ACTION_NAME_NEW = "com.sead.yihome.neighbour.new.NEW_UI";
    public static final String ACTION_NAME_CANCEL_ZAN = "com.sead.yihome.neighbour.detele_zan.UPDATE_UI";
    public static final String ACTION_NAME_DELETE_BLOG_COMMENT = "com.sead.yihome.neighbour.delete.blog.comment.UPDATE_UI";
    public static final String ACTION_NAME_DELETE_BLOG = "com.sead.yihome.neighbour.delete.blog.UPDATE_UI";
    public static final String ACTION_NAME_ZAN = "com.sead.yihome.neighbour.zan.UPDATE_UI";
    public static final String ACTION_MAIN_NAME_DELETE_BLOG_COMMENT = "com.sead.yihome.neighbour.delete.blog.comment.main.UPDATE_UI";
    public static final String ACTION_NAME_ADD_BLOG_COMMENT = "com.sead.yihome.neighbour.add.blog.comment.UPDATE_UI";
    public static final String ACTION_NAME_ADD_BLOG_COMMENT_COMPLETE = "com.sead.yihome.neighbour.add.blog.comment.complete.UPDATE_UI";


    /**
     * Starting values for the selected merchant style and its title; any class can reassign them.
     */
    public static String merchantStyle = "1";
    public static String merchantTitle = "美食";

    public static boolean isNeibourToLogin = false;
    public static boolean isloginback = false;

    /**
     * Starts false and is held only in memory, so after a restart it reads false until set again.
     */
    public static boolean isLogin = false;
    public static boolean ggb = false;
    public static String adid = "0";

    public static final String ACTION_MAIN_NEW = "com.sead.yihome.main.new.MSG";

    /**
     * Action strings for login success and for car, parking, merchant and address edits; unlike
     * the ones above they are not final.
     */
    public static String LOGONSUCCESS_MAIN = "login_jason_main.broadcast.action";
    public static String LOGONSUCCESS = "login_jason.broadcast.action";
    public static String ADDCARBRANDID = "brandid_jason.broadcast.action"; //增加车品牌id
    public static String PARKMONTHNEW = "monthpark_jason.broadcast.action"; //包月车 添加 认证状态修改
    public static String PARKINVITED = "invitedpark_jason.broadcast.action"; //临时车 添加 认证状态修改
    public static String CARNUMMONTHNEW = "carnum_jason.broadcast.action"; //车辆 添加 认证状态修改
    public static String ADDCARTYPE = "type_jason.broadcast.action"; //车辆 添加 类型修改
    public static String MERCHANTSELECTTYPE = "merchant_type_jason.broadcast.action"; //商户 分类 修改
    public static String MERCHANTSELECTADDRESS = "merchant_address_jason.broadcast.action"; //商户 地址 修改
    public static String MERCHANTSELECTAREAS = "merchant_areas_jason.broadcast.action"; //商户 商圈 修改
    public static String MERCHANTSELECTNAME = "merchant_name_jason.broadcast.action"; //商户 名称 修改
    public static String MERCHANT_REPORT = "merchant_report_jason.broadcast.action";
    public static String PRESSSELECTADDRESS = "person_address_jason.broadcast.action";

    /**
     * 小区背景图片
     */
    public static Bitmap bmp;

    /**
     * 标记是否已强制下线
     */
    public static boolean isForceOffline = true;
    /**
     * isForceOffline above starts true, and this thread reference starts null until assigned.
     */
    public static Thread forceOfflinethread = null;//强制下线事件

    public static boolean isUpdateBackground = false;  //background 页面是否在更新

    /**
     * Each type code is an area prefix plus a three-digit number; the HOME codes skip 003, and the
     * SHOP codes jump from 003 to 006.
     */
    public static final String CAR_APPEAL = "CAR001";  //申诉
    public static final String CAR_INVITE_CHECK = "CAR002";  //车辆邀请审核
    public static final String CAR_INVITE = "CAR003";//车辆邀请
    public static final String PARK_CARD_CHECK_RESULT = "CAR004";//车位本审核结果
    public static final String PARK_FEE = "CAR005";//车位费用
    public static final String PARK_COUPON_GIFT = "CAR006";//停车卡赠与

    public static final String HOME_BIND_REQUEST = "HOME001";//绑定请求
    public static final String HOME_BIND_REQUEST_RESULT = "HOME002";//绑定请求结果

    public static final String SERVICE_SUBMIT = "SERVICE001";//提交物业服务请求
    public static final String SERVICE_RESULT = "SERVICE002";//物业服务请求结果

    public static final String WALLET_BALANCE = "WALLET001";//钱包金额变化
    public static final String NEW_SHOP = "SHOP001";//新店铺信息

    public static final String SHOP_ORDER_SUBMIT = "SHOP002";//产品提交
    public static final String SHOP_ORDER_DELIVERING = "SHOP003";//产品配送中
    /**
     * A second code, SHOP006, carrying the same delivering label as SHOP003.
     */
    public static final String SHOP_ORDER_DELIVERING1 = "SHOP006";//产品配送中

    public static final String COUPON_GIFT = "COUPON001";//优惠券赠与
    public static final String GROUP_COUPON = "GROUP001";//团购券
    public static final String CAMERA = "CAMERA001";//摄像头
    public static final String TENEMENT = "TENEMENT001"; //物业
    public static final String HOMESECURITY_POLICE = "HOME004"; //家庭安防报警
    public static final String SHAKE_INVITE = "SHAKE001"; //摇一摇邀请

    public static boolean isYZH = false;
    public static boolean isYIYZ = false;

    /**
     * The logged-in staff member's id and category, set by the login.
     */
    public static String AdminId = "";
    public static String categoId = "";
}
