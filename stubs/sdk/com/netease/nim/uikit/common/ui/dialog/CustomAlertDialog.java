/*
 * Stand-in for the IM UIKit's list dialog: a plain AlertDialog with one entry per added item;
 * choosing one closes the dialog and calls its listener.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class CustomAlertDialog {

    public interface onSeparateItemClickListener {
        void onClick();
    }

    private final Context context;
    private final List<String> titles = new ArrayList<>();
    private final List<onSeparateItemClickListener> listeners = new ArrayList<>();

    public CustomAlertDialog(Context context) {
        this.context = context;
    }

    public void addItem(String itemTitle, onSeparateItemClickListener listener) {
        titles.add(itemTitle);
        listeners.add(listener);
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(titles.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listeners.get(which).onClick();
                    }
                })
                .show();
    }
}
