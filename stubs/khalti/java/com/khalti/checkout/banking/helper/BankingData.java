// Stand-in for the Khalti payment SDK, which the registry does not serve: the members the app
// calls, and a checkout that never takes a payment (every attempt ends unpaid).
package com.khalti.checkout.banking.helper;

import java.io.Serializable;

/** A bank offered for e-banking: its id, name and logo. */
public class BankingData implements Serializable {
    public final String idx;
    public final String name;
    public final String logo;

    public BankingData(String idx, String name, String logo) {
        this.idx = idx;
        this.name = name;
        this.logo = logo;
    }
}
