/*
 * Keeps a list adapter of header rows (MatchScoreRootBean, item type 0) and match rows
 * (MatchScheduleScoreBean) up to date when a match's status advances. updateMatchStatus removes
 * the changed row and, when the new status is 2, recounts dataType-2 rows to rewrite, insert or
 * remove the header built from match_upcoming_count, then puts the match back at the top. Row
 * counts come from scanning the whole adapter on every call.
 */
package com.lordevel.sports.zb.ui.match.scorelist.ui;

import android.text.TextUtils;

import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.data.MatchScheduleScoreBean;
import com.lordevel.sports.zb.data.MatchScoreRootBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.jetbrains.annotations.Nullable;

public class MatchStateUpdateHelper {
    private BaseQuickAdapter adapter;

    public MatchStateUpdateHelper(@Nullable BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Counts non-header MatchScheduleScoreBean rows whose dataType equals the given type. Only
     * types 1 and 2 are ever counted, so any other type gives 0, as does a null adapter.
     */
    private final int countMatchesOfType(int type) {
        int count = 0;
        if (this.adapter == null) {
            return count;
        } else {
            int itemCount = this.adapter.getItemCount();

            for(int position = 0; position < itemCount; ++position) {
                MultiItemEntity entity = (MultiItemEntity)this.adapter.getItem(position);
                if (entity != null && entity.getItemType() != 0 && entity instanceof MatchScheduleScoreBean) {
                    if (type == 1) {
                        if (((MatchScheduleScoreBean)entity).getDataType() == 1) {
                            ++count;
                        }
                    } else if (type == 2 && ((MatchScheduleScoreBean)entity).getDataType() == 2) {
                        ++count;
                    }
                }
            }

            return count;
        }
    }

    /**
     * With no dataType-1 rows left and no header listed (it would be the first row), a new header
     * with the count is inserted at position 0 while upcoming rows remain. Otherwise the first
     * header whose text contains "即将" is rewritten.
     */
    private final void updateHeaderCount(int type) {
        // Assumes a non-null adapter, unlike countMatchesOfType. For a type other than 2 the loop
        // finds nothing to change.
        int count = this.countMatchesOfType(type);
        String countFormat;
        if (type == 2 &&this.countMatchesOfType(1) == 0 && !(this.adapter.getItem(0) instanceof MatchScoreRootBean)) {
            countFormat = AppUtils.getString(R.string.match_upcoming_count);
            if (count > 0 && !TextUtils.isEmpty(countFormat)) {
                this.adapter.addData(0, new MatchScoreRootBean(String.format(countFormat, count)));
            }

        } else {
            int itemCount = this.adapter.getItemCount();
            int position = 0;

            while(position < itemCount){
                MultiItemEntity entity = (MultiItemEntity)this.adapter.getItem(position);
                if (entity != null && entity.getItemType() == 0 && entity instanceof MatchScoreRootBean) {
                    MatchScoreRootBean scoreRootBean = (MatchScoreRootBean)entity;
                    if (type == 2 && scoreRootBean.value.contains("即将")) {
                        // If the format were "%d upcoming" and count were 3, the header would read
                        // "3 upcoming". A count of 0 updates the header and then removes it.
                        scoreRootBean.value = String.format(AppUtils.getString(R.string.match_upcoming_count), count);
                        this.adapter.notifyItemChanged(position);
                        if (count == 0) {
                            this.adapter.remove(position);
                        }
                        break;
                    }
                }
                position++;
            }
        }
    }

    public final void updateMatchStatus(int position, int status) {
        // Assumes the helper was given a non-null adapter and that the row's getMatch() is
        // non-null.
        MultiItemEntity item = (MultiItemEntity)adapter.getItem(position);
        if (item != null && item instanceof MatchScheduleScoreBean) {
            MatchScheduleScoreBean match = (MatchScheduleScoreBean) item;
            if (status != match.getMatch().getStatus()) {
                // 只允许 1 -> 2、2 -> 3 的状态变化
                if (status == 2) {
                    if (match.getMatch().getStatus() != 1) {
                        return;
                    }
                } else if (status == 3 && match.getMatch().getStatus() != 2) {
                    return;
                }
                match.getMatch().setStatus(status);
                adapter.remove(position);
                if (status == 2) {
                    // Runs after the row is removed, so the count does not include the row being
                    // moved. The row added next at position 0 lands above any header inserted
                    // here.
                    this.updateHeaderCount(status);
                    adapter.addData(0, new MatchScheduleScoreBean(match.getMatch(), 1, 2));
                }
            }
        }
    }

}
