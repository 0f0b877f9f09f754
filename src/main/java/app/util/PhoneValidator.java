package app.util;

public class PhoneValidator {

    /**
     * True for an 11-digit mainland China mobile number: 1, then 3-9, then nine digits.
     */
    public static boolean isValid(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }
}
