/*
 * Formats strings for display: masks card and phone numbers and joins a card's number, bank and
 * card name with dashes.
 */
package com.ixtano.wuliu.activity.util;

public class StringUtil {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Keeps the last four digits: "6222021234567890" gives "**** **** **** 7890".
     */
    public static String getMaskCardNoStr(String cardNo) {
        // Four or fewer characters come back unmasked; getCardStr calls this only with a non-empty
        // number.
        if (cardNo.length() <= 4) {
            return cardNo;
        }
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * Hides the middle of an 11-digit phone number: "13800001111" gives "138****1111".
     */
    public static String getMaskPhoneStr(String phone) {
        // A null or shorter number comes back as is; a longer one keeps everything from index 7
        // onward.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String getCardStr(String cardNo, String bankName, String cardName) {
        // Empty or null parts are skipped, so with no card number the result begins with a dash,
        // as "-Bank".
        String result = "";
        if (!StringUtil.isNullOrEmpty(cardNo))
            result += getMaskCardNoStr(cardNo);

        if (!StringUtil.isNullOrEmpty(bankName))
            result += "-" + bankName;

        if (!StringUtil.isNullOrEmpty(cardName))
            result += "-" + cardName;
        return result;
    }
}
