/*
 * Response for editing personal info. It defines its own code and message fields instead of
 * extending BaseBean. Its data block holds gender, id, name, userIcon, userPhone and rongToken.
 * Each string getter maps null to "", and getData returns a new empty DataBean when data is
 * absent.
 */
package com.qualezo.note.bean;

public class EditPersonalInfoBean {

    /**
     * code : 0
     * message :
     * data : {"gender":"","id":"","name":"","userIcon":"","userPhone":"","rongToken":""}
     */

    private int code;
    private String message;
    private DataBean data;

    /**
     * When the response has no code, this is the int default of 0.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    /**
     * The empty DataBean returned for missing data is not stored, so later calls each return a
     * different instance.
     */
    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        /**
         * gender :
         * id :
         * name :
         * userIcon :
         * userPhone :
         * rongToken :
         */

        private String gender;
        private String id;
        private String name;
        private String userIcon;
        private String userPhone;
        private String rongToken;

        public String getGender() {
            return gender == null ? "" : gender;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getUserIcon() {
            return userIcon == null ? "" : userIcon;
        }

        public String getUserPhone() {
            return userPhone == null ? "" : userPhone;
        }

        public String getRongToken() {
            return rongToken == null ? "" : rongToken;
        }
    }
}
