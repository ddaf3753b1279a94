package ent.zalsafen.cn.update;

/**
 * 记录操作
 */
public class Status {
    /**
     * 全局 KEY
     */
    public static final String ACTION = "record";

    public static final String START = "START";
    public static final String RELOAD = "RELOAD";
    public static final String PAUSE = "PAUSE";
    public static final String CANCEL = "CANCEL";
    public static final String DELETE = "DELETE";
    /**
     * 进度
     */
    public static final String PROGESS = "PROGESS";
    /**
     * 错误
     */
    public static final String ERROR = "ERROR";
    /**
     * 成功
     */
    public static final String SUCCESS = "SUCCESS";
    /**
     * 完成
     */
    public static final String FINISHED = "FINISHED";

}
