package com.syvalio.app.presentation.refuel.summary;

import com.syvalio.app.presentation.base.BaseView;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

/**
 * The "pump open" dialog as SummaryRefuelPresenter drives it. DecoratedSummaryRefuelView forwards
 * each method through a ThreadSpec.
 */
@ThreadDecoratedView
interface SummaryRefuelView extends BaseView {
    void goToHome();

    void refuelCanceled();
}
