/*
 * Holds the string values used to name screens when launching by type. These fields are public
 * static and not final, so any code can reassign them while the app runs.
 */
package com.library.util.piano;

/**
 * 启动组件的参数
 */
public class ComponentParams {
    public static String MAIN_TYPE = "a/b";

    /**
     * 分类
     */
    public static String MAIN_CLASSES_TYPE = "a/b/cd";

    /**
     * 订单
     */
    public static String MAIN_ORDER_TYPE = "a/b/cc";

    /**
     * 分类首页
     */
    public static String CATALOG_FIRST = "catalog/first";

    /**
     * 疑是历史风采
     */
    public static String MAIN_WANGQI_FENGCAI = "history/fengcai";

    /**
     * 视频
     */
    public static String MAIN_VIDEOS_TYPE = "a/b/ce";
    /**
     * 作业
     */
    public static String MAIN_HOMEWORK_TYPE = "a/b/cf";
    /**
     * 我的钢琴之旅
     */
    public static String MAIN_INTEGRATION_TYPE = "a/b/cg";

    /**
     * 规则说明
     */
    public static String MAIN_RULE_TYPE = "a/b/c";
    /**
     * JumperHelper.jump uses this as the action of an implicit intent when no class is given, with
     * the type string set as the intent's MIME type.
     */
    public static String KEY = "key";
    /**
     * 工作台
     */
    public static String MAIN_SUMMARY = "a/summary";

    /**
     * 购物城
     */
    public static String MAIN_SHOPPINGCITY_TYPE = "a/b/city";

    /**
     * 购物城详细介绍
     */
    public static String MAIN_SHOPPING_DETAIL_TYPE = "a/shopping/details";
}
