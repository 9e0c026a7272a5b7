/*
 * Implements Plugin with attach and detach callbacks that both do nothing.
 */
package ui.callback;

import plugin.Plugin;

public final class NoOpListener implements Plugin {
    @Override
    public final void onAttached(Plugin.Binding binding) {
    }

    @Override
    public final void onDetached(Plugin.Binding binding) {
    }
}
