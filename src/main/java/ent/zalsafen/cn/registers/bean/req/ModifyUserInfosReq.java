/*
 * Profile update request whose public fields form the payload for member/update-info.
 */
package ent.zalsafen.cn.registers.bean.req;

import request.CommonRequest;

public class ModifyUserInfosReq extends CommonRequest {
    public String nick_name;// 昵称
    public String sex;// 	性别
    public String birthday;//		生日
    public String head_img;// 	头像
    public String realname;//真实姓名
    public String nickname;//昵称
    public String phone;//手机号

    /**
     * Writes the same value to both nick_name and nickname, so either field name carries it; the
     * other fields stay null.
     */
    public ModifyUserInfosReq(String nickName) {
        super();
        this.nick_name = nickName;
        this.nickname = nickName;
    }
    public ModifyUserInfosReq() {
        super();
    }
    @Override
    public String postfix() {
        return "member/update-info";
    }
}
