/*
 * Holds shared constants, currently only the default paging size.
 */
package cn.zalsafen.common.widget;

public class Domain {
	/**
	 * 默认请求的一页的数量
	 * */
	public static final int PAGE_COUNT = 10;

}
