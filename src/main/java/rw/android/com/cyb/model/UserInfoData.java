/*
 * Holds one user's full profile: identifiers and codes, recommendation details, nickname and
 * picture, sex, level and membership flags, registration data, payment and identity fields, and
 * several balances. Setters store values unchanged. getSex is the one accessor that derives a
 * value, turning the stored int into display text, while getSexCode returns the raw code. Flags
 * such as IsGroupLeader, IsCityPartner and IsFrozen are ints that read as 0 when never set.
 */
package rw.android.com.cyb.model;

public class UserInfoData {

    private String UserCode;
    private String UserGUID;
    private String UserPCode;
    private String RecommendationCode;
    private String RecommendationPhone;
    private String NickName;
    private String UserPic;
    /**
     * Int code read back in two ways: getSexCode returns it raw and getSex maps it to text.
     */
    private int Sex;
    private String QfNumber;
    private String LevelName;
    /**
     * FarmerStar and FreeNumber are ints that read as 0 until set, so an unset value looks the
     * same as a real zero.
     */
    private int FarmerStar;
    private String RegCity;
    private String RegistDate;
    /**
     * Like IsCityPartner and IsFrozen, an int flag rather than a boolean; nothing here restricts
     * it to particular values.
     */
    private int IsGroupLeader;
    private int IsCityPartner;
    /**
     * Kept as a String, so any sum or comparison with it needs parsing by the caller.
     */
    private String TeamGain;
    private int FreeNumber;
    private String RegisterLink;
    private int IsFrozen;
    private String ValidCode;
    private String UserName;
    private String BankNo;
    private String BankCard;
    private String Alipay;
    private String QbAddress;
    private String JbNumber;
    private String JcQfNumber;
    private int RzState;
    private String CardID;
    private String HonorValue;
    /**
     * A double defaulting to 0.0, while QfNumber, JbNumber and JcQfNumber are Strings, so they
     * cannot be combined without parsing.
     */
    private double ZsNumber;
    /**
     * Kept as unparsed text like RegistDate; the class does no date handling.
     */
    private String CreateTime;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getBankNo() {
        return BankNo;
    }

    public void setBankNo(String bankNo) {
        BankNo = bankNo;
    }

    public String getBankCard() {
        return BankCard;
    }

    public void setBankCard(String bankCard) {
        BankCard = bankCard;
    }

    public String getAlipay() {
        return Alipay;
    }

    public void setAlipay(String alipay) {
        Alipay = alipay;
    }

    public String getRegCity() {
        return RegCity;
    }

    public void setRegCity(String regCity) {
        RegCity = regCity;
    }

    public String getUserPCode() {
        return UserPCode;
    }

    public void setUserPCode(String userPCode) {
        UserPCode = userPCode;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getFarmerStar() {
        return FarmerStar;
    }

    public void setFarmerStar(int farmerStar) {
        FarmerStar = farmerStar;
    }

    public int getFreeNumber() {
        return FreeNumber;
    }

    public void setFreeNumber(int freeNumber) {
        FreeNumber = freeNumber;
    }

    public String getHonorValue() {
        return HonorValue;
    }

    public void setHonorValue(String honorValue) {
        HonorValue = honorValue;
    }

    public int getIsCityPartner() {
        return IsCityPartner;
    }

    public void setIsCityPartner(int isCityPartner) {
        IsCityPartner = isCityPartner;
    }

    public int getIsFrozen() {
        return IsFrozen;
    }

    public void setIsFrozen(int isFrozen) {
        IsFrozen = isFrozen;
    }

    public int getIsGroupLeader() {
        return IsGroupLeader;
    }

    public void setIsGroupLeader(int isGroupLeader) {
        IsGroupLeader = isGroupLeader;
    }

    public String getJbNumber() {
        return JbNumber;
    }

    public void setJbNumber(String jbNumber) {
        JbNumber = jbNumber;
    }

    public String getJcQfNumber() {
        return JcQfNumber;
    }

    public void setJcQfNumber(String jcQfNumber) {
        JcQfNumber = jcQfNumber;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getQbAddress() {
        return QbAddress;
    }

    public void setQbAddress(String qbAddress) {
        QbAddress = qbAddress;
    }

    public String getQfNumber() {
        return QfNumber;
    }

    public void setQfNumber(String qfNumber) {
        QfNumber = qfNumber;
    }

    public String getRecommendationCode() {
        return RecommendationCode;
    }

    public void setRecommendationCode(String recommendationCode) {
        RecommendationCode = recommendationCode;
    }

    public String getRecommendationPhone() {
        return RecommendationPhone;
    }

    public void setRecommendationPhone(String recommendationPhone) {
        RecommendationPhone = recommendationPhone;
    }

    public String getRegistDate() {
        return RegistDate;
    }

    public void setRegistDate(String registDate) {
        RegistDate = registDate;
    }

    public String getRegisterLink() {
        return RegisterLink;
    }

    public void setRegisterLink(String registerLink) {
        RegisterLink = registerLink;
    }

    public int getRzState() {
        return RzState;
    }

    public void setRzState(int rzState) {
        RzState = rzState;
    }

    /**
     * Returns "男" only when the code is exactly 1; any other value, including the default 0 and
     * codes such as 2 or -1, yields "女", so there is no text for an unknown value.
     */
    public String getSex() {
        return  Sex == 1 ? "男" : "女";
    }

    /**
     * Gives the raw int; use it with setSex for a round trip, because the text from getSex cannot
     * be passed back to setSex.
     */
    public int getSexCode() {
        return Sex;
    }

    /**
     * Stores any int unchecked; after setSex(2), getSex returns "女" and getSexCode returns 2.
     */
    public void setSex(int sex) {
        Sex = sex;
    }

    public String getTeamGain() {
        return TeamGain;
    }

    public void setTeamGain(String teamGain) {
        TeamGain = teamGain;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserGUID() {
        return UserGUID;
    }

    public void setUserGUID(String userGUID) {
        UserGUID = userGUID;
    }

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String userPic) {
        UserPic = userPic;
    }

    public String getValidCode() {
        return ValidCode;
    }

    public void setValidCode(String validCode) {
        ValidCode = validCode;
    }

    public double getZsNumber() {
        return ZsNumber;
    }

    public void setZsNumber(double zsNumber) {
        ZsNumber = zsNumber;
    }
}
