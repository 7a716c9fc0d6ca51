/*
 * Validates user input with precompiled regular expressions: mobile numbers, six-digit
 * verification codes, passwords and web URLs. Three of the four checks return false for null or
 * empty input before running their pattern.
 */
package com.qualezo.note.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * @ClassName StringUtil
 * @Description 字符串操作
 */
public class StringUtil {

    /**
     * Matches 11 digits: a 1, then a digit from 3 to 9, then eight more digits. For example,
     * 13812345678 matches and 12812345678 does not.
     */
    private static final Pattern PATTERN_PHONE = Pattern.compile("^((13[0-9])|(14[0-9])|(15[0-9])|" +
            "(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{6}$");
    /**
     * Accepts 8 to 16 characters, all taken from the character class, which covers letters, digits
     * and listed ASCII and full-width punctuation.
     */
    private static final Pattern USER_PASSWORD = Pattern.compile("^[a-zA-Z0-9!-¥）（；：？！，。《》～“”!$%^&*()_:;\\\"',<>?.!$%^&*()_:;\\\"',<.>]{8,16}$");

    /**
     * 验证手机号 格式
     */
    public static boolean isPhone(String phone) {
        // Unlike the other checks, this one has no empty-string guard before matching.
        return PATTERN_PHONE.matcher(phone).matches();
    }

    /**
     * 验证码
     */
    public static boolean checkVerfyCode(String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            return false;
        }
        return VERIFY_CODE.matcher(verifyCode).matches();
    }

    /**
     * 密码安全策略：密码长度在8-16位 支持数字、字母和符号
     */
    public static boolean checkPassword(String passWord) {
        if (TextUtils.isEmpty(passWord)) {
            return false;
        }
        return USER_PASSWORD.matcher(passWord).matches();
    }

    /**
     * 判断是否是网络链接
     */
    public static boolean isWebUrl(String webUrl) {
        // The text must start with "http" and also match the platform's WEB_URL pattern, so a bare
        // domain such as example.org fails.
        return !TextUtils.isEmpty(webUrl) && webUrl.startsWith("http") && Patterns.WEB_URL.matcher(webUrl).matches();
    }


}
