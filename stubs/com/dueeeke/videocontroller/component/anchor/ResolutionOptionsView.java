// Stand-in for the DKPlayer fork's definition picker (com.dueeeke, not served): one option per definition, the current
// one selected; a tap asks the listener and selects the option when it answers true.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.ComponentView;

import java.util.List;

public class ResolutionOptionsView extends ComponentView {

    public interface OnDefinitionClickListener {
        boolean onChangeDefinition(String definition);
    }

    private OnDefinitionClickListener listener;
    private String current;

    public ResolutionOptionsView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setResolutionList(List<String> definitions) {
        removeAllViews();
        for (String definition : definitions) {
            TextView option = addText(definition);
            option.setOnClickListener(v -> {
                if (listener != null && listener.onChangeDefinition(definition)) {
                    setCurrentDefinition(definition);
                }
                showResolutionOptions(false);
            });
        }
        setCurrentDefinition(current);
    }

    public void setCurrentDefinition(String definition) {
        current = definition;
        for (int i = 0; i < getChildCount(); i++) {
            TextView option = (TextView) getChildAt(i);
            option.setSelected(option.getText().toString().equals(definition));
        }
    }

    public void showResolutionOptions(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnDefinitionClickListener(OnDefinitionClickListener listener) {
        this.listener = listener;
    }
}
