package com.valrenix.greenland.ui.login.beans;

/**
 * Login response: {code, msg, data:{id, username, tgc, position}}. code "0" means success.
 */
public class LoginResp {

    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The logged-in user. id is saved as ""+id and sent as the user id of later requests; tgc is
     * the session token.
     */
    public static class DataBean {

        private int id;
        private String username;
        private String tgc;
        private String position;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTgc() {
            return tgc;
        }

        public void setTgc(String tgc) {
            this.tgc = tgc;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
