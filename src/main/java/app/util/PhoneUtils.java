package app.util;

public class PhoneUtils {

    /**
     * Hides the middle four digits of an 11-digit number: 13812345678 gives 138****5678.
     */
    public static String maskPhone(String phone) {
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
