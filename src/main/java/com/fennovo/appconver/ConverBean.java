package com.fennovo.appconver;

public class ConverBean {

    public String uuid;
    public String content;
    public String title;
    public String r_txt;
    public String l_txt;
    public String url;
    public int alert_type = -1; //0每次都弹   1.每天只弹一次
    public int conver_type = -1;//0非强制    1.强制
    public int open_browser = -1;//0内置浏览器    1.外置浏览器
    public int show_share = -1;//0不显示    1.显示
    public int alert_times; // 弹出限制次数
}
