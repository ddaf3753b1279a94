package com.library.util.piano;

/**
 * Decides whether a jump requested through JumperHelper is blocked. Either cls or type may be
 * empty, depending on which launch form was used.
 */
public interface Passport{

    /**
     * 标识 是否拦截
     *
     * @param cls
     * @param type
     * @return true 拦截
     */
    boolean intercept(Class<?> cls , String type);

}
