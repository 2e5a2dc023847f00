// Stand-in for DialogUtil (com.hss01248.dialog.StyledDialog): the iOS-style alert the app builds, shown as a
// platform AlertDialog.
package com.hss01248.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.hss01248.dialog.interfaces.MyDialogListener;

/**
 * init(context) keeps the context (an Activity) the dialogs are shown in; buildIosAlert makes an
 * alert with two buttons: the first calls onFirst, the second onSecond.
 */
public class StyledDialog {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static ConfigBean buildIosAlert(CharSequence title, CharSequence msg, MyDialogListener listener) {
        return new ConfigBean(context, title, msg, listener);
    }

    /** The alert being built; show() displays it. */
    public static class ConfigBean {
        private final Context context;
        private final CharSequence title;
        private final CharSequence msg;
        private final MyDialogListener listener;
        private CharSequence firstText = "取消";
        private CharSequence secondText = "确定";
        private int firstColorRes;
        private int secondColorRes;

        ConfigBean(Context context, CharSequence title, CharSequence msg, MyDialogListener listener) {
            this.context = context;
            this.title = title;
            this.msg = msg;
            this.listener = listener;
        }

        /** Colour resources of the first, second and third button; 0 keeps the default. */
        public ConfigBean setBtnColor(int first, int second, int third) {
            firstColorRes = first;
            secondColorRes = second;
            return this;
        }

        public ConfigBean setBtnText(CharSequence first, CharSequence second) {
            firstText = first;
            secondText = second;
            return this;
        }

        public Dialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg);
            if (title != null && title.length() > 0) {
                builder.setTitle(title);
            }
            // The first text becomes the negative button and the second the positive one, so their
            // layout follows the platform AlertDialog theme, not the library's own iOS-style box.
            builder.setNegativeButton(firstText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onFirst();
                    }
                }
            });
            builder.setPositiveButton(secondText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onSecond();
                    }
                }
            });
            AlertDialog dialog = builder.show();
            color(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), firstColorRes);
            color(dialog.getButton(DialogInterface.BUTTON_POSITIVE), secondColorRes);
            return dialog;
        }

        private void color(Button button, int colorRes) {
            if (button != null && colorRes != 0) {
                button.setTextColor(ContextCompat.getColor(context, colorRes));
            }
        }
    }
}
