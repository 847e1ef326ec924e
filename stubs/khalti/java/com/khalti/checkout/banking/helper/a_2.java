// Stand-in for the Khalti payment SDK (see BankingData): the bank list of the e-banking form.
package com.khalti.checkout.banking.helper;

/** The list of banks: a tapped row is handed to the listener [c]; no payment is made here. */
public class a_2 {
    /** Told which row of the list was tapped. */
    public interface b {
        void a(a$d tap);
    }

    public final b c;

    public a_2(b c) {
        this.c = c;
    }

    /** A row of the list. */
    public static class a_3 {
    }
}
