/*
 * Called by ProtocolDialog when the dialog is cancelled, not answered.
 */
package com.pridavel.game.protocol;

public interface ICloseDlgListener {
    void onCloseDlg();
}
