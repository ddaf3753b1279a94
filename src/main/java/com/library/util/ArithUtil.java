/*
 * Decimal arithmetic helpers: each double overload turns its operands into BigDecimal, computes,
 * and converts back to double, while each BigDecimal overload does the same operation directly.
 * Division and rescaling round half up to a chosen scale and reject a negative scale with
 * IllegalAccessException.
 */
package com.library.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ArithUtil {

    /**
     * 提供精确的加法运算。
     */
    public static double add(double m1, double m2) {
        // BigDecimal.valueOf takes the double's shortest decimal form, not its full binary
        // expansion, so 0.1 + 0.2 gives 0.3.
        BigDecimal b1 = BigDecimal.valueOf(m1);
        BigDecimal b2 = BigDecimal.valueOf(m2);
        // doubleValue rounds the exact BigDecimal sum back to the nearest double.
        return b1.add(b2).doubleValue();
    }
    public static BigDecimal add(BigDecimal bigDecimal1,BigDecimal bigDecimal2){
        return bigDecimal1.add(bigDecimal2);
    }

    /**
     * 提供精确的减法运算。
     */
    public static double sub(double m1, double m2) {
        BigDecimal b1 = BigDecimal.valueOf(m1);
        BigDecimal b2 = BigDecimal.valueOf(m2);
        return b1.subtract(b2).doubleValue();
    }
    public static BigDecimal sub(BigDecimal bigDecimal1,BigDecimal bigDecimal2){
        return bigDecimal1.subtract(bigDecimal2);
    }

    /**
     * 提供精确的乘法运算
     */
    public static double mul(double m1, double m2) {
        BigDecimal b1 = BigDecimal.valueOf(m1);
        BigDecimal b2 = BigDecimal.valueOf(m2);
        return b1.multiply(b2).doubleValue();
    }
    public static BigDecimal mul(BigDecimal bigDecimal1,BigDecimal bigDecimal2){
        return bigDecimal1.multiply(bigDecimal2);
    }

    /**
     * 提供精确的除法运算。当发生除不尽的情况时，保留后面精确的位数，采用四舍五入方式取舍
     *
     * @param scale scale表示需要精确到小数点以后几位
     * @throws IllegalAccessException
     */
    public static double div(double m1, double m2, int scale)
            throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal b1 = BigDecimal.valueOf(m1);
        BigDecimal b2 = BigDecimal.valueOf(m2);
        // Example: div(2, 3, 2) gives 0.666..., rounded half up to 0.67; a zero divisor makes
        // BigDecimal throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * Keeps the result as a BigDecimal at the given scale, so trailing zeros stay, unlike the
     * double version.
     */
    public static BigDecimal div(BigDecimal bigDecimal1,BigDecimal bigDecimal2,int scale)throws IllegalAccessException{
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        return bigDecimal1.divide(bigDecimal2, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 调整小数点后的位数小数处理
     *
     * @param scale 需要保留几位小数
     * @throws IllegalAccessException
     */
    public static double setScale(double m1, int scale)
            throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal b1 = BigDecimal.valueOf(m1);
        // setScale(2.345, 2) gives 2.35; setScale(7, 2) gives 7.0, since the double result loses
        // trailing zeros.
        return b1.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public static double setScale(BigDecimal bigDecimal1,int scale)
            throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        // Takes a BigDecimal but still returns a double.
        return bigDecimal1.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 数字格式转换，保留两位小数
     */
    public static String getFromatNumber(double num){
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();
        // The pattern keeps at most two decimals and drops trailing zeros, so 3.10 becomes "3.1"
        // and 5.0 becomes "5"; the decimal separator follows the default locale.
        df.applyPattern("####.##");
        return String.valueOf(df.format(num));
    }
}
