/*
 * User profile from the server, with public fields filled from the response and getters that turn
 * missing values into display defaults. Most getters map empty text to "" or a placeholder.
 * getScore and getBirthdayTxt parse numbers and fall back to 0 or "" when parsing fails. getSubImg
 * cuts a tail out of the avatar URL. The type constants give the values that the type field is
 * compared against.
 */
package ent.zalsafen.cn.registers.bean.resp;

import com.common.http.bean.BaseBean;
import com.library.util.piano.Tools;

import java.text.SimpleDateFormat;
import java.util.List;

public class UserInfosResp extends BaseBean {

    /** 用户ID*/
    public String user_id;
    /** 创建时间*/
    public String create_at;
    /** 平台*/
    public String platform;
    /** 登陆的时间*/
    public int login_at;
    /** 是否已经绑定微信*/
    public int is_bind_wx;
    /** 是否已经绑定邀请码*/
    public int is_bind_invite;
    /** 是否删除*/
    public int is_delete;
    /** 是否已经绑定手机号*/
    public int is_bind_phone;
    /** 推荐人ID*/
    public String proxy_id;
    /** 用户TOKEN*/
    public String token;
    /** 兑换金额*/
    public int new_income;
    /** 用户类型 1游客 2教师 3学生*/
    public int type;
    /** 用户的昵称*/
    public String nick_name;
    /** 余额*/
    public String score;
    /** 用户登录的状态*/
    public int status;
    /** 所属班级*/
    public String school_id;
    /** 生日*/
    public String birthday;
    /** 省*/
    public String province;
    /** 描述*/
    public String description;
    /** 微信登录过来的名称*/
    public String wx_nick_name;
    /** VIP期限*/
    public String vip_time;
    /** 用户的真实姓名*/
    public String realname;
    /** 是否是主播*/
    public int is_anchor;
    /** 头像*/
    public String head_img;
    /** VIP*/
    public String is_vip;
    /** 手机号*/
    public String phone;
    /** 邀请码列表*/
    public List<String> invite_list;
    /** 微信头像*/
    public String avatar;
    /** 是否选择课程  0是未选择  1是选择过*/
    public  int has_class ;
    /** 邀请码*/
    public String invite;
    /** 昵称用户填写的*/
    public String nickname;
    /** 客户端ID*/
    public String client_id;
    /** 性别*/
    public int sex;
    /**城市*/
    public String city;
    /**区县*/
    public String county;
    /**  更新时间*/
    public String update_at;
    /**  用户类型*/
    public  final static  int VISTOR = 1;
    /**
     * isStudent and isTeacher compare type against these values; no helper checks VISTOR or
     * MEMBER.
     */
    public  final static  int TEACH  = 2;
    public  final static  int STUDENT = 3;
    public  final static  int MEMBER  = 20;

    public boolean isStudent() {
        return STUDENT  == type;
    }
    public boolean isTeacher() {
        return TEACH  == type;
    }

    /**
     * Parses score as an int and returns 0 for empty or non-numeric text; for example "120" gives
     * 120, while "12.5" prints a stack trace and gives 0.
     */
    public int getScore() {
        if(Tools.isEmpty(score)) return 0;
        int sc = 0;
        try {
            sc = Integer.parseInt(score);
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
            return 0;
        }
        return sc;
    }

    /**
     * An empty score shows as "0", but a non-numeric score is shown unchanged inside the label.
     */
    public String getScoreII() {
        return ("袋鼠币:" + (Tools.isEmpty(score) ? "0" : score) + "币");
    }

    public String getPhone() {
        return Tools.isEmpty(phone) ? "" : phone;
    }

    public String getBirthday() {
        return Tools.isEmpty(birthday) ? "" : birthday;
    }
    /**
     * birthday holds epoch seconds, so it is multiplied by 1000 to get milliseconds and formatted
     * in the default time zone; for example "0" gives "1970-01-01" under UTC. Any parse failure
     * gives "".
     */
    public String getBirthdayTxt() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (Tools.isEmpty(birthday)) {
            return "";
        } else {
            try {
                return sdf.format(Long.parseLong(birthday) * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    public String getHeadImg() {
        return Tools.isEmpty(head_img) ? "" : head_img;
    }
    /**
     * Returns head_img from the last "/image" to the end, so "a/b/image/1.png" gives
     * "/image/1.png". Without "/image", substring(-1) throws, the exception is caught, and the
     * result is "".
     */
    public String getSubImg() {
        if (Tools.isEmpty(head_img)) {
            return "";
        } else {
            try {
                return head_img.substring(head_img.lastIndexOf("/image"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    public String getRealname() {
        return Tools.isEmpty(realname) ? "" : realname;
    }

    /**
     * An empty user_id returns the visitor label instead of "".
     */
    public String getUserId() {
        return Tools.isEmpty(user_id) ? "游客" : user_id;
    }

    public String getNickname() {
        return Tools.isEmpty(nickname) ? "" : nickname;
    }

    /**
     * Has no empty check, so missing parts appear as "null"; province "A" with no city or county
     * gives "A-null-null".
     */
    public String getCitys() {
        return province + "-" + city + "-" + county;
    }

    /**
     * Only 1 counts as having chosen; 0 or any other value gives false.
     */
    public boolean getHas_class() {
        return has_class == 1;
    }

    public void setHas_class(int has_class) {
        this.has_class = has_class;
    }

    /**
     * Uses the argument, not the sex field: 1 and 2 map to the two labels, and any other value,
     * including 0, keeps the default.
     */
    public String getSex(int sex) {
        String str = "保密";
        switch (sex) {
            case 1:
                str = "男";
                break;
            case 2:
                str = "女";
        }
        return str;
    }




}
