/*
 * Wraps an InputView as an InputMachineEvent whose onEvent calls InputView.d for code 0 and
 * InputView.e otherwise, the code being final from construction.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input;

public final class InputMachineDispatchG implements InputView.InputMachineEvent {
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
            // Any nonzero code, for example 1, reaches InputView.e.
            default:
                InputView.e(inputView);
                return;
        }
    }

    public InputMachineDispatchG(InputView inputView, int i) {
        this.eventType = i;
        this.inputView = inputView;
    }
}
