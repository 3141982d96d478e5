/*
 * Binds MaterialData items to z2_material_item rows, starting from an empty list.
 */
package com.lordevel.sports.zb2.view.ui.adapter;

import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb2.model.entity.MaterialData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Materials: the title of each, and its author's name when setShowAuthor(true).
 */
public class MaterialAdapter extends BaseQuickAdapter<MaterialData, BaseViewHolder> {

    private boolean showAuthor = true;

    public MaterialAdapter() {
        super(R.layout.z2_material_item, new ArrayList<>());
    }

    /** Whether the rows name their author. */
    public void setShowAuthor(boolean showAuthor) {
        // Affects only rows bound afterwards; rows already on screen keep their text until they
        // are rebound.
        this.showAuthor = showAuthor;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialData item) {
        helper.setText(R.id.z2_material_title, item.getTitle());
        // Setting an empty string, rather than skipping the call, clears author text left behind
        // in a recycled row.
        helper.setText(R.id.z2_material_author, showAuthor ? item.getNickname() : "");
    }
}
