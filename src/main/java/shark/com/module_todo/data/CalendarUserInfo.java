/*
 * Holds one user's account profile as a serializable bean with plain getters and setters. It also
 * has display helpers that turn the int flags into text: gender() maps code 1 to "男" (male), code
 * 2 to "女" (female) and anything else to an empty string. wx() and phone() show the stored
 * nickname or phone only when the matching bind flag is exactly 1. Otherwise they show "未绑定" (not
 * bound).
 */
package shark.com.module_todo.data;

import java.io.Serializable;

public class CalendarUserInfo implements Serializable{
    private String wx_nickname;
    private String account_phone;
    private String account_photo;
    private String account_uuid;
    private String number_id;

    /**
     * Any code other than 1 or 2 gives an empty string, including the default 0 of an unset field.
     */
    public String gender(){
        if(account_gender == 1){
            return "男";
        }

        if(account_gender == 2){
            return "女";
        }

        return "";
    }

    /**
     * The nickname is hidden whenever is_wx is not 1, even if a nickname is stored.
     */
    public String wx(){
        return isWxBind() ? wx_nickname : "未绑定";
    }

    /**
     * Like wx(), this hides a stored phone number unless phone_isactive is exactly 1.
     */
    public String phone(){
        return isPhoneBind() ? account_phone : "未绑定";
    }

    /**
     * Only the value 1 counts as bound, so 0, 2 or any other value reads as unbound.
     */
    public boolean isPhoneBind(){
        return phone_isactive == 1;
    }

    public boolean isWxBind(){
        return is_wx == 1;
    }


    public String getWx_nickname() {
        return wx_nickname;
    }

    public void setWx_nickname(String wx_nickname) {
        this.wx_nickname = wx_nickname;
    }

    public String getAccount_phone() {
        return account_phone;
    }

    public void setAccount_phone(String account_phone) {
        this.account_phone = account_phone;
    }

    public String getAccount_photo() {
        return account_photo;
    }

    public void setAccount_photo(String account_photo) {
        this.account_photo = account_photo;
    }

    public String getNumber_id() {
        return number_id;
    }

    public void setNumber_id(String number_id) {
        this.number_id = number_id;
    }

    public String getAccount_uuid() {
        return account_uuid;
    }

    public void setAccount_uuid(String account_uuid) {
        this.account_uuid = account_uuid;
    }

    public int getIs_wx() {
        return is_wx;
    }

    public void setIs_wx(int is_wx) {
        this.is_wx = is_wx;
    }

    public int getAccount_gender() {
        return account_gender;
    }

    public void setAccount_gender(int account_gender) {
        this.account_gender = account_gender;
    }

    public String getPhone_nickname() {
        return phone_nickname;
    }

    public void setPhone_nickname(String phone_nickname) {
        this.phone_nickname = phone_nickname;
    }

    public int getPhone_isactive() {
        return phone_isactive;
    }

    public void setPhone_isactive(int phone_isactive) {
        this.phone_isactive = phone_isactive;
    }

    public int getPwd_id() {
        return pwd_id;
    }

    public void setPwd_id(int pwd_id) {
        this.pwd_id = pwd_id;
    }

    public int getInfo_id() {
        return info_id;
    }

    public void setInfo_id(int info_id) {
        this.info_id = info_id;
    }

    public int getTry_count() {
        return try_count;
    }

    public void setTry_count(int try_count) {
        this.try_count = try_count;
    }

    public int getLogout() {
        return logout;
    }

    public void setLogout(int logout) {
        this.logout = logout;
    }

    /**
     * These fields are declared after the accessors; the int ones start at 0, which the helpers
     * read as unbound or no gender.
     */
    private int is_wx;
    private int account_gender;
    private String phone_nickname;
    private int phone_isactive;
    private int pwd_id;
    private int info_id;
    /**
     * The default is -1 rather than 0, so a fresh object differs from one whose count was
     * explicitly set to 0.
     */
    private int try_count = -1;
    private int logout;
}
