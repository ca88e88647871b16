/*
 * Builds a string of len random decimal digits from one shared Random; leading zeros are kept, and
 * a len of 0 returns an empty string.
 */
package com.velriro.lxq.manager.util;

import java.util.Random;

public class RandomNumberUtil {

    static Random rnd = new Random();

    public static String getRandomNumber(int len) {
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            // 生成0~9的整数
            sb.append((char) ('0' + rnd.nextInt(10)));
        }
        return sb.toString();
    }
}
