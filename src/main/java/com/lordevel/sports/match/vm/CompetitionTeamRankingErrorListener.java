/*
 * Adapts a CompetitionTeamRankingVM to the OnError interface: every onError call is passed, with
 * the held view model, to the static CompetitionTeamRankingVM.handleError.
 */
package com.lordevel.sports.match.vm;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.OnError;

public final class CompetitionTeamRankingErrorListener implements OnError {
  public final CompetitionTeamRankingVM viewModel;

  public CompetitionTeamRankingErrorListener(CompetitionTeamRankingVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void onError(ErrorInfo errorInfo) {
    CompetitionTeamRankingVM.handleError(viewModel, errorInfo);
  }
}
