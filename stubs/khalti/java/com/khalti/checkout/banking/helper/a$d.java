// Stand-in for the Khalti payment SDK (see BankingData).
package com.khalti.checkout.banking.helper;

/** A tap on a row of the bank list. */
public class a$d {
    public final a_2.a_3 row;

    public a$d(a_2.a_3 row) {
        this.row = row;
    }
}
