// Stand-in for the maker's photo module (com.geetol.watercamera): a reply model of its server.
package com.geetol.watercamera.models;

/** An activation code. */
public class CditemBean {
    private String cd;

    public String getCd() { return cd; }
}
