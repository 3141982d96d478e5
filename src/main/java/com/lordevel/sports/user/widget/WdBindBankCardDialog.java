/*
 * A Dialog that lists bank names in a ListView. setData() fills the list, and the listener learns
 * which name was tapped or that cancel was pressed. Both paths dismiss the dialog, whether or not
 * a listener is set.
 */
package com.lordevel.sports.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.lordevel.sports.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the bank of the card to bind: a list of bank names and a cancel button. Choosing a bank
 * reports it and closes the dialog.
 */
public class WdBindBankCardDialog extends Dialog {

    public interface onSelectListener {
        void onSelect(String bankName);

        void onCancel();
    }

    /**
     * The adapter's backing list. setData() changes it in place, so the adapter has to be notified
     * afterwards.
     */
    private final List<String> banks = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private onSelectListener listener;

    public WdBindBankCardDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.u1_bank_dialog);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, banks);
        ListView list = findViewById(R.id.u1_bank_list);
        list.setAdapter(adapter);
        // position indexes banks directly, because the adapter shows exactly that list in order.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onSelect(banks.get(position));
            }
            dismiss();
        });
        findViewById(R.id.u1_bank_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });
    }

    public void setData(List<String> names) {
        banks.clear();
        // A null list leaves the dialog empty instead of failing.
        if (names != null) {
            banks.addAll(names);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }
}
