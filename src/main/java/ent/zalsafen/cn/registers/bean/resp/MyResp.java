/*
 * Holds the user's profile and counters from the server. Every value is kept as text except the
 * list of classes.
 */
package ent.zalsafen.cn.registers.bean.resp;

import com.common.http.bean.BaseBean;

import java.util.List;

/**
 * The user's profile and counters (mine/mine-count, login-exit/user-update); cached by
 * LocalSaveServHelper.saveUserInfos.
 */
public class MyResp extends BaseBean {
    /**
     * Numeric-looking fields such as age, coin and score are strings and must be parsed before any
     * arithmetic.
     */
    private String user_id;
    private String phone;
    private String head_img;
    private String nickname;
    private String age;
    private String last_times;
    private String coin;
    /**
     * Each class appears as a plain string.
     */
    private List<String> classes;
    /** points owned */
    private String score;
    /** points per yuan */
    private String exchange_rate;

    public String getUser_id() { return user_id; }
    public String getPhone() { return phone; }
    public String getHead_img() { return head_img; }
    public String getNickname() { return nickname; }
    public String getAge() { return age; }
    public String getLast_times() { return last_times; }
    public String getCoin() { return coin; }
    public List<String> getClasses() { return classes; }
    public String getScore() { return score; }
    public String getExchange_rate() { return exchange_rate; }
}
