/*
 * Adapts a CompetitionTeamVM to the OnError interface. Each onError call is forwarded, with the
 * held view model, to the static CompetitionTeamVM.handleFailure rather than handleError.
 */
package com.lordevel.sports.match.vm;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.OnError;

public final class CompetitionTeamFailureHandler implements OnError {
  public final CompetitionTeamVM viewModel;

  public CompetitionTeamFailureHandler(CompetitionTeamVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void onError(ErrorInfo errorInfo) {
    CompetitionTeamVM.handleFailure(viewModel, errorInfo);
  }
}
