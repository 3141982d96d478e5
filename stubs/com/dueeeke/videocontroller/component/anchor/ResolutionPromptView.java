// Stand-in for the DKPlayer fork's definition prompt (com.dueeeke, not served): shows the definition switched to.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.ComponentView;

public class ResolutionPromptView extends ComponentView {

    private final TextView prompt;

    public ResolutionPromptView(Context context) {
        super(context);
        prompt = addText(null);
    }

    public void show(String definition) {
        prompt.setText(definition);
    }
}
