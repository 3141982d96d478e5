/*
 * Builds a dialog pinned to the bottom of the screen at full width, whose vertical RecyclerView
 * shows one TextView row per string in the given list. A row's click reads the holder's current
 * adapter position when tapped and passes the string and its index to the listener set through
 * setOnItemClickListener. With no listener set, taps do nothing. A row tap never dismisses the
 * dialog by itself. The listener may be set before or after construction, because the click reads
 * the field only at tap time.
 */
package com.lordevel.sports.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.baselib.R;
import com.lordevel.sports.common.widget.DialogInterface;

import java.util.List;

/**
 * Bottom dialog listing strings; a tapped row is reported to the DialogInterface, the cancel row
 * dismisses.
 */
public class RecyclerViewDialog extends Dialog {

    private DialogInterface<String> onItemClickListener;

    public RecyclerViewDialog(@NonNull Context context, List<String> items) {
        super(context);
        // setContentView must run first, because the findViewById calls below look up the list and
        // the cancel view inside this layout.
        setContentView(R.layout.common_list_dialog);
        RecyclerView list = findViewById(R.id.common_list_dialog_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The row is inflated with attachToRoot false so that the RecyclerView attaches
                // it. The cast in onBindViewHolder requires the item layout's root to be a
                // TextView.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_dialog_item, parent, false);
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(items.get(position));
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at click time rather than captured at bind time, so a
                    // row that has moved reports its current index. NO_POSITION, for a row being
                    // removed, is ignored.
                    int index = holder.getAdapterPosition();
                    if (onItemClickListener != null && index != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(items.get(index), index);
                    }
                });
            }

            @Override
            public int getItemCount() {
                // A null list gives an empty dialog instead of a crash.
                return items == null ? 0 : items.size();
            }
        });
        findViewById(R.id.common_list_dialog_cancel).setOnClickListener(v -> dismiss());
        // getWindow can return null, so the bottom gravity and the full-width, wrap-height size
        // are applied only when a window exists.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnItemClickListener(DialogInterface<String> listener) {
        this.onItemClickListener = listener;
    }
}
