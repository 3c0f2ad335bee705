/*
 * Shows a debug information dialog, but only after openDebug has been called. showDebugView builds
 * a styled Spannable of labels and values (a fixed build time, version code and name, channel ID
 * and core version), inflates view_debug and shows it in an AlertDialog with a transparent
 * background. Dismissing the dialog clears the flag, so each showing needs another openDebug call.
 */
package exp.xyx.debug;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import bridge.call.MetaCore;

import exp.xyx.base.R;
import exp.xyx.basic.app.BasicApp;
import exp.xyx.tools.SpannableHelper;
import exp.xyx.user.Wallet;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DEBUG {

    /**
     * False by default; set by openDebug and cleared when the dialog is dismissed.
     */
    private static boolean OPEN_DEBUG;

    public static void openDebug() {
        OPEN_DEBUG = true;
    }

    /**
     * A fixed GMT+08:00 zone makes the shown time the same whatever the device's zone is;
     * showDebugView overwrites its time on each call.
     */
    private static Calendar calendar =
            Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"),
            Locale.SIMPLIFIED_CHINESE);

    public static void showDebugView(Context context) {
        if (!OPEN_DEBUG) {
            return;
        }
        // A fixed millisecond value, so the shown build time never changes.
        calendar.setTimeInMillis(1590325585152L);
        int y = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hh = calendar.get(Calendar.HOUR_OF_DAY);
        int mm = calendar.get(Calendar.MINUTE);
        int ss = calendar.get(Calendar.SECOND);
        // Each entry repeats the same calls: the label with bold(true), size(32) and black, then
        // the value with size(26) and blue. Time fields are joined unpadded, so a minute of 5
        // shows as "5", not "05".
        Spannable content = SpannableHelper.text("Debug :")
                .bold(true)
                .size(32)
                .color(Color.BLACK)
                .text("\n")
                .text(String.valueOf(false))
                .size(26)
                .color(Color.BLUE)
                .text("\n")
                .text("BuildTime :")
                .bold(true)
                .size(32)
                .color(Color.BLACK)
                .text("\n")
                .text(y + "-" + month + "-" + day
                        + " " + hh + ":" + mm + ":" + ss)
                .size(26)
                .color(Color.BLUE)
                .text("\n")
                .text("VersionCode :")
                .bold(true)
                .size(32)
                .color(Color.BLACK)
                .text("\n")
                .text(String.valueOf(BasicApp.VERSION_CODE))
                .size(26)
                .color(Color.BLUE)
                .text("\n")
                .text("VersionName :")
                .bold(true)
                .size(32)
                .color(Color.BLACK)
                .text("\n")
                .text(BasicApp.VERSION_NAME)
                .size(26)
                .color(Color.BLUE)
                .text("\n")
                .text("ChannelID :")
                .bold(true)
                .size(32)
                .color(Color.BLACK)
                .text("\n")
                .text(BasicApp.APP_CHANNEL_ID)
                .size(26)
                .color(Color.BLUE)
                .text("\n")
                .text("MetaCoreVersion :")
                .bold(true)
                .size(32)
                .color(Color.BLACK)
                .text("\n")
                .text(MetaCore.version())
                .size(26)
                .color(Color.BLUE)
                .text("\n")
                .build();
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_debug, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(contentView)
                .create();
        // Clearing the flag here means the dialog cannot be reopened without openDebug.
        alertDialog.setOnDismissListener(dialog -> {
            OPEN_DEBUG = false;
        });
        alertDialog.show();
        // The background is set after show(), and the null check guards getWindow().
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView tvDebugMsg = contentView.findViewById(R.id.tv_debug_msg);
        // Dismissing through this button also runs the listener that clears OPEN_DEBUG.
        contentView.findViewById(R.id.btn_debug).setOnClickListener(v -> alertDialog.dismiss());
        tvDebugMsg.setText(content);

        //添加金币
        contentView.findViewById(R.id.tv_debug_add_cash).setVisibility(View.GONE);
        // Integer.parseInt throws NumberFormatException on empty or non-numeric input or a value
        // outside the int range.
        contentView.findViewById(R.id.tv_debug_add_cash).setOnClickListener(v -> {
            EditText cashContent = contentView.findViewById(R.id.et_debug_input);
            int cash = Integer.parseInt(cashContent.getText().toString());
            Wallet.get().addMoney(cash);
        });

    }

}
