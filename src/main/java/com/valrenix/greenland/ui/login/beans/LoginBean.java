/*
 * Holds a login reply as plain fields with getters and setters, with ticket details and user
 * details in two static nested types reached through ticketEntry and user. The Gson annotation
 * shows the class is filled from JSON: Gson matches each JSON key to the field of the same name
 * unless @SerializedName names another key. Through the implicit no-argument constructor, any key
 * missing from the JSON leaves its field at the Java default. The class does no checking of its
 * own, so any field may be null or zero.
 */
package com.valrenix.greenland.ui.login.beans;

import com.google.gson.annotations.SerializedName;

public class LoginBean {

    private String qrNum;
    /**
     * Kept as text rather than a boolean, so callers compare strings; a missing key leaves it
     * null.
     */
    private String success;
    /**
     * Primitive int: when the key is absent Gson leaves 0, which cannot be told apart from a real
     * 0.
     */
    private int resultCode;
    private String message;
    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON has: a map for an object,
     * a list for an array, a Double for any number, a String or a Boolean.
     */
    private Object wsUsers;
    private Object status;
    private TicketEntryBean ticketEntry;
    private UserBean user;

    public String getQrNum() {
        return qrNum;
    }

    public void setQrNum(String qrNum) {
        this.qrNum = qrNum;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getWsUsers() {
        return wsUsers;
    }

    public void setWsUsers(Object wsUsers) {
        this.wsUsers = wsUsers;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public TicketEntryBean getTicketEntry() {
        return ticketEntry;
    }

    public void setTicketEntry(TicketEntryBean ticketEntry) {
        this.ticketEntry = ticketEntry;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static, so Gson can create it without an enclosing LoginBean instance.
     */
    public static class TicketEntryBean {

        private String ticketValue;
        private String ticketName;
        private int timingVerifyTime;
        private int autoTimeout;

        public String getTicketValue() {
            return ticketValue;
        }

        public void setTicketValue(String ticketValue) {
            this.ticketValue = ticketValue;
        }

        public String getTicketName() {
            return ticketName;
        }

        public void setTicketName(String ticketName) {
            this.ticketName = ticketName;
        }

        public int getTimingVerifyTime() {
            return timingVerifyTime;
        }

        public void setTimingVerifyTime(int timingVerifyTime) {
            this.timingVerifyTime = timingVerifyTime;
        }

        public int getAutoTimeout() {
            return autoTimeout;
        }

        public void setAutoTimeout(int autoTimeout) {
            this.autoTimeout = autoTimeout;
        }
    }

    public static class UserBean {

        private String adaccount;
        private String employeeNumber;
        private String mail;
        private String uid;
        private String mobile;


        /**
         * The JSON key contains a hyphen, which a Java field name cannot, so the annotation maps
         * that key to this field.
         */
        @SerializedName("smart-dynamicCodeSeed")
        private String smartdynamicCodeSeed;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getEmployeeNumber() {
            return employeeNumber;
        }

        public void setEmployeeNumber(String employeeNumber) {
            this.employeeNumber = employeeNumber;
        }

        public String getAdaccount() {
            return adaccount;
        }

        public void setAdaccount(String adaccount) {
            this.adaccount = adaccount;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSmartdynamicCodeSeed() {
            return smartdynamicCodeSeed;
        }

        public void setSmartdynamicCodeSeed(String smartdynamicCodeSeed) {
            this.smartdynamicCodeSeed = smartdynamicCodeSeed;
        }
    }
}
