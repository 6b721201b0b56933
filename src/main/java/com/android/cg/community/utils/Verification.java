/*
 * Static form-input checks built on regular expressions and TextUtils.isEmpty. Most return true
 * when the input is rejected, with empty input counting as rejected. isMobile and isBank instead
 * return true for acceptable input, and isBank returns false for empty input. String.matches must
 * match the whole string, so the patterns without ^ and $ are anchored as well.
 */
package com.android.cg.community.utils;

import android.app.Activity;
import android.text.TextUtils;

/**
 * 类描述： 正则校验 <br>
 */
public class Verification {
    private Activity activity;

    public Verification(Activity activity) {
        this.activity = activity;
    }

    // 登录用户名
    public static boolean isLoginUsername(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else if (!str.matches("^[a-zA-Z0-9_\u4E00-\u9FA5]*$")) {
            return true;
        } else {
            return false;
        }
    }

    // 用户名校验
    public static boolean isUsername(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else {
            if (str.matches("^[a-zA-Z0-9_]{2,18}$")) {
                if (str.length() < 2) {
                    return true;
                } else {
                    return false;
                }
            } else if (!str
                    .matches("^[a-zA-Z0-9_\u4E00-\u9FA5]{1,15}$")) {
                return true;
            } else {
                if (str.length() < 2 || str.length() > 7) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    // 用户密码字母、数字或下划线6-16位
    public static boolean isUserpwd(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else if (str.length() < 6) {
            return true;
        } else if (!str.matches("^[a-zA-Z0-9_]{6,16}$")) {
            return true;
        } else {
            return false;
        }
    }

    // 新密码字母、数字或下划线6-16位
    public static boolean isNewUserpwd(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else if (str.length() < 6) {
            return true;
        } else if (!str.matches("^[a-zA-Z0-9_]{6,16}$")) {
            return true;
        } else {
            return false;
        }
    }

    // 重复输入密码字母、数字或下划线6-16位
    public static boolean isRepeatpwd(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else if (str.length() < 6) {
            return true;
        } else if (!str.matches("^[a-zA-Z0-9_]{6,16}$")) {
            return true;
        } else {
            return false;
        }
    }

    // 手机号校验：为空或符合手机号格式时返回true
    public static boolean isMobile(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else if (str
                .matches("^(1)\\d{10}$")) {
            return true;
        } else {
            return false;
        }
    }
    // 判断短信验证码是否有效
    public static boolean isCheckCode(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else if (!str.matches("^[0-9]{4}$")) {
            return true;
        } else {
            return false;
        }
    }

    // 认证姓名校验
    public static boolean isRealname(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else if (!str.matches("[\u4E00-\u9FA5]{2,4}")) {
            return true;
        } else {
            return false;
        }
    }

    // 身份证校验
    public static boolean isIdCard(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else if (!str
                .matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)")) {
            return true;
        } else {
            return false;
        }
    }

    // 支付宝校验
    public static boolean isAlipay(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else {
            return false;
        }
    }

    // 储蓄卡校验：全为数字且不少于16位时返回true
    public static boolean isBank(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else if (str.matches("^[0-9]*$") && str.length() >= 16) {
            return true;
        } else {
            return false;
        }
    }

    // 消费劵提现申请
    public static boolean ischargeAmount(String payMoney) {
        if (TextUtils.isEmpty(payMoney) || Double.parseDouble(payMoney) < 100) {
            return true;
        } else {
            return false;
        }
    }

    // 团劵提现申请
    public static boolean ischargeAmountTuan(String payMoney) {
        if (TextUtils.isEmpty(payMoney) || Double.parseDouble(payMoney) < 10000) {
            return true;
        } else {
            return false;
        }
    }

}
