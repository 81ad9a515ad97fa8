// Stand-in for the maker's SDK: the reply of a code login.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class LoginInfoBean {
    private boolean issucc;
    private String msg;
    private DataBean data;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String user_key;
        private String tel;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_key() {
            return user_key;
        }

        public String getTel() {
            return tel;
        }
    }
}
