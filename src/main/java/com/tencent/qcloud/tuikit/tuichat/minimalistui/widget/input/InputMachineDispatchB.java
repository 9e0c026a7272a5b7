/*
 * Wraps an InputView as an InputMachineEvent; the integer given at construction picks which static
 * InputView routine onEvent calls, and both fields are final, so the choice never changes.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input;

public final class InputMachineDispatchB implements InputView.InputMachineEvent {
    public final int eventType;
    public final InputView inputView;

    @Override // com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input.InputView.InputMachineEvent
    public final void onEvent() {
        int i = this.eventType;
        InputView inputView = this.inputView;
        switch (i) {
            case 0:
                InputView.c(inputView);
                return;
            case 1:
                InputView.h(inputView);
                return;
            // Any code other than 0 or 1, such as 2 or -1, falls through to InputView.a.
            default:
                InputView.a(inputView);
                return;
        }
    }

    public InputMachineDispatchB(InputView inputView, int i) {
        this.eventType = i;
        this.inputView = inputView;
    }
}
