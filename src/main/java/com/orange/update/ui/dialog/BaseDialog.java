/*
 * A dialog base that cannot be cancelled with the back key and that resolves string resources
 * through its own context.
 */
package com.orange.update.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public String getString(int pResId){
        return this.getContext().getString(pResId);
    }
}
