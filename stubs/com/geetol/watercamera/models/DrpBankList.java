// Stand-in for the maker's photo module (com.geetol.watercamera): a reply model of its server.
package com.geetol.watercamera.models;

/** A payout account of the user. */
public class DrpBankList {
    private int bank_type;
    private String bank_account;
    private String bank_name;

    public int getBank_type() { return bank_type; }
    public String getBank_account() { return bank_account; }
    public String getBank_name() { return bank_name; }
}
