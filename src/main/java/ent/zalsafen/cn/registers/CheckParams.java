/*
 * Validates login and registration input built through CheckParamsBuilder, showing a toast for the
 * first rule that fails. The helpers phoneCheck, verifyCodeCheck and the two password checks
 * return true when their field fails. pass and showTips, by contrast, return true when every check
 * for the given type succeeds. pass handles the nickname, sign, verify-only and modify-password
 * cases itself and sends the rest to showTips, which always checks the phone first and then the
 * fields that type needs.
 */
package ent.zalsafen.cn.registers;

import cn.zalsafen.common.widget.IRegex;

import com.library.util.piano.Tools;

public class CheckParams {
    private String phone;
    private String password;
    private String code;
    private String invite;
    private String old_password;
    public String sign, nickname;

    /**
     * 验证
     */
    public static final int CHECK_ALL = 0;
    public static final int CHECK_VERIFY = 1;
    public static final int CHECK_PHONE_LOGIN = 2;
    public static final int CHECK_SMS_LOGIN = 3;
    public static final int CHECK_FORGET_PWD = 4;
    public static final int CHECK_MODIFY_PWD = 5;
    public static final int CHECK_SIGN = 6;
    public static final int CHECK_NICK_NAME = 7;


    /**
     * Collects fields through the constructors and chainable setters. Fields that are not given
     * stay null.
     */
    public static class CheckParamsBuilder {
        public String phone;
        public String password;
        public String code;
        public String invite;
        public String old_password;
        public String sign, nickname;


        public CheckParamsBuilder(String phone, String password, String code, String invite) {
            this.phone = phone;
            this.password = password;
            this.code = code;
            this.invite = invite;
        }

        public CheckParamsBuilder(String phone) {
            this.phone = phone;
        }

        public CheckParamsBuilder(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }

        public CheckParamsBuilder() {

        }

        public CheckParamsBuilder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public CheckParamsBuilder sign(String sign) {
            this.sign = sign;
            return this;
        }

        public CheckParamsBuilder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public CheckParamsBuilder oldPassword(String old_password) {
            this.old_password = old_password;
            return this;
        }

        public CheckParamsBuilder password(String password) {
            this.password = password;
            return this;
        }

        public CheckParamsBuilder code(String code) {
            this.code = code;
            return this;
        }

        public CheckParamsBuilder invite(String invite) {
            this.invite = invite;
            return this;
        }

        public CheckParams build() {
            return new CheckParams(this);
        }
    }

    /**
     * Copies each builder field once, so reassigning a builder field later does not affect an
     * instance already built.
     */
    private CheckParams(CheckParamsBuilder builder) {
        phone = builder.phone;
        password = builder.password;
        code = builder.code;
        invite = builder.invite;
        old_password = builder.old_password;
        sign = builder.sign;
        nickname = builder.nickname;
    }

    /**
     * 是否通过
     *
     * @param checkType
     * @return
     */
    public boolean pass(int checkType) {
        // Nickname and sign types check only their own field and skip the phone check.
        if (checkType == CHECK_NICK_NAME) {
            if (Tools.isEmpty(nickname)) {
                Tools.showToast("昵称能不为空");
                return false;
            }
            return true;
        }

        if (checkType == CHECK_SIGN) {
            if (Tools.isEmpty(sign)) {
                Tools.showToast("签名不能为空");
                return false;
            }
            return true;
        }

        // CHECK_ALL runs phone, code, then password through showTips' default branch. CHECK_VERIFY
        // checks only the phone, and CHECK_MODIFY_PWD checks old then new password without the
        // phone. CHECK_PHONE_LOGIN, CHECK_SMS_LOGIN, CHECK_FORGET_PWD and unknown values go to
        // showTips.
        switch (checkType) {
            case CHECK_ALL:
                return showTips(CHECK_ALL);
            case CHECK_VERIFY:
                if (phoneCheck()) {
                    return false;
                }
                break;
            case CHECK_MODIFY_PWD:
                if (Tools.isEmpty(old_password)) {
                    Tools.showToast("旧密码不能为空");
                    return false;
                } else if (Tools.isEmpty(password)) {
                    Tools.showToast("新密码不能为空");
                    return false;
                }
                break;
            default:
                return showTips(checkType);
        }
        return true;
    }

    /**
     * 显示提示
     *
     * @param checkType
     * @return
     */
    public boolean showTips(int checkType) {
        // The phone is checked for every type here. Each failed check returns at once, so only one
        // toast is shown per call.
        if (phoneCheck())
            return false;

        switch (checkType) {
            case CHECK_PHONE_LOGIN:
                if (pwdCheckII())
                    return false;
                break;
            case CHECK_SMS_LOGIN:
            case CHECK_FORGET_PWD:
                if (verifyCodeCheck())
                    return false;

                if (CHECK_FORGET_PWD == checkType) {
                    if (pwdCheck())
                        return false;
                }

                break;
            // Reached by CHECK_ALL and by any type not listed above: the code is checked, then the
            // password.
            default:
                if (verifyCodeCheck())
                    return false;
                if (pwdCheck())
                    return false;

                break;
        }

        return true;
    }

    /**
     * 检测密码
     *
     * @return
     */
    private boolean pwdCheckII() {
        if (Tools.isEmpty(password)) {
            Tools.showToast("密码不能为空");
            return true;
        }
        return false;
    }

    /**
     * 检测密码
     *
     * @return
     */
    private boolean pwdCheck() {
        if (Tools.isEmpty(password)) {
            Tools.showToast("密码不能为空");
            return true;
        }
        return false;
    }

    /**
     * 检测手机号
     *
     * @return
     */
    public boolean phoneCheck() {
        if (Tools.isEmpty(phone)) {
            Tools.showToast("手机号不能为空");
            return true;
        } else if (!phone.startsWith("1") || phone.length() != 11) {
            Tools.showToast("请输入正确的手机号");
            return true;
        }
        return false;
    }

    /**
     * 校验验证码
     *
     * @return
     */
    public boolean verifyCodeCheck() {
        if (Tools.isEmpty(code)) {
            Tools.showToast("验证码不能为空");
            return true;
        } else {
            // A non-empty code must also be accepted by IRegex.isAuthCode.
            if (!IRegex.isAuthCode(code)) {
                Tools.showToast("请输入4-6位验证码");
                return true;
            }
        }
        return false;
    }

    /**
     * 全部通过
     *
     * @return
     */
    public boolean pass() {
        return pass(CHECK_ALL);
    }
}
