/*
 * Shows a bottom sheet with up to three map entries and a cancel entry. Each boolean flag makes
 * its matching entry visible. Tapping an entry passes that entry's view to the listener and closes
 * the sheet. The cancel entry and outside touches close the sheet without notifying the listener.
 */
package com.normeno.app.ykq.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.normeno.app.ykq.R;

public class MapChooserDialog {

    public static void showMapChooser(Activity context, boolean baidu, boolean gaode, boolean tenxunt, MapChooserListener listener) {

        Dialog dialog = new Dialog(context, R.style.custom_dialog2);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_map, null);

        TextView tenxunt_txtview = view.findViewById(R.id.tv_map_qq);
        TextView baidu_txtview = view.findViewById(R.id.tv_map_baidu);
        TextView gaode_txtview = view.findViewById(R.id.tv_map_gaod);
        TextView tv_map_cancel = view.findViewById(R.id.tv_map_cancel);
        // A flag can only turn an entry on. A false flag leaves whatever visibility the layout
        // gives that entry.
        if (baidu) {
            baidu_txtview.setVisibility(View.VISIBLE);
        }

        if (gaode) {
            gaode_txtview.setVisibility(View.VISIBLE);
        }

        if (tenxunt) {
            tenxunt_txtview.setVisibility(View.VISIBLE);
        }

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        tv_map_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog is shown before its window attributes are read, so the full width and bottom
        // gravity are applied to the live window.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);

        tenxunt_txtview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With a null listener, tapping a map entry does nothing and the sheet stays open.
                // Only cancel or an outside touch closes it then.
                if (listener!=null){
                    listener.onClick(v);
                    dialog.dismiss();
                }
            }
        });
        baidu_txtview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClick(v);
                    dialog.dismiss();
                }
            }
        });
        gaode_txtview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClick(v);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * The argument is the tapped entry's own TextView, so the receiver can tell the three choices
     * apart by that view.
     */
    public interface MapChooserListener{
        void onClick(View v);
    }
}
