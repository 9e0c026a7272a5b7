/*
 * Wraps an InputView as an InputMachineEvent whose onEvent calls InputView.d for code 0 and
 * InputView.i for any other code fixed at construction.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input;

public final class InputMachineDispatchF implements InputView.InputMachineEvent {
    public final int eventType;
    public final InputView inputView;

    @Override // com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input.InputView.InputMachineEvent
    public final void onEvent() {
        int i = this.eventType;
        InputView inputView = this.inputView;
        switch (i) {
            case 0:
                InputView.d(inputView);
                return;
            // Nonzero codes, say 1 or 7, share this branch.
            default:
                InputView.i(inputView);
                return;
        }
    }

    public InputMachineDispatchF(InputView inputView, int i) {
        this.eventType = i;
        this.inputView = inputView;
    }
}
