/*
 * Contact callbacks: the full ContactBean list together with the ContactBookDto list type
 * AddressBookModel.loadAddressBook returns, plus loading, sync and failure messages.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.ContactBean;
import com.ralnenor.yixiang.model.ContactBookDto;

import java.util.ArrayList;
import java.util.List;

import app.contract.Payload;

public interface ContactView extends Payload {
    void showContacts(ArrayList<ContactBean> allContact, List<ContactBookDto> attentionFriend);

    void hideLoading();

    void showToast(String s);

    void showSyncResult(String tips);

    void showFailure(String toast);
}
