/*
 * Adapts a MatchDetailVM to the OnError interface by passing each onError call, with the held view
 * model, to the static MatchDetailVM.handleError.
 */
package com.lordevel.sports.match.vm;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.OnError;

public final class MatchDetailErrorListener implements OnError {
  public final MatchDetailVM viewModel;

  public MatchDetailErrorListener(MatchDetailVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void onError(ErrorInfo errorInfo) {
    MatchDetailVM.handleError(viewModel, errorInfo);
  }
}
