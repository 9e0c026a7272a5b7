package io.flutter.plugins.imagepicker;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;

/**
 * Stand-in for the image picker plugin's answer to a mixed image-and-video pick (the plugin can't be
 * had here); it answers as {@link d} does.
 */
public class e_2 extends d {
    public e_2(ArrayList answer, BasicMessageChannel.Reply reply) {
        super(answer, reply);
    }
}
