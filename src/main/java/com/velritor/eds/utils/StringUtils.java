/*
 * Provides static string helpers with no shared state. They cover input checks (phone numbers,
 * repeated or sequential digits), MD5 hex digests, money formatting and exact decimal arithmetic.
 * They also parse numbers with zero fallbacks and give labels for order status and delivery mode.
 */
package com.velritor.eds.utils;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * 字符串、金额工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only text is not empty here.
        return str == null || str.length() == 0;
    }

    /**
     * MD5，32位小写十六进制
     */
    public static String getMD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff maps each byte to 0..255, so %02x gives exactly two hex
                // digits; for example, byte -1 becomes "ff", and 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 11位手机号
     */
    public static boolean isPhone(String str) {
        // The number must start with 1, then a second digit from 3 to 9, then nine more digits:
        // "13812345678" passes and "12812345678" fails.
        return str != null && str.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 是否全部为同一字符，如 111111、aaaaaa
     */
    public static boolean equalStr(String str) {
        // The backreference repeats the first character. An empty string fails because (.) needs
        // one character.
        return str != null && str.matches("^(.)\\1*$");
    }

    /**
     * 是否为连续递增的数字，如 123456
     */
    public static boolean isOrderNumeric(String str) {
        return isNumericRun(str, 1);
    }

    /**
     * 是否为连续递减的数字，如 654321
     */
    public static boolean isOrderNumeric_(String str) {
        return isNumericRun(str, -1);
    }

    private static boolean isNumericRun(String str, int step) {
        if (isEmpty(str) || !str.matches("^\\d+$")) {
            return false;
        }
        for (int i = 1; i < str.length(); i++) {
            // This compares the character codes of neighbouring digits, with no wrap-around. In
            // "7890" the step from '9' to '0' is -9, so it fails. A single digit passes in both
            // directions because the loop never runs.
            if (str.charAt(i) - str.charAt(i - 1) != step) {
                return false;
            }
        }
        return true;
    }

    /**
     * 金额保留两位小数，如 12.50
     */
    public static String getPrice(double price) {
        // Locale.US keeps a dot as the decimal separator; for example, 12.5 gives "12.50".
        return String.format(Locale.US, "%.2f", price);
    }

    public static String getPrice(String price) {
        // Unparseable or null text formats as "0.00".
        return getPrice(toDouble(price));
    }

    /**
     * 订单状态（状态 8 由调用方按配送方式显示）
     */
    public static String getOrderStatus(int buyStatus) {
        // Codes outside 0 to 4 and 6 to 8 give an empty string.
        switch (buyStatus) {
            case 0:
                return "待付款";
            case 4:
                return "付款中";
            case 1:
                return "待发货";
            case 6:
                return "备货中";
            case 7:
                return "备货完成";
            case 8:
                return "配送中";
            case 2:
                return "已完成";
            case 3:
                return "已取消";
            default:
                return "";
        }
    }

    /**
     * 配送方式：1 网点自提，其他 送货上门
     */
    public static String getTistrTypeStatus(int isDoor) {
        return isDoor == 1 ? "网点自提" : "送货上门";
    }

    /**
     * 隐藏手机号中间四位，如 138****5678
     */
    public static String getConfusePhone(String phone) {
        if (isEmpty(phone)) {
            return phone;
        }
        // Only an exact 11-digit string is masked, so "13812345678" becomes "138****5678". Any
        // other text comes back unchanged.
        return phone.replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2");
    }

    /**
     * @return 无法解析时返回 0
     */
    public static double toDouble(String str) {
        try {
            // trim allows surrounding spaces. Null throws inside the try and also returns 0.
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * @return 无法解析时返回 0
     */
    public static int toInt(String str) {
        try {
            // Decimals such as "3.5" fail integer parsing and give 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 精确加法
     */
    public static double add(double v1, double v2) {
        // Double.toString gives the shortest decimal form, so 0.1 + 0.2 sums to 0.3 instead of
        // 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 精确减法
     */
    public static double sub(double v1, double v2) {
        // The same approach makes 1.0 - 0.9 give 0.1 instead of 0.09999999999999998.
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static String substring(String str, int start) {
        if (str == null) {
            return null;
        }
        // Null passes through, and a start beyond the length throws as String.substring does.
        return str.substring(start);
    }
}
