/*
 * Holds a user's profile and session values (names, icon, tokens, role and the garden and house in
 * use) on top of BaseInfo's code and message, and is Serializable so the object can travel as a
 * whole. Most string fields start as "" so a getter returns an empty string before any set, while
 * authKey, backgroundPicUrl, iconUrl, usingGardenName, id and sign start null. Every override here
 * (equals, hashCode, clone, finalize, toString and the BaseInfo accessors) only calls the
 * superclass, so behaviour comes from BaseInfo.
 */
package http.model;

import android.content.Context;

import java.io.Serializable;

public class UserInfo extends BaseInfo implements Serializable {
    private String authKey;
    /**
     * Reached through getBackgroundPic and setBackgroundPic, whose names drop the Url part of the
     * field name.
     */
    private String backgroundPicUrl;
    private String username = "";
    private String iconUrl;
    private String icon = "";
    private String nickname = "";
    private String token = "";
    private String gender = "";
    /**
     * The garden and house in use, each as an id and a name; usingGardenName alone starts null
     * rather than "".
     */
    private String usingGardenId = "";
    private String usingHouseId = "";
    private String usingHouseName = "";
    private String usingGardenName;
    private String homeRole = "";
    private String loginToken = "";
    private String id;
    private String sign;

    /**
     * Works only if Cloneable is implemented somewhere up the class chain; UserInfo itself
     * declares only Serializable.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Equality and, below, hashCode both come from the superclass, not from the profile fields, so
     * two objects with the same values are equal only if BaseInfo says so.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getBackgroundPic() {
        return backgroundPicUrl;
    }

    /**
     * The BaseInfo accessors below are overridden only to call through, so the code and message
     * live in BaseInfo.
     */
    @Override
    public String getCode() {
        return super.getCode();
    }

    public String getGender() {
        return gender;
    }

    public String getHomeRole() {
        return homeRole;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getLoginToken() {
        return loginToken;
    }

    @Override
    public String getMsg() {
        return super.getMsg();
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getUsingGardenId() {
        return usingGardenId;
    }

    public String getUsingGardenName() {
        return usingGardenName;
    }

    public String getUsingHouseId() {
        return usingHouseId;
    }

    public String getUsingHouseName() {
        return usingHouseName;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Success is decided by BaseInfo, not by any field of this class.
     */
    @Override
    public boolean isSuccess() {
        return super.isSuccess();
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPicUrl = backgroundPic;
    }

    @Override
    public void setCode(String code) {
        super.setCode(code);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHomeRole(String homeRole) {
        this.homeRole = homeRole;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    @Override
    public void setMsg(String msg) {
        super.setMsg(msg);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsingGardenId(String usingGardenId) {
        this.usingGardenId = usingGardenId;
    }

    public void setUsingGardenName(String usingGardenName) {
        this.usingGardenName = usingGardenName;
    }

    public void setUsingHouseId(String usingHouseId) {
        this.usingHouseId = usingHouseId;
    }

    public void setUsingHouseName(String usingHouseName) {
        this.usingHouseName = usingHouseName;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Passes straight to BaseInfo's toast.
     */
    @Override
    public void toastShow(Context context, String str) {
        super.toastShow(context, str);
    }

}
