/*
 * Read-only profile of the current user: avatar, nickname, age and sex, all kept as Strings.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * Reply of "login-exit/info"; sex "1" male, "2" female.
 */
public class PersonalInfoResp extends BaseBean {
    private String head_img;
    private String nickname;
    private String age;
    /**
     * Compare sex as a String code, for example "2".equals(getSex()), rather than parsing it.
     */
    private String sex;

    public String getHead_img() {
        return head_img;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }
}
