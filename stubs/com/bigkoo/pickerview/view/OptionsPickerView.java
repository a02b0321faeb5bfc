// Stand-in for the Android-PickerView library: a list dialog whose chosen index goes to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private String titleText;
    private List<?> options = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public <T> void setPicker(List<T> options) {
        this.options = options;
    }

    public void show() {
        CharSequence[] items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        // The library shows wheels with a confirm button; this is a one-tap list, and options2 and
        // options3 are always 0.
        new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setItems(items, (dialog, which) -> listener.onOptionsSelect(which, 0, 0, null))
                .show();
    }
}
