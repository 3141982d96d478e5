package com.lordevel.sports.user.ui.login;

import com.lordevel.sports.baselib.data.UserAreaNo;
import com.lordevel.sports.baselib.widget.countryCodePicker.CountryCodePickerPopWin;

class FeedbackActivity$17 implements CountryCodePickerPopWin.OnCodePickedListener {
    FeedbackActivity activity;

    FeedbackActivity$17(FeedbackActivity loginActivity) { this.activity = loginActivity; }

    @Override
    public void onCodePicked(UserAreaNo countryCodeModel) {
        // The phone field and the secret inputs are cleared because length limits and validation
        // depend on the area code.
        this.activity.areaCode = "" + countryCodeModel.getStateCode();
        this.activity.setPhoneLengthFilter(this.activity.areaCode);
        this.activity.tvCountryName.setText(countryCodeModel.getZhName());
        this.activity.tvCountryCode.setText("+" + this.activity.areaCode);
        this.activity.etPhone.setText("");
        this.activity.clearInputs();
    }
}
