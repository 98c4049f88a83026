/*
 * Callback that receives a link URL to open, implemented by AnaSayfa.
 */
package com.Evneto.Personeli.Alimi;

public interface LinkOpened {

    void onLinkOpened(String link);
}
