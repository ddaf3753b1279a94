/*
 * Shared phone, password, code, invite and type fields for the registration, login and
 * password-reset requests. Every constructor turns isAcceptSingleLogin off. Subclasses supply the
 * endpoint through postfix.
 */
package ent.zalsafen.cn.registers.bean.req;

import request.CommonRequest;

public abstract class RegisterCommReq extends CommonRequest {
    public static final String FORGET = "forget";
    public static final String REG = "register";

    public String phone;
    public String password;
    public String code;
    public String invite;// 邀请码
    /**
     * Defaults to the same text as REG; FORGET is the only other value defined here.
     */
    public String type = "register";

    public RegisterCommReq(String phone, String pwd, String code, String invite) {
        super();
        this.phone = phone;
        this.password = pwd;
        this.code = code;
        this.invite = invite;
        this.isAcceptSingleLogin = false;
    }

    /**
     * Sets type explicitly to "register", so a phone-only request always counts as registration.
     */
    public RegisterCommReq(String phone) {
        super();
        this.phone = phone;
        this.type = "register";
        this.isAcceptSingleLogin = false;
    }

    /**
     * Copies type into code as well as into type, so passing FORGET sets both fields to "forget".
     */
    public RegisterCommReq(String phone, String type) {
        super();
        this.phone = phone;
        this.code = type;
        this.type = type;
        this.isAcceptSingleLogin = false;
    }

    /**
     * Leaves invite null and keeps type at its "register" default.
     */
    public RegisterCommReq(String phone, String pwd, String code) {
        super();
        this.phone = phone;
        this.password = pwd;
        this.code = code;
        this.isAcceptSingleLogin = false;
    }

    public RegisterCommReq() {
        super();
        this.isAcceptSingleLogin = false;
    }
}
