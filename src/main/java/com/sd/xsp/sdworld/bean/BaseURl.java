/*
 * Collects the request addresses the app uses as String constants, one per server action. Most
 * point at the app backend host, while TICKET, FACEID and TOKEN point at a separate external host.
 * Each constant spells out its full address rather than being built from URL, so each is used
 * exactly as written. Path strings must match the server's routes character for character,
 * including case and spelling.
 */
package com.sd.xsp.sdworld.bean;

/**
 * Because the fields are public static final String literals, Java inlines their values into the
 * classes that use them, so a changed address takes effect there only after those classes are
 * recompiled.
 */
public class BaseURl {

    public static final String BASE = "";

    /*基地址*/
    public static final String URL = "https://api.app-backend.example";

    /*登录*/
    public static final String LOGIN = "https://api.app-backend.example/login/login";

    /*提现记录*/
    public static final String TXMX = "https://api.app-backend.example/Value_DrawingHistory";

    /*注册*/
    public static final String REGISTER = "https://api.app-backend.example/Login/Register";

    public static final String JH = "https://api.app-backend.example/Value_PayState";

    /*修改密码*/
    public static final String CHANGEPASS = "https://api.app-backend.example/Operration_ChangePwd";

    public static final String JZLIST = "https://api.app-backend.example/Config_Contract";

    /*余额提现*/
    public static final String TXED = "https://api.app-backend.example/Value_Drawing";

    public static final String KSP = "https://api.app-backend.example/Operation_Video";

    /*签到*/
    public static final String QD = "https://api.app-backend.example/Operation_SignIn";

    public static final String GETCODE = "https://api.app-backend.example/Operation_Edition";

    /*合约列表*/
    public static final String YXJZLIST = "https://api.app-backend.example/Value_Contract";

    /*金币提SDC*/
    public static final String GOLDTSDC = "https://api.app-backend.example/Operation_Gold2SDC";

    /*SDC提金币*/
    public static final String SDCTGOLD = "https://api.app-backend.example/Operation_SDC2Gold";

    /*SDC兑换列表*/
    public static final String SDCLIST = "https://api.app-backend.example/Value_SDC_Ordres";

    /**
     * Team data is spread over several routes: this one plus TUDI, TUSUN, ALLTEAM and DAIJIHUO,
     * which share the Operation_TeamInvite prefix.
     */
    public static final String MYTEAM = "https://api.app-backend.example/Operation_Team";

    /*背包接口*/
    public static final String PACK = "https://api.app-backend.example/Value_Package";

    /*领取任务，打开红包*/
    public static final String GETHB = "https://api.app-backend.example/Operation_redPacket";

    /**
     * Paired with GETHB above: GETHB uses the Operation_redPacket route and this one uses
     * Value_GetRedPacket.
     */
    public static final String GETTASK = "https://api.app-backend.example/Value_GetRedPacket";

    /**
     * Unlike the other addresses here, this one ends in an extra /index segment after the route
     * name.
     */
    public static final String LINGQU = "https://api.app-backend.example/Operation_TaskPassGet/index";

    /*购买S币*/
    public static final String SDCQG = "https://api.app-backend.example/Operation_BuySDC";

    /**
     * Holds the same address as SDCQG, so both names reach one route, and changing one leaves the
     * other as it was.
     */
    public static final String SDCBUY = "https://api.app-backend.example/Operation_BuySDC";

    /*SDC购买列表*/
    public static final String SDCQGLIST = "https://api.app-backend.example/Value_BuySDCHistory";

    /**
     * TICKET and TOKEN both sit under the external host's /api/oauth2/ path, while FACEID uses
     * /api/server/ on the same host.
     */
    public static final String TICKET = "https://idasc.webank.com/api/oauth2/api_ticket";

    /*兑换数字币*/
    public static final String SHOPSDC = "https://api.app-backend.example/Operation_SellSDC";

    public static final String SMPAYSURE = "https://api.app-backend.example/Operation_AcknowledgeReceipt";

    /*我的账户*/
    public static final String ZJ = "https://api.app-backend.example/Value_Money";

    public static final String SHOPJZ = "https://api.app-backend.example/Operation_Contract";

    /*分红*/
    public static final String FENHONG = "https://api.app-backend.example/Operation_Profit";

    /*SDC兑换记录*/
    public static final String SDCMX = "https://api.app-backend.example/Value_SDCOrdres";

    /*身份核实*/
    public static final String FACEID = "https://idasc.webank.com/api/server/getfaceid";

    /**
     * Operation_Drawing is a different route from Value_Drawing in TXED; only the prefix tells the
     * two apart.
     */
    public static final String EDGM = "https://api.app-backend.example/Operation_Drawing";

    /*活跃推广*/
    public static final String GETACTIVTG = "https://api.app-backend.example/Value_Recommend";

    public static final String DDZJJB = "https://api.app-backend.example/Operation_RoobberGold";

    /*获取推广码*/
    public static final String GETTG = "https://api.app-backend.example/Operation_Recommand";

    /*轮盘次数*/
    public static final String ZPCZ = "https://api.app-backend.example/Operation_RotaryTable";

    public static final String PUTFACETRUE = "https://api.app-backend.example/Operation_Attestation";

    public static final String ROBBER = "https://api.app-backend.example/Value_Robber";

    public static final String TZPAY = "https://api.app-backend.example/Operation_PayAccomplish";

    public static final String GETPAYTYPE = "https://api.app-backend.example/Value_FacePay";

    /*提现额度记录*/
    public static final String XJEDMX = "https://api.app-backend.example/Value_DrawingLimitHistory";

    /*提现额度购买记录*/
    public static final String GMXJEDMX = "https://api.app-backend.example/Value_DrawingLimitAddHistory";

    public static final String UPPAYIMG = "https://api.app-backend.example/Operation_HeadImg";

    /*支付宝*/
    public static final String ZFB = "https://api.app-backend.example/Operation_Alipay";

    /*我的基本资料*/
    public static final String YJJBXX = "https://api.app-backend.example/Operation_InfoBase";

    /*获取基本信息*/
    public static final String GETJBXX = "https://api.app-backend.example/Value_InfoBase";

    /*好友列表*/
    public static final String TUDI = "https://api.app-backend.example/Operation_TeamInviteSon";

    public static final String TUSUN = "https://api.app-backend.example/Operation_TeamInviteGrandson";

    public static final String ALLTEAM = "https://api.app-backend.example/Operation_TeamInviteAll";

    public static final String ZPMSG = "https://api.app-backend.example/Value_RotaryTable";

    public static final String DAIJIHUO = "https://api.app-backend.example/Operation_TeamInviteWaitActive";

    public static final String CARD = "https://api.app-backend.example/Value_CardNoIsExist";

    public static final String SHOP = "https://api.app-backend.example/Value_Goods";

    public static final String SHOPPING = "https://api.app-backend.example/Operation_Goods";

    public static final String GETVIP = "https://api.app-backend.example/Value_VipProgress";

    public static final String GETVIPJL = "https://api.app-backend.example/Operation_VipUpgradeGet";

    /**
     * Same address as UPPAYIMG, so both names reach the Operation_HeadImg route.
     */
    public static final String TXSC = "https://api.app-backend.example/Operation_HeadImg";

    /*授权*/
    public static final String TOKEN = "https://idasc.webank.com/api/oauth2/access_token";

    public static final String XY = "https://api.app-backend.example/Operation_Vow";
}
