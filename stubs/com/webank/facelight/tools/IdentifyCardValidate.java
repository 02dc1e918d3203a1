// Stands in for the WeBank face SDK's identity-number check (com.webank.facelight.tools.IdentifyCardValidate):
// a small working replacement. validate_effective gives the number back when it is a well-formed
// 18-character resident identity number (GB 11643 check digit), else a message saying what is wrong.
package com.webank.facelight.tools;

public class IdentifyCardValidate {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static String validate_effective(String id) {
        if (id == null || id.length() != 18) {
            return "身份证号码长度应为18位";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = id.charAt(i);
            if (c < '0' || c > '9') {
                return "身份证号码前17位应为数字";
            }
            sum += (c - '0') * WEIGHTS[i];
        }
        char last = Character.toUpperCase(id.charAt(17));
        if (last != CHECK[sum % 11]) {
            return "身份证号码校验位错误";
        }
        return id;
    }
}
