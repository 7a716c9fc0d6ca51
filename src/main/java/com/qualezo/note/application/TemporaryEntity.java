/*
 * Holds app-wide state in one eagerly created singleton. Two in-memory maps cache contacts and
 * recent-contact info by id and last only as long as the process. The last pen's address and name
 * go to the "pen" SharedPreferences store instead and survive restarts. Lookups return null for
 * unknown ids, and the pen getters return null until a value has been saved.
 */
package com.qualezo.note.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualezo.note.bean.ContactBean;
import com.qualezo.note.bean.MessageGroupInfoBean;

import java.util.HashMap;
import java.util.Map;

public class TemporaryEntity {

    /**
     * Created when the class loads, so getInstance needs no lock and always returns the same
     * object.
     */
    private static final TemporaryEntity INSTANCE = new TemporaryEntity();

    private Map<String, ContactBean.DataBean> mapContact = new HashMap<>();
    private Map<String, MessageGroupInfoBean.DataBean> mapRecentContact = new HashMap<>();
    private static final String LAST_MAC = "lastMac";
    private static final String LAST_PEN_NAME = "lastPenName";

    public static TemporaryEntity getInstance() {
        return INSTANCE;
    }

    public Map<String, ContactBean.DataBean> getMapContact() {
        return mapContact;
    }

    public ContactBean.DataBean getMapContact(String id) {
        return mapContact.get(id);
    }

    public void addMapContact(String id, ContactBean.DataBean bean) {
        mapContact.put(id, bean);
    }

    public void clearMapContact() {
        mapContact.clear();
    }

    /**
     * Returns the live map, so callers' changes show here.
     */
    public Map<String, MessageGroupInfoBean.DataBean> getMapRecentContact() {
        return mapRecentContact;
    }

    public MessageGroupInfoBean.DataBean getMapRecentContact(String id) {
        return mapRecentContact.get(id);
    }

    public void setMapRecentContact(Map<String, MessageGroupInfoBean.DataBean> map) {
        // Keeps the caller's map by reference, so later adds and clears act on that same map.
        mapRecentContact = map;
    }

    public void addMapRecentContact(String id, MessageGroupInfoBean.DataBean bean) {
        mapRecentContact.put(id, bean);
    }

    public void clearMapRecentContact() {
        mapRecentContact.clear();
    }

    public String getLastMac() {
        return getPen().getString(LAST_MAC, null);
    }

    public void setLastMac(String lastMac) {
        // apply writes to disk in the background, but a read right after still sees the new value
        // from the in-memory copy.
        getPen().edit().putString(LAST_MAC, lastMac).apply();
    }

    public String getLastPenName() {
        return getPen().getString(LAST_PEN_NAME, null);
    }

    public void setLastPenName(String lastPenName) {
        getPen().edit().putString(LAST_PEN_NAME, lastPenName).apply();
    }

    /**
     * The last pen is kept in the private "pen" SharedPreferences store, so the next launch can reconnect it.
     */
    private SharedPreferences getPen() {
        // getSharedPreferences returns the same instance for the same name, so every call here
        // reads and edits one shared store.
        return MyApplication.getInstance().getSharedPreferences("pen", Context.MODE_PRIVATE);
    }
}
