/*
 * Wraps an InputView as an InputMachineEvent whose onEvent calls InputView.d for code 0 and
 * otherwise calls the view's own hideSoftInput.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input;

public final class InputMachineDispatchH implements InputView.InputMachineEvent {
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
            default:
                // An instance call on the stored view rather than a static helper; any nonzero
                // code, such as 1, gets here.
                inputView.hideSoftInput();
                return;
        }
    }

    public InputMachineDispatchH(InputView inputView, int i) {
        this.eventType = i;
        this.inputView = inputView;
    }
}
