/*
 * Declares what a banking checkout screen exposes to the code that drives it: reading input such
 * as the token, phone, parameters and banking data, validating it, and showing messages, loading,
 * failure or dismissal.
 */
package app.banking;

import app.common.PendingCall;

import com.khalti.checkout.banking.helper.BankingData;

import java.util.Map;

public interface BankingCheckoutView {

    void showMessage(String message);

    void saveCardDetails(String cardNumber, String expiry, String cvv);

    boolean isValid();

    void showFailure(String message);

    void showLoading(String message);

    String getToken();

    BankingData getBankingData();

    Map getParams();

    String getPhone();

    void onPhoneChanged(String phone);

    PendingCall getPresenter();

    void dismiss();

}
