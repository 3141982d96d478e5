/*
 * Passes partial match-list responses, together with the rows a score list already holds, to
 * MergeDataUtil. Each of the four methods runs one merge in a background task against the
 * adapter's current data list. Then, on the UI thread, it asks the fragment to redraw if that list
 * is not empty. The fragment's adapter must exist when the task starts, because its data is read
 * in the background step.
 */
package com.lordevel.sports.zb.ui.match.scorelist.ui;

import com.lordevel.sports.rxjava.RxJavaUtils;
import com.lordevel.sports.rxjava.task.RxAsyncTask;
import com.lordevel.sports.zb.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.lordevel.sports.zb.ui.match.scorelist.bean.MatchListOdsResponse;
import com.lordevel.sports.zb.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.lordevel.sports.zb.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.lordevel.sports.zb.ui.match.scorelist.vm.MergeDataUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HandlerNetResultHelper {

    /***
     * 合并扩展数据
     */
    public static void mergeExtendsResult(final BaseScoreListFragment fragment, final MatchListExtendsResponse extendsResponse) {

        // The response is handed to the task as its input, and doInThread receives it back as
        // param.
        RxJavaUtils.executeAsync(new RxAsyncTask<MatchListExtendsResponse, List<MultiItemEntity>>(extendsResponse) {

            @Override
            public List<MultiItemEntity> doInThread(MatchListExtendsResponse param) {
                // The list returned by getData is the one passed to mergeExtends, and the same
                // list is returned as the result.
                List<MultiItemEntity> multiItemEntities = fragment.getAdapter().getData();
                MergeDataUtil.mergeExtends(multiItemEntities, param);
                return multiItemEntities;
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> result) {
                // Skips the redraw if the adapter is gone when the task finishes; an empty list
                // needs no redraw either.
                if (fragment.getAdapter() == null) {
                    return;
                }
                if (result.size()>0) {
                    fragment.notifyDataChanged();
                }
            }
        });
    }

    /***
     * 合并赔率数据
     */
    public static void mergeOdsResult(final BaseScoreListFragment fragment, final MatchListOdsResponse odsResponse) {

        // Same flow as mergeExtendsResult, with odds data merged by mergeOds.
        RxJavaUtils.executeAsync(new RxAsyncTask<MatchListOdsResponse, List<MultiItemEntity>>(odsResponse) {

            @Override
            public List<MultiItemEntity> doInThread(MatchListOdsResponse param) {
                List<MultiItemEntity> multiItemEntities = fragment.getAdapter().getData();
                MergeDataUtil.mergeOds(multiItemEntities, param);
                return multiItemEntities;
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> result) {
                // The same adapter and non-empty checks decide whether notifyDataChanged runs.
                if (fragment.getAdapter() == null) {
                    return;
                }
                if (result.size()>0) {
                    fragment.notifyDataChanged();
                }
            }
        });
    }


    /***
     * 合并阶段和统计数据
     */
    public static void mergePeriodAndStatsResult(final BaseScoreListFragment fragment, final MatchListPeriodAndStatsResponse periodAndStatsResponse) {

        // Same flow, with period and statistics data merged by mergePeriodAndStats.
        RxJavaUtils.executeAsync(new RxAsyncTask<MatchListPeriodAndStatsResponse, List<MultiItemEntity>>(periodAndStatsResponse) {

            @Override
            public List<MultiItemEntity> doInThread(MatchListPeriodAndStatsResponse param) {
                List<MultiItemEntity> multiItemEntities = fragment.getAdapter().getData();
                MergeDataUtil.mergePeriodAndStats(multiItemEntities, param);
                return multiItemEntities;
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> result) {
                if (fragment.getAdapter() == null) {
                    return;
                }
                if (result.size()>0) {
                    fragment.notifyDataChanged();
                }
            }
        });
    }


    /***
     * 合并基础信息
     */
    public static void mergeStaticInfoResult(final BaseScoreListFragment fragment, final MatchListStaticInfoResponse staticInfoResponse) {

        // Same flow, with static match info merged by mergeStaticInfo.
        RxJavaUtils.executeAsync(new RxAsyncTask<MatchListStaticInfoResponse, List<MultiItemEntity>>(staticInfoResponse) {

            @Override
            public List<MultiItemEntity> doInThread(MatchListStaticInfoResponse param) {
                List<MultiItemEntity> multiItemEntities = fragment.getAdapter().getData();
                MergeDataUtil.mergeStaticInfo(multiItemEntities, param);
                return multiItemEntities;
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> result) {
                if (fragment.getAdapter() == null) {
                    return;
                }
                // Redraws only for a non-empty list; an empty list leaves the view as it is.
                if (result.size()>0) {
                    fragment.notifyDataChanged();
                }
            }
        });
    }

}
