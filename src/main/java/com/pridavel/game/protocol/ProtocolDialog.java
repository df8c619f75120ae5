/*
 * Alert dialog around a given content view: agreeing stores the choice and calls okCallback(true),
 * declining calls cancelCallback, and cancelling calls the close listener. Set both listeners
 * before the dialog is shown, since the button and cancel handlers call them with no null check.
 */
package com.pridavel.game.protocol;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class ProtocolDialog extends AlertDialog {
    private ProtocalDialogCallback callback;
    private ICloseDlgListener closeDlgListener;

    public interface ProtocalDialogCallback {
        void okCallback(boolean isConfirm);

        void cancelCallback();
    }

    public ProtocolDialog(Context context, String title, View content) {
        super(context);
        setTitle(title);
        setView(content);
        setButton(BUTTON_POSITIVE, "同意", (dialog, which) -> {
            // Saved before the callback runs, so the callback already sees the stored agreement.
            SharedInfoService.getInstance(context).setIsAgreeProtocol(true);
            callback.okCallback(true);
        });
        setButton(BUTTON_NEGATIVE, "不同意", (dialog, which) -> callback.cancelCallback());
        setOnCancelListener(dialog -> closeDlgListener.onCloseDlg());
    }

    public void setCallback(ProtocalDialogCallback callback) {
        this.callback = callback;
    }

    public void setICloseDlgListener(ICloseDlgListener closeDlgListener) {
        this.closeDlgListener = closeDlgListener;
    }
}
