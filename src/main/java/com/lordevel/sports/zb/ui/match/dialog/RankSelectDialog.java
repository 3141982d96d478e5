/*
 * Bottom dialog with two independent string wheels that hands both chosen values to a callback on
 * confirm. All data arrives through the constructor: both option lists, the values to preselect,
 * the confirm callback, and a callback that runs whenever the first wheel settles on an option.
 * That second callback also receives the second wheel, so the caller can change the second wheel's
 * contents in response to the first. bindListeners and initPickers work on the views found in
 * initView.
 */
package com.lordevel.sports.zb.ui.match.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lordevel.sports.common.base.BaseDialogFragment;
import com.lordevel.sports.common.widget.picker.OptionPickerView;
import com.lordevel.sports.common.widget.picker.listener.OnOptionSelectedListener;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.skin.SkinUpdateManager;
import com.lordevel.sports.zb.R;

import java.util.List;

import kotlin.jvm.functions.Function2;

public class RankSelectDialog extends BaseDialogFragment {

    private OptionPickerView<String> firstPicker;
    private OptionPickerView<String> secondPicker;
    private TextView cancelView;
    private TextView confirmView;
    private List<String> firstOptions;
    private List<String> secondOptions;
    /**
     * Receives the first and second selected strings on confirm; its Integer result is ignored.
     */
    private Function2<String, String, Integer> confirmListener;
    /**
     * Values to preselect; onConfirmClick overwrites them with the confirmed values.
     */
    private String firstSelected;
    private String secondSelected;
    /**
     * Receives the newly selected first option and the second wheel; its Integer result is
     * ignored.
     */
    private Function2<String, OptionPickerView<String>, Integer> firstChangeListener;

    /**
     * Used when the system re-creates the dialog (rotation, process restore). The options and
     * listeners are not kept, so such a dialog closes again in initData.
     */
    public RankSelectDialog() {
    }

    /**
     * Arguments are stored as given; a preselected value is applied only if it equals an entry of
     * its list.
     */
    public RankSelectDialog(List<String> firstOptions, List<String> secondOptions, String firstSelected,String secondSelected, Function2<String, String, Integer> confirmListener, Function2<String, OptionPickerView<String>, Integer> firstChangeListener) {
        this.firstOptions = firstOptions;
        this.secondOptions = secondOptions;
        this.secondSelected = secondSelected;
        this.firstSelected = firstSelected;
        this.confirmListener = confirmListener;
        this.firstChangeListener = firstChangeListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lr3;
    }

    @Override
    protected void initView() {
        firstPicker = findView(R.id.d29);
        secondPicker = findView(R.id.d24);
        cancelView = findView(R.id.d2j);
        confirmView = findView(R.id.d2f);
        setShowBottom(true);
        setOutCancelable(true);
    }

    @Override
    protected void initData() {
        if (firstOptions == null) {
            dismiss();
            return;
        }
        initPickers();
    }

    @Override
    protected void bindListeners() {
        cancelView.setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClick);
        firstPicker.setOnOptionsSelectedListener(new OnOptionSelectedListener<String>(){
            @Override
            public void onOptionsSelected(int option1Index, @Nullable String option1, int option2Index, @Nullable String option2, int option3Index, @Nullable String option3) {
                if (firstChangeListener != null) {
                    // Runs on each selection on the first wheel; only option1 is passed on,
                    // together with the second wheel.
                    firstChangeListener.invoke(option1,secondPicker);
                }
            }
        });
    }

    private void initPickers() {
        firstPicker.setData(firstOptions);
        firstPicker.setTextSize(16, true);
        firstPicker.setAutoFitTextSize(true);
        // Both wheels get the same styling, with colours chosen by night mode at the moment the
        // dialog opens.
        if (SkinUpdateManager.getInstance().isNightMode())
        {
            firstPicker.setSelectedItemTextColorRes(R.color.color_ffffff);
            firstPicker.setNormalItemTextColorRes(R.color.grey_99);
        } else {
            firstPicker.setSelectedItemTextColorRes(R.color.color_222222);
            firstPicker.setNormalItemTextColorRes(R.color.color_4a4a4a);
        }
        firstPicker.setLineSpacing(16, true);
        firstPicker.setVisibleItems(7);
        firstPicker.setShowDivider(true);
        firstPicker.setDividerColorRes(R.color.color_divider);
        firstPicker.setDividerHeight(1f);
        // The wheel does not wrap from the last item back to the first.
        firstPicker.getOptionsWv1().setCyclic(false);

        secondPicker.setData(secondOptions);
        secondPicker.setTextSize(16, true);
        secondPicker.setAutoFitTextSize(true);
        if (SkinUpdateManager.getInstance().isNightMode())
        {
            secondPicker.setSelectedItemTextColorRes(R.color.color_ffffff);
            secondPicker.setNormalItemTextColorRes(R.color.grey_99);
        } else {
            secondPicker.setSelectedItemTextColorRes(R.color.color_222222);
            secondPicker.setNormalItemTextColorRes(R.color.color_4a4a4a);
        }
        secondPicker.setLineSpacing(16, true);
        secondPicker.setVisibleItems(7);
        secondPicker.setShowDivider(true);
        secondPicker.setDividerColorRes(R.color.color_divider);
        secondPicker.setDividerHeight(1f);
        secondPicker.getOptionsWv1().setCyclic(false);

        // Selects the first entry equal to firstSelected; a null or absent value leaves the wheel
        // at its default. For example, options [A, B, C] with firstSelected "B" select position 1.
        for (int i = 0; i < firstOptions.size(); i++) {
            if (firstOptions.get(i).equals(firstSelected)) {
                firstPicker.setOpt1SelectedPosition(i);
                break;
            }
        }

        // The same search for the second wheel, over secondOptions.
        for (int i = 0; i < secondOptions.size(); i++) {
            if (secondOptions.get(i).equals(secondSelected)) {
                secondPicker.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    @SuppressWarnings("unused")
    private void onCancelClick(View view) {
        // Cancel closes the dialog with no vibration and no callback.
        dismiss();
    }

    @SuppressWarnings("unused")
    private void onConfirmClick(View view) {
        // Vibrates on every confirm, before the listener check, so a confirm without a callback
        // still gives feedback.
        VibratorManager.INSTANCE.vibrate();
        if (confirmListener == null) {
            dismiss();
            return;
        }
        // Both wheels are read and stored as the new selection before the callback runs, so the
        // fields hold what the caller received.
        String rankType = firstPicker.getOpt1SelectedData();
        firstSelected = rankType;
        String secondType = secondPicker.getOpt1SelectedData();
        secondSelected = secondType;
        if (confirmListener != null) {
            confirmListener.invoke(rankType,secondType);
        }
        // The dialog closes only after the callback returns.
        dismiss();
    }
}
