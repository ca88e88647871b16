package com.velriro.lxq.manager.util;

public final class RegexUtils {

    private RegexUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 保留的小数位，四舍五入
     * @param value 小数
     * @param n     保留的小数位
     * @return 小数
     */
    public static double toFormatNum(double value, int n) {
        // Rounds half up through Math.round. For example, (3.14159, 2) gives 314 / 100 = 3.14, and
        // a negative n rounds to tens, so (1234, -2) gives 1200.
        double pow = Math.pow(10, n);
        double num = Math.round(value * pow);
        return num / pow;
    }

}
