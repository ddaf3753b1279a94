/*
 * Holds the relative request paths as public static strings. They fall into login, registration
 * and password-reset paths, and then home page, member, homework and lesson paths. The fields are
 * not final, so any code can reassign a path at runtime, and every later request that reads it
 * gets the new value.
 */
package http;

public class HttpRequestManager {


    //登录注册找回密码模块/login
    public static String VERIFY_CODE_REQ_POSTFIX="passport/send-sms-code";                 //发送手机验证码
    //登录注册找回密码模块/login
    public static String REGISTER_REQ_POSTFIX = "login-exit/register-by-sms";                 //注册
    public static String LOGIN_REQ_POSTFIX = "login-exit/login-by-password";                 //登入
    public static String RESET_PWD_REQ_POSTFIX = "login-exit/re-password";                 //重置

    public static String OPT_HOME_REQ_POSTFIX = "home-page/view";                 //获取首页数据
    public static String OPT_HOME_BANNER_REQ_POSTFIX = "home-page/banner";                 //获取首页轮播图
    public static String OPT_USERINFOS_REQ_POSTFIX = "member/info";                 //获取个人信息
    public static String COMMENT_REQ_POSTFIX = "homework/add-comment";                 //评论
    public static String VOTE_REQ_POSTFIX = "homework/vote";                 //投票
    public static String LESSON_INFO = "lesson/info";                 //课程信息
}
