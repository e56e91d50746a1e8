/*
 * Callbacks the change-password presenter uses to report the result and per-field errors, on top
 * of the loading and error calls from BaseView.
 */
package com.syvalio.app.presentation.user.edit.pass;

import com.syvalio.app.presentation.base.BaseView;

import me.panavtec.threaddecoratedview.views.qualifiers.ThreadDecoratedView;

@ThreadDecoratedView
interface ChangePassView extends BaseView {
    void success();

    void currentPassShort();

    void currentPassEmpty();

    void newPassShort();

    void newPassEmpty();

    void repeatPassEmpty();

    void passwordsNotMatch();
}
