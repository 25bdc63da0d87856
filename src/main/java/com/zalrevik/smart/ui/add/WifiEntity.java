/*
 * Plain holder for a Wi-Fi SSID, password, integer id and show flag.
 */
package com.zalrevik.smart.ui.add;

public class WifiEntity{
    String wifi_ssid = "";
    String wifi_pwd = "";
    int wifi_id;
    boolean show = false;

    public WifiEntity(){

    }

    /**
     * Stores the arguments unchecked, nulls included.
     */
    public WifiEntity(String ssid,String pwd,int id,boolean show){
        this.wifi_ssid = ssid;
        this.wifi_pwd = pwd;
        this.wifi_id = id;
        this.show = show;
    }
}
