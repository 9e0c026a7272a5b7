package io.flutter.plugins.imagepicker;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image picker plugin's answer to one pick call (the plugin can't be had here): it
 * sends the Flutter page the picked paths, or the error, through the message's reply.
 */
public class d implements Messages.Result {
    private final ArrayList<Object> answer;
    private final BasicMessageChannel.Reply<Object> reply;

    @SuppressWarnings("unchecked")
    public d(ArrayList answer, BasicMessageChannel.Reply reply) {
        this.answer = answer;
        this.reply = reply;
    }

    @Override
    public void success(List<String> paths) {
        answer.add(0, paths);
        reply.reply(answer);
    }

    @Override
    public void b(Messages.FlutterError error) {
        ArrayList<Object> failure = new ArrayList<>();
        failure.add(error.code);
        failure.add(error.getMessage());
        reply.reply(failure);
    }
}
