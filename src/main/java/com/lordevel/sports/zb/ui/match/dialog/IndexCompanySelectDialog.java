/*
 * Bottom dialog with one wheel of CompanyWheel entries that reports the chosen entry to a
 * listener. Callers chain setCompanyList, setSelectedCompany and setOnCompanySelectListener,
 * because initPicker reads those fields once to fill the wheel and move it to the preselected
 * entry. Confirm hands the wheel's current item to the listener, if there is one, and then
 * dismisses; cancel only dismisses.
 */
package com.lordevel.sports.zb.ui.match.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lordevel.sports.common.base.BaseDialogFragment;
import com.lordevel.sports.common.widget.picker.OptionPickerView;
import com.lordevel.sports.skin.SkinUpdateManager;
import com.lordevel.sports.zb.data.CompanyWheel;
import com.lordevel.sports.zb3.R;

import java.util.List;

public class IndexCompanySelectDialog extends BaseDialogFragment {

    private TextView cancelView;
    private TextView confirmView;

    private OptionPickerView<CompanyWheel> companyPicker;

    private List<CompanyWheel> companies;
    /**
     * Only its book id is used, to find the wheel's starting position.
     */
    private CompanyWheel selectedCompany;

    private OnCompanySelectListener selectListener;

    @Override
    protected int getLayoutId() {
        return com.lordevel.sports.zb.R.layout.lr2;
    }

    @Override
    protected void initView() {
        companyPicker = findView(com.lordevel.sports.zb.R.id.xjv);
        cancelView = findView(com.lordevel.sports.zb.R.id.xji);
        confirmView = findView(com.lordevel.sports.zb.R.id.xjz);

        setShowBottom(true);
        setOutCancelable(true);
    }

    @Override
    protected void initData() {
        initPicker();
    }

    @Override
    protected void bindListeners() {
        cancelView.setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    private void initPicker() {
        // With no list set, the picker is left empty and unstyled.
        if (companies == null) {
            return;
        }
        companyPicker.setData(companies);
        companyPicker.setTextSize(16, true);
        companyPicker.setAutoFitTextSize(true);
        // Text colours follow the night-mode setting at the moment the picker is built.
        if (SkinUpdateManager.getInstance().isNightMode())
        {
            companyPicker.setSelectedItemTextColorRes(R.color.color_ccffffff);
            companyPicker.setNormalItemTextColorRes(R.color.color_66ffffff);
        } else {
            companyPicker.setSelectedItemTextColorRes(R.color.color_505B71);
            companyPicker.setNormalItemTextColorRes(R.color.color_9BA7BD);
        }
        companyPicker.setLineSpacing(16, true);
        // Seven rows are visible, with a divider of height 1 and a wheel that does not wrap from
        // the last item back to the first.
        companyPicker.setVisibleItems(7);
        companyPicker.setShowDivider(true);
        companyPicker.setDividerColorRes(com.lordevel.sports.zb.R.color.color_skin_match_line_top);
        companyPicker.setDividerHeight(1f);
        companyPicker.getOptionsWv1().setCyclic(false);

        // Without a preselected company the wheel keeps its default position.
        if (selectedCompany == null) {
            return;
        }

        for (int i = 0; i < companies.size(); i++) {
            // Matches by book id with TextUtils.equals, which treats two null ids as equal; the
            // first match wins.
            if (TextUtils.equals(companies.get(i).getBookId(), selectedCompany.getBookId())) {
                companyPicker.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    @SuppressWarnings("unused")
    private void onCancelClick(View view) {
        dismiss();
    }

    @SuppressWarnings("unused")
    private void onConfirmClick(View view) {
        // The listener is optional; the dialog closes either way.
        if (selectListener != null) {
            selectListener.onCompanySelected(companyPicker.getOpt1SelectedData());
        }
        dismiss();
    }

    /**
     * The setters return this for chaining; initPicker reads these fields, so later changes do not
     * refresh the wheel.
     */
    public IndexCompanySelectDialog setCompanyList(List<CompanyWheel> companies) {
        this.companies = companies;
        return this;
    }

    public IndexCompanySelectDialog setOnCompanySelectListener(OnCompanySelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    public IndexCompanySelectDialog setSelectedCompany(CompanyWheel company) {
        this.selectedCompany = company;
        return this;
    }

    /**
     * Receives the item under the wheel when confirm is pressed.
     */
    public interface OnCompanySelectListener {
        void onCompanySelected(CompanyWheel company);
    }
}
