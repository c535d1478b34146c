/*
 * Declares the app's HTTP contract in one place: string constants build full endpoint URLs by
 * appending service folders and operation names to one base address, and there is one
 * callback-style method per operation. Callers pass the current Activity, the request data and a
 * BaseHttpCallbackListener typed to the expected response model. Results arrive through the
 * listener rather than as return values, so every method returns void. Most methods take the body
 * as Object or PostRequest, and the callers shown pass a PostRequest that holds a map of fields
 * and the token.
 */
package rw.android.com.cyb.net;

import android.app.Activity;
import android.support.annotation.Nullable;

import java.util.List;

import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.AddFriendListData;
import rw.android.com.cyb.model.AlipayPayData;
import rw.android.com.cyb.model.BaseData;
import rw.android.com.cyb.model.CalendarSignListData;
import rw.android.com.cyb.model.CircleHomeData;
import rw.android.com.cyb.model.ComplaintData;
import rw.android.com.cyb.model.FarmCZZlDialogData;
import rw.android.com.cyb.model.FarmCurrencyListData;
import rw.android.com.cyb.model.FarmDynamicData;
import rw.android.com.cyb.model.FarmFriendsData;
import rw.android.com.cyb.model.FarmHomeData;
import rw.android.com.cyb.model.FarmStoreListData;
import rw.android.com.cyb.model.FarmSystemMsgDialogData;
import rw.android.com.cyb.model.FeedBackBottomDialogData;
import rw.android.com.cyb.model.FeedbackListData;
import rw.android.com.cyb.model.FriendUserInfoData;
import rw.android.com.cyb.model.GroupSettingData;
import rw.android.com.cyb.model.ImUserInfoData;
import rw.android.com.cyb.model.LoginData;
import rw.android.com.cyb.model.LuckdrawData;
import rw.android.com.cyb.model.LuckdrawListData;
import rw.android.com.cyb.model.MyPrizeHistoryListData;
import rw.android.com.cyb.model.OrderDetailsData;
import rw.android.com.cyb.model.OrderFifthData;
import rw.android.com.cyb.model.OrderFirstData;
import rw.android.com.cyb.model.OrderThirdData;
import rw.android.com.cyb.model.RealAccountData;
import rw.android.com.cyb.model.SearchAddUserInfoData;
import rw.android.com.cyb.model.SearchFriendListData;
import rw.android.com.cyb.model.SendFriendRedPacketData;
import rw.android.com.cyb.model.TeamListData;
import rw.android.com.cyb.model.UserInfoData;
import rw.android.com.cyb.model.WareHouseData;

/**
 * All fields below are implicitly public static final, and each is built only from literals and
 * other constants, so the whole URL tree is fixed at compile time.
 */
public interface Api {


    /**
     * Every service prefix ends in a slash and every operation is plain concatenation, so LOGIN
     * becomes this base plus "customerservice/login". Operation names keep their exact spelling
     * and case, such as "ExchangeZ2J", "GetSign" and "getByUserGUIDfriendlist", so edits must
     * preserve them.
     */
    String SERVER_URL = "http://www.api-server.example/api/";

    /**
     * 热更新SDk
     */
    String VERSION = "http://q.tinkerpatch.com/c/YOUR_APP_KEY?d=YOUR_DEVICE_ID&v=";

    /**
     * 首页
     */
    String FAMILYSERVICE = SERVER_URL + "familyservice/";

    /**
     * 我的
     */
    String CUSTOMERSERVICE = SERVER_URL + "customerservice/";

    /**
     * 用户注册接口
     */
    String GETREGISTER = CUSTOMERSERVICE + "getregister";

    /**
     * 用户获取短信验证码接口
     */
    String GETSMSVALIDCODE = CUSTOMERSERVICE + "getsmsvalidcode";

    /**
     * 用户获取用户信息
     */
    String GETUSERINFOMESSAGE = CUSTOMERSERVICE + "getuserinfomessage";

    /**
     * 用户登录验证接口
     */
    String LOGIN = CUSTOMERSERVICE + "login";

    /**
     * 解绑微信用户
     */
    String UNBIND = CUSTOMERSERVICE + "unbind";

    /**
     * 用户密码重置
     */
    String RESETPASSWORD = CUSTOMERSERVICE + "resetpassword";

    /**
     * 用户修改个人资料
     */
    String UPDATEUSERPERSONINFO = CUSTOMERSERVICE + "updateuserpersoninfo";

    /**
     * 用户修改登录密码接口
     */
    String UPDATEUSERPASSWORD = CUSTOMERSERVICE + "updateuserpassword";

    /**
     * 用户修改交易密码接口
     */
    String UPDATEUSERORDERPASSWORD = CUSTOMERSERVICE + "updateuserorderpassword";

    /**
     * 获取团队编码 和 团队人数
     */
    String GETTEAMLIST = CUSTOMERSERVICE + "getteamlist";

    /**
     * 系统公告接口
     */
    String SYSTEMBULLETIN = CUSTOMERSERVICE + "systembulletin";

    /**
     * 系统公告详细接口
     */
    String SYSTEMBULLETINDETIAL = CUSTOMERSERVICE + "systembulletindetial";

    /**
     * 用户提交咨询问题
     */
    String ADDQUESTION = CUSTOMERSERVICE + "addquestion";

    /**
     * 用户获取提交咨询问题列表
     */
    String GETQUESTIONLIST = CUSTOMERSERVICE + "getquestionlist";

    /**
     * 查询问题回复
     */
    String GETQUESTION = CUSTOMERSERVICE + "getquestion";

    /**
     * 获取支付宝支付的加密字符串
     */
    String ALIPAYTRADEWAPPAY = CUSTOMERSERVICE + "alipaytradewappay";

    /**
     * 支付宝同步异步回调跳转页面
     */
    String RETURN_URL = CUSTOMERSERVICE + "return_url";


    /**
     * 上传支付凭证
     */
    String UPLOADPAYPIC = SERVER_URL + "exchangeservice/uploadpaypic";


    /**
     * 用户实名认证接口
     */
    String REALNAMEAUTHENTICATION = CUSTOMERSERVICE + "realnameauthentication";

    /**
     * 获取指定好友
     */
    String GETCROPSFRIEND = FAMILYSERVICE + "getcropsfriend";

    /**
     * 去种植
     */
    String PLANTCROPS = FAMILYSERVICE + "plantcrops";

    /**
     * 用户农场的状态
     */
    String GETFARMINFO = FAMILYSERVICE + "getfarminfo";

    /**
     * 换种子
     */
    String BUYSEEDS = FAMILYSERVICE + "buyseeds";

    /**
     * 金币成长路径
     */
    String GETGROWINGUPPATH = FAMILYSERVICE + "getgrowinguppath";

    /**
     * 种子记录
     */
    String GETSHOPFEEDS = FAMILYSERVICE + "getshopfeeds";

    /**
     * 偷钱
     */
    String STOLECROPS = FAMILYSERVICE + "stolecrops";

    /**
     * 收获
     */
    String COLLECTCROPS = FAMILYSERVICE + "collectcrops";

    /**
     * 任务奖章
     */
    String GETTASKMEDAL = FAMILYSERVICE + "gettaskmedal";

    /**
     * 获取仓库内容
     */
    String GETWAREHOUSE = FAMILYSERVICE + "getwarehouse";

    /**
     * 兑换金币金币
     */
    String EXCHANGEZ2J = FAMILYSERVICE + "ExchangeZ2J";

    /**
     * 获取金币记录
     */
    String GETCOINSLOGS = FAMILYSERVICE + "getcoinslogs";

    /**
     * 获取我的好友
     */
    String GETFRIENDS = FAMILYSERVICE + "getfriends";

    /**
     * 交易service接口
     */
    String EXCHANGESERVICE = SERVER_URL + "exchangeservice/";

    /**
     * 举报欺诈
     */
    String REPORTCHEAT = EXCHANGESERVICE + "reportcheat";

    /**
     * 取消举报
     */
    String UNREPORTCHEAT = EXCHANGESERVICE + "unreportcheat";

    /**
     * 用户购买Z列表
     */
    String PURCHASELIST = EXCHANGESERVICE + "purchaselist";

    /**
     * 确认收款（卖家确认已收款）
     */
    String COMFIRMRECEIVE = EXCHANGESERVICE + "comfirmreceive";

    /**
     * 撤销购买
     */
    String REVOCATIONPURCHASE = EXCHANGESERVICE + "revocationpurchase";

    /**
     * 购买记录
     */
    String PURCHASESALELIST = EXCHANGESERVICE + "purchasesalelist";

    /**
     * 下单接口
     */
    String PURCHASEORDER = EXCHANGESERVICE + "purchaseorder";

    /**
     * 买卖订单列表
     */
    String PURSALEORDERLIST = EXCHANGESERVICE + "pursaleorderlist";

    /**
     * 买卖订单详情
     */
    String PURSALEORDERDETIAL = EXCHANGESERVICE + "pursaleorderdetial";

    /**
     * 我要卖给他
     */
    String WANTTA2SELL = EXCHANGESERVICE + "wantta2sell";


    /**
     * 广告service接口
     */
   String PADVERTISINGSERVICE = SERVER_URL + "padvertisingservice/";

    /**
     * 获取广告接口
     */
    String GETADVERTISINGLIST = PADVERTISINGSERVICE + "getadvertisinglist";

/**************************                                活动                           ****************************************/
    /**
     * 获取活动接口
     */
   String ACTIVITYSERVICE = SERVER_URL + "activityservice/";

    /**
     * 签到奖励接口
     */
    String SETSIGN = ACTIVITYSERVICE +"setsign";
    /**
     * 签到记录
     */
    String GETSIGN = ACTIVITYSERVICE +"GetSign";


    /**
     * 领取挑战奖励接口
     */
    String SETCHALLENGE = ACTIVITYSERVICE +"setchallenge";

    /**
     * 幸运转盘接口
     */
    String GETLUCKDRAW = ACTIVITYSERVICE +"getluckdraw";

    /**
     * 幸运转盘中奖接口
     */
    String GETLUCKDRAWLIST = ACTIVITYSERVICE +"getluckdrawlist";

    /**
     * 我的幸运转盘中奖接口
     */
    String GETMYLUCKDRAWLIST = ACTIVITYSERVICE +"getmyluckdrawlist";


/**************************                                环信                           ****************************************/
    /**
     * 环信service接口
     */
    String HEASEMOBSERVICE = SERVER_URL + "heasemobservice/";

    /**
     * 红包发送接口
     */
    String SENDREDENVELOPES = HEASEMOBSERVICE + "sendredenvelopes";

    /**
     * 红包领取接口
     */
    String REVICEREDENVELOPES = HEASEMOBSERVICE + "reviceredenvelopes";

    /**
     * 环信投诉接口
     */
    String SETCOMPLAINTMESSAGE = HEASEMOBSERVICE + "setcomplaintmessage";

    /**
     * 环信投诉消息列表
     */
    String GETCOMPLAINTMESSAGE = HEASEMOBSERVICE + "getcomplaintmessage";

    /**
     * 环信搜索好友消息
     */
    String GETSEARCHMESSAGE = HEASEMOBSERVICE + "getsearchmessage";

    /**
     * 环信添加好友接口
     */
    String GETADDFRIEND = HEASEMOBSERVICE + "getaddfriend";

    /**
     * 环信删除好友接口*/
    String GETDELETEFRIEND = HEASEMOBSERVICE + "getdeletefriend";

    /**
     * 环信添加好友请求列表
     */
    String GETADDFRIENDLIST = HEASEMOBSERVICE + "getaddfriendlist";

    /**
     * 环信同意好友接口*/
    String GETAGREEFRIEND = HEASEMOBSERVICE + "getagreefriend";

    /**
     * 环信获取所有好友和群组*/
    String GETBYUSERGUIDFRIENDLIST = HEASEMOBSERVICE + "getByUserGUIDfriendlist";

    /**
     * 获取群组成员消息
     */
    String GETCHATGROUPMEMBERMESSAGE = HEASEMOBSERVICE + "getchatgroupmembermessage";

    /**
     * 更新群组成员消息
     */
    String UPDATECHATGROUPMEMBERMESSAGE = HEASEMOBSERVICE + "updatechatgroupmembermessage";

    /**
     * 环信群组关键词搜索接口*/
    String GETSEARCHLIST = HEASEMOBSERVICE + "getsearchlist";

    /**
     * 环信群组关键词搜索接口2*/
    String GETSEARCHLISTBYSEARCH = HEASEMOBSERVICE + "getsearchlistbysearch";

    /**
     * 环信群组创建接口
     */
    String CHATGROUPCREATE = HEASEMOBSERVICE + "chatgroupcreate";

    /**
     * 环信群组成员添加接口
     */
    String CHATGROUPMEMBERADDBATCH = HEASEMOBSERVICE + "chatgroupmemberaddbatch";

    /**
     * 环信群组成员删除接口
     */
    String CHATGROUPMEMBERDELETEBATCH = HEASEMOBSERVICE + "chatgroupmemberdeletebatch";

    /**
     * 环信群组删除接口
     */
    String CHATGROUPDELETE = HEASEMOBSERVICE + "chatgroupdelete";

    /**
     * 朋友圈service接口
     */
    String CIRCLEFRIENDSSERVICE = SERVER_URL + "circlefriendsservice/";

    /**
     * 获取朋友圈我的好友
     */
    String GETCIRCLEMYFRIENDS = CIRCLEFRIENDSSERVICE + "getcirclemyfriends";

    /**
     * 创建朋友圈
     */
    String CREATEFRIENDSHIPCIRCLE = CIRCLEFRIENDSSERVICE + "createfriendshipcircle";

    /**
     * 朋友圈点赞/评论
     */
    String CIRCLECOMMENTS = CIRCLEFRIENDSSERVICE + "circlecomments";

    /**
     * 朋友圈搜索
     */
    String SEARCHCIRCLE = CIRCLEFRIENDSSERVICE + "searchcircle";

    /**
     * 朋友圈删除
     */
    String DELETECIRCLE = CIRCLEFRIENDSSERVICE + "deletecircle";

    /****************************************************************************************************
     * 接口方法（AppActionImpl 实现）
     ***************************************************************************************************/

    void getregister(Activity activity, @Nullable String userCode, String password, String validcode, String recommendationPhone, String nickName, String uuid, BaseHttpCallbackListener<Void> listener);
    void getSmsValidcode(Activity activity, @Nullable String userCode, @Nullable String type, BaseHttpCallbackListener<Void> listener);
    void login(Activity activity, @Nullable String account, @Nullable String password, String uuid, BaseHttpCallbackListener<LoginData> listener);
    /**
     * Takes the user code, the new password and a validation code; like most write operations in
     * this interface, success brings no payload.
     */
    void resetPassword(Activity activity, @Nullable String userCode, @Nullable String newPassword, String validcode, BaseHttpCallbackListener<Void> listener);
    void unbind(Activity activity, @Nullable String userCode, @Nullable String password, String validcode, @Nullable String uuid, BaseHttpCallbackListener<Void> listener);
    /**
     * The only method without an Activity parameter; it takes a nullable list of user GUID strings
     * and yields a list of ImUserInfoData.
     */
    void getByUserGuidFriendList(@Nullable List<String> userGuidList, BaseHttpCallbackListener<List<ImUserInfoData>> listener);
    /**
     * Takes no request data at all, only the Activity and a listener for UserInfoData.
     */
    void getUserInfomessage(Activity activity, BaseHttpCallbackListener<UserInfoData> listener);
    /**
     * Receives a raw PostRequest, so the payload type is not checked at compile time; the isShow
     * flag also appears on getAddFriendList, getTeamList and getFarmInfo.
     */
    void updateUserPersonInfo(Activity activity, boolean isShow, PostRequest data, BaseHttpCallbackListener<Void> listener);
    /**
     * Sending takes a whole PostRequest and yields SendFriendRedPacketData, while receiving, on
     * the next method, needs only the record GUID.
     */
    void sendRedEnvelopes(Activity activity, PostRequest data, BaseHttpCallbackListener<SendFriendRedPacketData> listener);
    void reviceredenvelopes(Activity activity, @Nullable String redEnvelopeRecordGUID, BaseHttpCallbackListener<Void> listener);
    /**
     * Searching and adding a friend share SearchAddUserInfoData as their result model.
     */
    void getSearchList(Activity activity, @Nullable String searchFriend, BaseHttpCallbackListener<SearchAddUserInfoData> listener);
    void getAddFriend(Activity activity, @Nullable String buddyUserGUID, BaseHttpCallbackListener<SearchAddUserInfoData> listener);
    void getAddFriendList(Activity activity, boolean isShow, BaseHttpCallbackListener<List<AddFriendListData>> listener);
    void getAgreeFriend(Activity activity, String buddyUserGUID, BaseHttpCallbackListener<Void> listener);
    /**
     * The group operations from here to chatGroupMemberaddbatch take an untyped Object body; only
     * getChatGroupmemberMessage returns data, as a list of GroupSettingData.
     */
    void chatGroupCreate(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    void chatGroupMemberDeleteBatch(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    void getChatGroupmemberMessage(Activity activity, Object data, BaseHttpCallbackListener<List<GroupSettingData>> listener);
    void updateChatGroupmemberMessage(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    void chatGroupDelete(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    void chatGroupMemberaddbatch(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    /**
     * Paged by page and size; getSearchCircle adds a user GUID filter and reuses CircleHomeData,
     * so both feeds are read through one model.
     */
    void getCircleMyFriends(Activity activity, int page, int size, BaseHttpCallbackListener<CircleHomeData> listener);
    void getSearchCircle(Activity activity, String searchUserGUID, int page, int size, BaseHttpCallbackListener<CircleHomeData> listener);
    /**
     * Takes content, circle GUID and sType as separate strings instead of an Object body.
     */
    void circlecomments(Activity activity, String circleContent, String circleGUID, String sType, BaseHttpCallbackListener<Void> listener);
    void deleteCircle(Activity activity, String circleGUID, BaseHttpCallbackListener<Void> listener);
    void createFriendShipCircle(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    /**
     * From here on, every method takes its request body as Object; the callers in this document
     * pass a PostRequest that holds a map and the token.
     */
    void getTeamList(Activity activity, boolean isShow, Object data, BaseHttpCallbackListener<TeamListData> listener);
    void upDateUserPassWord(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    void upDateUserOrderPassword(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    /**
     * The list and the single lookup use different models: FeedbackListData items for the list and
     * FeedBackBottomDialogData items for getQuestion.
     */
    void getQuestionList(Activity activity, Object data, BaseHttpCallbackListener<List<FeedbackListData>> listener);
    void addQuestion(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    void getQuestion(Activity activity, Object data, BaseHttpCallbackListener<List<FeedBackBottomDialogData>> listener);
    /**
     * Returns RealAccountData rather than Void, so success carries a model back to the caller.
     */
    void realNameAuthentication(Activity activity, Object data, BaseHttpCallbackListener<RealAccountData> listener);
    void returnUrl(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    /**
     * The only call typed to AlipayPayData; returnUrl, just above, yields no payload.
     */
    void aliPayTradewapPay(Activity activity, Object data, BaseHttpCallbackListener<AlipayPayData> listener);
    /**
     * purchaseList returns a single OrderFirstData, while the order and sale lists below return
     * lists of OrderThirdData and OrderFifthData.
     */
    void purchaseList(Activity activity, Object data, BaseHttpCallbackListener<OrderFirstData> listener);
    void wantta2sell(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    void pursaleOrderList(Activity activity, Object data, BaseHttpCallbackListener<List<OrderThirdData>> listener);
    void purchaseSaleList(Activity activity, Object data, BaseHttpCallbackListener<List<OrderFifthData>> listener);
    void purChaseOrder(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    /**
     * Returns one OrderDetailsData, unlike the list calls above it.
     */
    void pursaleorderdetial(Activity activity, Object data, BaseHttpCallbackListener<OrderDetailsData> listener);
    void uploadPayPic(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    /**
     * reportCheat and unReportCheat have identical signatures and Void results, differing only in
     * the endpoint they stand for.
     */
    void reportCheat(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    void unReportCheat(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    void comfirmReceive(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    void revocationPurchase(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    /**
     * The draw list, the draw itself and the user's own history each use their own result model.
     */
    void getLuckdrawList(Activity activity, Object data, BaseHttpCallbackListener<List<LuckdrawListData>> listener);
    void getLuckDraw(Activity activity, Object data, BaseHttpCallbackListener<LuckdrawData> listener);
    void getMyLuckDrawList(Activity activity, Object data, BaseHttpCallbackListener<List<MyPrizeHistoryListData>> listener);
    /**
     * CalendarSignActivity checks this result for null and then shows its not-signed text instead
     * of the record.
     */
    void getSign(Activity activity, Object data, BaseHttpCallbackListener<CalendarSignListData> listener);
    /**
     * Returns nothing, so the caller in CalendarSignActivity reloads the record with getSign after
     * success.
     */
    void setSign(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    void setChallenge(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    /**
     * Among the farm calls that follow, getFarmInfo is the only one with the isShow flag.
     */
    void getFarmInfo(Activity activity, boolean isShow, Object data, BaseHttpCallbackListener<FarmHomeData> listener);
    void getShopFeeds(Activity activity, Object data, BaseHttpCallbackListener<FarmStoreListData> listener);
    void buySeeds(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    /**
     * Warehouse contents come back as a list of WareHouseData.
     */
    void getWareHouse(Activity activity, Object data, BaseHttpCallbackListener<List<WareHouseData>> listener);
    void getFriends(Activity activity, Object data, BaseHttpCallbackListener<FarmFriendsData> listener);
    void getGrowingupPath(Activity activity, Object data, BaseHttpCallbackListener<List<FarmCZZlDialogData>> listener);
    void getTaskMedal(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    /**
     * The bulletin list and detail share FarmSystemMsgDialogData, once as a list and once as a
     * single item.
     */
    void systemBulletin(Activity activity, Object data, BaseHttpCallbackListener<List<FarmSystemMsgDialogData>> listener);
    void systemBulletinDetial(Activity activity, Object data, BaseHttpCallbackListener<FarmSystemMsgDialogData> listener);
    void plantCrops(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    void getCoinsLogs(Activity activity, Object data, BaseHttpCallbackListener<FarmCurrencyListData> listener);
    void exchangeZ2J(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    /**
     * collectCrops yields nothing, but stoleCrops on the next line returns a BaseData model.
     */
    void collectCrops(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    void stoleCrops(Activity activity, Object data, BaseHttpCallbackListener<BaseData> listener);
    /**
     * Advertising items are read through the general BaseData model rather than a dedicated type.
     */
    void getAdvertisingList(Activity activity, Object data, BaseHttpCallbackListener<List<BaseData>> listener);
    void getCropsFriend(Activity activity, Object data, BaseHttpCallbackListener<List<FarmDynamicData>> listener);
    void getSearchMessage(Activity activity, Object data, BaseHttpCallbackListener<FriendUserInfoData> listener);
    void getDeleteFriend(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    /**
     * Unlike getSearchList, which takes a nullable string, this search takes an Object body and
     * returns SearchFriendListData items.
     */
    void getSearchListBySearch(Activity activity, Object data, BaseHttpCallbackListener<List<SearchFriendListData>> listener);
    void setComplaintMessage(Activity activity, Object data, BaseHttpCallbackListener<Void> listener);
    /**
     * Complaints are submitted with setComplaintMessage and read back as a list of ComplaintData
     * here.
     */
    void getComplaintMessage(Activity activity, Object data, BaseHttpCallbackListener<List<ComplaintData>> listener);

}
