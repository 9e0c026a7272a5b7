/*
 * Wraps an InputView as an InputMachineEvent whose onEvent calls a static InputView routine picked
 * by the final integer set at construction.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input;

public final class InputMachineDispatchC implements InputView.InputMachineEvent {
    public final int eventType;
    public final InputView inputView;

    @Override // com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input.InputView.InputMachineEvent
    public final void onEvent() {
        int i = this.eventType;
        InputView inputView = this.inputView;
        switch (i) {
            case 0:
                InputView.a(inputView);
                return;
            // Only code 1 reaches InputView.i; code 0 and every other value, say 5, both call
            // InputView.a.
            case 1:
                InputView.i(inputView);
                return;
            default:
                InputView.a(inputView);
                return;
        }
    }

    public InputMachineDispatchC(InputView inputView, int i) {
        this.eventType = i;
        this.inputView = inputView;
    }
}
