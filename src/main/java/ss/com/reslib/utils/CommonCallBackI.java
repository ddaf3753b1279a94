/*
 * Declares a single callback that accepts any number of values of any type.
 */
package ss.com.reslib.utils;

/**
 * 方法回调接口
 */

public interface CommonCallBackI {

    public void doCallback(Object...data);

}
