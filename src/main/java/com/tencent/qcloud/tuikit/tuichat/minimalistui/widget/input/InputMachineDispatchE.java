/*
 * Wraps an InputView as both an InputMachineEvent and a Callback: onCall always calls InputView.b,
 * while onEvent calls InputView.g for code 0 and InputView.i otherwise.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input;

public final class InputMachineDispatchE implements InputView.InputMachineEvent, InputView.Callback {
    public final int eventType;
    public final InputView inputView;

    /**
     * Ignores eventType, so instances built with different codes behave the same when used as a
     * Callback.
     */
    @Override // com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input.InputView.Callback
    public final void onCall() {
        InputView.b(this.inputView);
    }

    @Override // com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input.InputView.InputMachineEvent
    public final void onEvent() {
        int i = this.eventType;
        InputView inputView = this.inputView;
        switch (i) {
            case 0:
                InputView.g(inputView);
                return;
            default:
                InputView.i(inputView);
                return;
        }
    }

    public InputMachineDispatchE(InputView inputView, int i) {
        this.eventType = i;
        this.inputView = inputView;
    }
}
