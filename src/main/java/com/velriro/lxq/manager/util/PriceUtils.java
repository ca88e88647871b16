/*
 * Formats a price to two rounded decimals and then trims trailing zeros: 12.00 gives "12", 12.50
 * gives "12.5", and 3.456 gives "3.46".
 */
package com.velriro.lxq.manager.util;

public class PriceUtils {

    public static String formatPrice(double price) {
        StringBuilder builder = new StringBuilder();
        String string = String.format("%.2f", price);
        // The split expects '.' as the decimal separator of the default locale; with a comma
        // separator only one part comes back, and the formatted string is returned unchanged.
        String[] strings = string.split("\\.");
        if (strings.length == 2) {
            if ("00".equals(strings[1])) {
                return strings[0];
            } else if (strings[1].endsWith("0")) {
                builder.append(strings[0]).append(".").append(strings[1].charAt(0));
                return builder.toString();
            } else {
                builder.append(strings[0]).append(".").append(strings[1]);
                return builder.toString();
            }
        }
        return string;
    }

    public static String formatPrice(String price) {
        // Double.valueOf throws NumberFormatException on non-numeric text and NullPointerException
        // on null.
        return formatPrice(Double.valueOf(price));
    }
}
