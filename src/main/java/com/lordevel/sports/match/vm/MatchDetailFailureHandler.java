/*
 * Adapts a MatchDetailVM to the OnError interface by passing each onError call, with the held view
 * model, to the static MatchDetailVM.handleFailure.
 */
package com.lordevel.sports.match.vm;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.OnError;

public final class MatchDetailFailureHandler implements OnError {
  public final MatchDetailVM viewModel;

  public MatchDetailFailureHandler(MatchDetailVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void onError(ErrorInfo errorInfo) {
    MatchDetailVM.handleFailure(viewModel, errorInfo);
  }
}
