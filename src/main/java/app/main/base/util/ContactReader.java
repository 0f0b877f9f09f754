package app.main.base.util;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.ralnenor.yixiang.model.ContactBean;

import java.util.ArrayList;

public class ContactReader {

    /**
     * Reads every phone number in the address book with its contact's name; needs READ_CONTACTS.
     * Spaces and dashes are taken out of the numbers, so "138 1234-5678" gives "13812345678".
     */
    public static ArrayList<ContactBean> readContacts(Activity activity) {
        ArrayList<ContactBean> contacts = new ArrayList<>();
        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return contacts;
        }
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            String phone = cursor.getString(1);
            contacts.add(new ContactBean(name, phone == null ? null : phone.replaceAll("[\\s-]", "")));
        }
        cursor.close();
        return contacts;
    }
}
