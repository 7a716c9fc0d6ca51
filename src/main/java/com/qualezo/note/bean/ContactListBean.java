/*
 * Simple contact with a name and number set at construction and a sort key set afterwards. Each
 * getter maps null to "".
 */
package com.qualezo.note.bean;

public class ContactListBean {

    /**
     * name :
     * number :
     * sortLetters :
     */

    private String name;
    private String number;
    private String sortLetters;

    /**
     * sortLetters starts as null, so getSortLetters returns "" until setSortLetters is called.
     */
    public ContactListBean(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number == null ? "" : number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSortLetters() {
        return sortLetters == null ? "" : sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
