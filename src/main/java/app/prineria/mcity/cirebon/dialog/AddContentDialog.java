/*
 * Wraps android.app.Dialog with only the Context constructor and adds no behaviour of its own.
 */
package app.prineria.mcity.cirebon.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The add-content dialog; it has no content yet.
 */
public class AddContentDialog extends Dialog {
    public AddContentDialog(Context context) {
        super(context);
    }
}
