/*
 * Adapts a CompetitionTeamScoreRankingVM to the OnError interface: every onError call is passed,
 * along with the held view model, to the static CompetitionTeamScoreRankingVM.handleError.
 */
package com.lordevel.sports.match.vm;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.OnError;

public final class CompetitionTeamScoreRankingErrorListener implements OnError {
  public final CompetitionTeamScoreRankingVM viewModel;

  public CompetitionTeamScoreRankingErrorListener(CompetitionTeamScoreRankingVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void onError(ErrorInfo errorInfo) {
    CompetitionTeamScoreRankingVM.handleError(viewModel, errorInfo);
  }
}
