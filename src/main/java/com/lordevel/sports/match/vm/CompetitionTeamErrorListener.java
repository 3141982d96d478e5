/*
 * Adapts a CompetitionTeamVM to the OnError interface: each onError call is forwarded, together
 * with the held view model, to the static CompetitionTeamVM.handleError.
 */
package com.lordevel.sports.match.vm;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.OnError;

public final class CompetitionTeamErrorListener implements OnError {
  public final CompetitionTeamVM viewModel;

  public CompetitionTeamErrorListener(CompetitionTeamVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void onError(ErrorInfo errorInfo) {
    CompetitionTeamVM.handleError(viewModel, errorInfo);
  }
}
