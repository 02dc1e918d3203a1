// Stands in for WeBank face SDK's ID-number check (com.webank.facelight.tools.IdentifyCardValidate):
// the rules of the mainland resident ID number (GB 11643): 18 characters, a real birth date and the
// ISO 7064 MOD 11-2 check character; a 15-digit old number is widened to 18.
package com.webank.facelight.tools;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class IdentifyCardValidate {
    public static final String ERROR_LENGTH = "身份证号码长度应该为15位或18位";
    public static final String ERROR_DIGITS = "身份证号码除最后一位外都应为数字";
    public static final String ERROR_BIRTH = "身份证生日无效";
    public static final String ERROR_AREA = "身份证地区编码错误";
    public static final String ERROR_CHECK = "身份证校验码无效，不是合法的身份证号码";

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private IdentifyCardValidate() {
    }

    /** The number itself (18 characters, upper-case X) when it is valid, else the reason it is not. */
    public static String validate_effective(String id) {
        if (id == null) return ERROR_LENGTH;
        String s = id.trim().toUpperCase();
        if (s.length() == 15) {
            if (!s.matches("\\d{15}")) return ERROR_DIGITS;
            s = s.substring(0, 6) + "19" + s.substring(6);
            s = s + checkChar(s);
        }
        if (s.length() != 18) return ERROR_LENGTH;
        if (!s.substring(0, 17).matches("\\d{17}")) return ERROR_DIGITS;
        int province = Integer.parseInt(s.substring(0, 2));
        if (province < 11 || province > 91) return ERROR_AREA;
        if (!validBirth(Integer.parseInt(s.substring(6, 10)), Integer.parseInt(s.substring(10, 12)), Integer.parseInt(s.substring(12, 14)))) {
            return ERROR_BIRTH;
        }
        if (s.charAt(17) != checkChar(s.substring(0, 17))) return ERROR_CHECK;
        return s;
    }

    static char checkChar(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        return CHECK[sum % 11];
    }

    private static boolean validBirth(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        if (year < 1900 || month < 1 || month > 12 || day < 1) return false;
        GregorianCalendar birth = new GregorianCalendar(year, month - 1, 1);
        if (day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) return false;
        birth.set(Calendar.DAY_OF_MONTH, day);
        return !birth.after(now);
    }
}
