/*
 * Holds the server endpoint URLs and shared constants that the app's network code reads. Each
 * endpoint is a static string built once, at class load, by joining one of four base addresses to
 * a service path. Most paths end in "?" so a caller can append its query parameters, but several
 * built on SERVICE_IP2 and the file upload address do not. Most endpoint fields are non-final, and
 * refleshIp later overwrites five of them with a new base, so a value copied before that call
 * keeps the old address. The class also carries device details from Build, a process-wide login
 * record, and status code strings.
 */
package norrira.com.cn.zhxq.jy.net;

import android.os.Build;

import norrira.com.cn.zhxq.jy.demo.LoginResult;

/**
 * @Description: 协议地址
 */

public class FlowConsts {

	/**
	 * 系统信息
	 */
	public static final String SERVICE = "http://203.0.113.30:8080/";

	/**
	 * Has no trailing slash, so every path joined to it (and to the ip passed to refleshIp) starts
	 * with "/".
	 */
	public static final String SERVICE_IP = "http://203.0.113.30:8080/zhxq";

	/**
	 * Ends in "/", so the repair and merchant-login paths joined to it have no leading slash; the
	 * same holds for SERVICE_IP2 below.
	 */
	public static final String SERVICE_IP1 = "https://www.portal.example/homeyi/";

	public static final String SERVICE_IP2 = "https://www.portal.example/zhxq2/";

	/**
	 * Read from Build once, when the class is initialized, and never refreshed afterwards.
	 */
	public static final String osversion = Build.VERSION.RELEASE;// 操作系统版本号

	/**
	 * Device model string taken from Build at class initialization, alongside osversion.
	 */
	public static final String celltype = Build.MODEL;// 手机类型

	public static final String OS = "android";// 操作系统类型

	public static final String returnMessage = "success";// 返回成功值

	/**
	 * Mutable and static, so every caller in the process shares one instance; it stays null until
	 * some code assigns it.
	 */
	public static LoginResult loginResult;// 记录登录信息（全局单例）

	/**
	 * Not final, so it can be reassigned at runtime like the endpoint strings.
	 */
	public static String key = "YOUR_KEY_HERE";

	/**
	 * Plain mutable static string, shared by all readers in the process.
	 */
	public static String service = "hn";

	/**
	 * 用户登录
	 */
	public static String zhxq_yj_login = SERVICE_IP + "/zhxq_yj_login.flow?";

	/**
	 * 获取系统管理员信息
	 */
	public static String zhxq_jy_getsysinfo = SERVICE_IP2 + "sp_GetSysAdmin.flow?";

	/**
	 * 获取小区列表
	 */
	public static String zhxq_jy_GetGardenList = SERVICE_IP2 + "sp_jy_GetGardenList.flow?";

	/**
	 * 删除管理员小区
	 */
	public static String Sys_DelAdminGarden = SERVICE_IP + "/Sys_DelAdminGarden.flow?";

	/**
	 * ==================================================================
	 * 客服系统
	 * ==================================================================
	 */
	/**
	 * 商户登录接口
	 */
	public static String zhxq_yj_login2 = SERVICE_IP1 + "user/login.htm?";

	/***
	 * sp_GetShop
	 */
	public static String zhxq_get_shop = SERVICE_IP2 + "sp_GetShop.flow?";

	/***
	 * sp_GetShopActiveList
	 */
	public static String zhxq_get_shop_activity_list = SERVICE_IP2 + "sp_GetShopActiveList.flow?";

	/***
	 * sp_GetShopInfo
	 */
	public static String zhxq_get_shop_info = SERVICE_IP2 + "sp_GetShopInfo.flow?";

	/***
	 * sp_GetShopType
	 */
	public static String zhxq_get_shop_type = SERVICE_IP2 + "sp_GetShopType.flow?";

	/***
	 * sp_GetProvince
	 */
	public static String zhxq_get_province = SERVICE_IP2 + "sp_GetProvince.flow?";

	/***
	 * sp_GetCity
	 */
	public static String zhxq_get_city = SERVICE_IP2 + "sp_GetCity.flow?";
	/***
	 * sp_GetDistrict
	 */
	public static String zhxq_get_district = SERVICE_IP2 + "sp_GetDistrict.flow?";
	/***
	 * sp_UpdateShopInfo
	 */
	public static String zhxq_update_shop_info = SERVICE_IP2 + "sp_UpdateShopInfo.flow?";

	/***
	 * sp_InsertSysLoginLog
	 */
	public static String zhxq_insert_sys_login_log = SERVICE_IP2 + "sp_InsertSysLoginLog.flow?";

	/***
	 * sp_UpdateShopActive
	 */
	public static String zhxq_update_shop_active = SERVICE_IP2 + "sp_UpdateShopActive.flow?";

	/***
	 * sp_UpdateShopOpenStatus
	 */
	public static String zhxq_update_shop_open_status = SERVICE_IP2 + "sp_UpdateShopOpenStatus.flow?";

	/***
	 * sp_UpdateShopSet
	 */
	public static String zhxq_update_shop_set = SERVICE_IP2 + "sp_UpdateShopSet.flow?";

	/***
	 * sp_InsertProductCatego
	 */
	public static String zhxq_insert_product_catego = SERVICE_IP2 + "sp_InsertProductCatego.flow?";

	/***
	 * sp_GetShopProductCatego
	 */
	public static String zhxq_get_shop_product_catego = SERVICE_IP2 + "sp_GetShopProductCatego.flow?";

	/***
	 * sp_InsertProduct
	 */
	public static String zhxq_insert_product = SERVICE_IP2 + "sp_InsertProduct.flow?";

	/***
	 * sp_GetShopProduct
	 */
	public static String zhxq_get_shop_product = SERVICE_IP2 + "sp_GetShopProduct.flow?";

	/***
	 * sp_GetShopSalesRanking
	 */
	public static String zhxq_get_shop_sales_ranking = SERVICE_IP2 + "sp_GetShopSalesRanking.flow?";

	/***
	 * sp_GetOrderListByPage
	 */
	public static String zhxq_get_order_list_valid = SERVICE_IP2
			+ "sp_GetOrderListByPage.flow?";

	/***
	 * sp_GetOrderListByOrderStatus
	 */
	public static String zhxq_get_order_list = SERVICE_IP2
			+ "sp_GetOrderListByOrderStatus.flow?";

	/***
	 * sp_UpdateOrderStatus
	 */

	public static String zhxq_update_order_status = SERVICE_IP2 + "sp_UpdateOrderStatus.flow?";

	/**
	 * sp_UpdateOrderStatusNew
	 */
	public static String Update_Order_Status_New = SERVICE_IP2 + "sp_UpdateOrderStatusNew.flow?"
			;

	/**
	 * sp_GetOrderCloseReason
	 * <p/>
	 * 获取订单关闭原因
	 */
	public static String Get_Order_Close_Reason = SERVICE_IP2 + "sp_GetOrderCloseReason.flow?"
			;

	/**
	 * sp_GetOrderFilter
	 * <p/>
	 * 获取过滤条件
	 */
	public static String Get_Order_Filter = SERVICE_IP2 + "sp_GetOrderFilter.flow?";

	/***
	 * sp_GetShopCommentList
	 */
	public static String zhxq_get_shop_comment_list = SERVICE_IP2 + "sp_GetShopCommentList.flow?";

	/***
	 * sp_UpdateShopProductStatus
	 */
	public static String zhxq_update_shop_product_status = SERVICE_IP2 + "sp_UpdateShopProductStatus.flow?";

	/***
	 * file/upload.htm
	 */
	public static String zhxq_upload_htm = "https://www.portal.example/file/upload.htm";

	/***
	 * sp_GetShopSet
	 */
	public static String zhxq_get_shop_set = SERVICE_IP2 + "sp_GetShopSet.flow?";

	/***
	 * sp_GetShopNotic
	 */
	public static String zhxq_get_shop_notic = SERVICE_IP2 + "sp_GetShopNotic.flow?";
	/***
	 * sp_UpdateShopNoticRead
	 */
	public static String zhxq_update_shop_notic_read = SERVICE_IP2 + "sp_UpdateShopNoticRead.flow?";

	/***
	 * sp_InsertShopActive
	 */
	public static String zhxq_insert_shop_active = SERVICE_IP2 + "sp_InsertShopActive.flow?";
	/***
	 * zhxq_getad
	 */
	public static String zhxq_getad = SERVICE_IP2 + "zhxq_getad.flow?";

	/**
	 * 退换货
	 */
	public static final String GIVE = "1";
	/**
	 * Return and exchange codes run "1" to "3" as strings, so callers must compare them with
	 * equals, not ==.
	 */
	public static final String BACK = "2";
	/**
	 * "3" closes the return and exchange sequence that GIVE and BACK start.
	 */
	public static final String COMPLETE = "3";
	/**
	 * 新订单
	 */
	public static final String ON = "4";
	/**
	 * New-order codes continue the numbering from "4" to "7" after the return and exchange set.
	 */
	public static final String SUBMIT = "5";
	/**
	 * "6" in the new-order sequence, next to SUBMIT.
	 */
	public static final String SUBMIT_NO = "6";
	/**
	 * "7" ends the new-order sequence that starts at ON.
	 */
	public static final String QIANG = "7";
	/**
	 * 已日程安排～保修维修
	 */
	public static final String STATUE_Y =  "0";
	/**
	 * 待评价
	 */
	public static final String STATUE_W = "W";
	/**
	 * 评价完毕
	 */
	public static final String STATUE_F = "F";
	/**
	 * 维修开工
	 */
	public static final String STATUE_E = "1";
	/**
	 * The repair status set mixes the digits "0" and "1" with the letters W, F and N, and STATUE_E
	 * shares "1" with GIVE, so a value only has meaning against the set of the field it was read
	 * from.
	 */
	public static final String STATUE_N = "N";
	/**
	 * 获取我的报修列表
	 */
	public static final String Get_User_Repair_List = SERVICE_IP1 + "repair/query_list.htm";
	/**
	 * 获取我的报修详情
	 */
	public static final String Get_User_Repair_Info = SERVICE_IP1 + "repair/query_detail.htm";
	/**
	 * 获取我的报修日志
	 */
	public static final String Get_User_Repair_Log = SERVICE_IP1 + "repair/query_log_list.htm";
	/**
	 * 更新我的报修单
	 */
	public static final String Update_User_Repair = SERVICE_IP1 + "repair/update_user_repair.htm";
	/**
	 * 获取评价信息
	 */
	public static final String Get_comment_data = SERVICE_IP1 + "repair/query_comment_data.htm";
	/**
	 * 获取日志信息
	 */
	public static final String Get_log_data = SERVICE_IP1 + "repair/query_log_data.htm";
	/**
	 * 获取商品概况
	 */
	public static final String Get_Shop_Amt_Det = SERVICE_IP2 + "sp_GetShopAmtDet.flow";
	/**
	 * 获取时间段
	 */
	public static final String Get_Shop_Order_Date = SERVICE_IP2 + "sp_GetShopOrderDate.flow";
	/**
	 * 获取商品提现
	 */
	public static final String Get_Shop_Cash = SERVICE_IP2 + "sp_GetShopCash.flow";
	/**
	 * 获取 日结明细
	 */
	public static final String Get_Shop_Order_List = SERVICE_IP2 + "sp_GetShopOrderList.flow";
	/**
	 * 获取银行卡
	 */
	public static final String Get_Shop_Bank_Card = SERVICE_IP2 + "sp_GetShopBankCard.flow";
	/**
	 * 删除银行卡
	 */
	public static final String Del_Shop_Bank_Card = SERVICE_IP2 + "sp_DelShopBankCard.flow";
	/**
	 * 获取 银行类别
	 */
	public static final String Get_Bank_Type = SERVICE_IP2 + "sp_GetBankType.flow";
	/**
	 * 添加银行卡
	 */
	public static final String Insert_Shop_Bank_Card = SERVICE_IP2 + "sp_InsertShopBankCard.flow";
	/**
	 * 插入提现
	 */
	public static final String Insert_Shop_Amt_Det = SERVICE_IP2 + "sp_InsertShopAmtDet.flow";
	/**
	 * 退换货订单详情
	 */
	public static String Get_Order_Product_List = SERVICE_IP2 + "sp_GetOrderProductList.flow?";

	/**
	 * 优惠卷
	 */
	public static String Get_Order_Shop_Active_List = SERVICE_IP2 + "sp_GetOrderShopActiveList.flow?";

	/**
	 * sp_GetShopProductInfo
	 * <p/>
	 * 获取供应商单个信息
	 */
	public static String Get_Shop_Product_Info = SERVICE_IP2 + "sp_GetShopProductInfo.flow?";
	/**
	 * sp_UpdateProductNew
	 * 添加修改供应商产品
	 */
	public static String Update_Product = SERVICE_IP2 + "sp_UpdateProductNew.flow?";

	/**
	 * 更新系统管理员信息
	 */
	public static String zhxq_UpdateSysAdmin = SERVICE_IP2 + "sp_UpdateSysAdmin.flow?";

	/**
	 * 保修单详情
	 */
	public static String jy_GetUserRepair = SERVICE_IP + "/jy_GetUserRepair.flow?";

	/**
	 * 获取保修单id
	 */
	public static String jy_getRepairId = SERVICE_IP + "/jy_getRepairId.flow?";

	/**
	 * 保修单详情
	 */
	public static String zhxq_GetUserRepairDetail = SERVICE_IP + "/zhxq_GetUserRepairDetail.flow?";
	/**
	 * 保修单信息
	 */
	public static String zhxq_GetUserRepairInfo = SERVICE_IP + "/zhxq_GetUserRepairInfo.flow?";
	/**
	 * 更新保修单
	 */
	public static String jy_UpdateUserRepair = SERVICE_IP + "/jy_UpdateUserRepair.flow?";

	/**
	 * 控制网络地址更改
	 *
	 * @param ip
	 */
	public static void refleshIp(String ip) {
		// Also changes the path from zhxq_yj_login to jy_login; for example ip "h" gives
		// "h/jy_login.flow?". The ip should have no trailing slash, or the result contains "//".
		zhxq_yj_login = ip + "/jy_login.flow?";
		// Points to jy_getproperty_result, not the jy_GetUserRepair path set at class load, so the
		// request changes meaning after this call as well as its host.
		jy_GetUserRepair = ip + "/jy_getproperty_result.flow?";
		// jy_getRepairList is declared below this method, but static initializers finish before
		// any call to refleshIp can run, so the field already holds its first value here.
		jy_getRepairList = ip + "/jy_getRepairList.flow?";
		zhxq_GetUserRepairDetail = ip + "/zhxq_GetUserRepairDetail.flow?";
		// Only these five fields move to the new base; jy_getRepairId, zhxq_GetUserRepairInfo and
		// Sys_DelAdminGarden still use SERVICE_IP.
		jy_UpdateUserRepair = ip + "/jy_UpdateUserRepair.flow?";
	}

	/* 获取工作人员列表 */
	public static String jy_getRepairList = SERVICE_IP + "/jy_getRepairList.flow?";
}
