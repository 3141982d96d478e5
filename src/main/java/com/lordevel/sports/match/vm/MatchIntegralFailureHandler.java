/*
 * Adapts a MatchIntegralVM to the OnError interface by passing each onError call, with the held
 * view model, to the static MatchIntegralVM.handleFailure.
 */
package com.lordevel.sports.match.vm;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.OnError;

public final class MatchIntegralFailureHandler implements OnError {
  public final MatchIntegralVM viewModel;

  public MatchIntegralFailureHandler(MatchIntegralVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void onError(ErrorInfo errorInfo) {
    MatchIntegralVM.handleFailure(viewModel, errorInfo);
  }
}
