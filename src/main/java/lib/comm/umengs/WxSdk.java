/*
 * Empty class with no fields or methods.
 */
package lib.comm.umengs;

public class WxSdk {
}
