/*
 * Adapts a MatchDataVM to the OnError interface by handing each onError call, with the held view
 * model, to the static MatchDataVM.handleError.
 */
package com.lordevel.sports.match.vm;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.OnError;

public final class MatchDataErrorListener implements OnError {
  public final MatchDataVM viewModel;

  public MatchDataErrorListener(MatchDataVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void onError(ErrorInfo errorInfo) {
    MatchDataVM.handleError(viewModel, errorInfo);
  }
}
