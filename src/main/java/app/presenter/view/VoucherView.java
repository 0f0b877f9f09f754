/*
 * Voucher callbacks: a VoucherForm to display and a notice string.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.VoucherForm;

import app.contract.Payload;

public interface VoucherView extends Payload {
    void showNotice(String formCode);

    void showVoucher(VoucherForm voucherForm);
}
