/*
 * Keeps a single selected item in the activity's adapter list. On each item click it clears the
 * item that findSelectedIndex reports, selects the clicked item, and calls notifyItemChanged for
 * each changed row so that row rebinds.
 */
package app.mivoDor;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.zenvetia.jixiang.learn.ChooseMivoDorActivity;
import com.zenvetia.jixiang.learn.api.MivoDorResponseBody;

public final class MivoDorClickListener implements OnItemClickListener {
    public final ChooseMivoDorActivity activity;

    public MivoDorClickListener(ChooseMivoDorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> itemAdapter, @NonNull View view, int position) {
        ChooseMivoDorActivity this$0 = activity;
        // checkNotNullParameter throws if its argument is null, before any adapter access.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // A result of -1 means no item is selected, so only the clicked item needs to change.
        int selectedPosition = this$0.findSelectedIndex();
        if (selectedPosition == -1) {
            if (this$0.mivoDorAdapter == null) {
                // throwUninitializedPropertyAccessException always throws, so the throw null line
                // after it is never reached.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mivoDorAdapter");
                throw null;
            }
            MivoDorResponseBody item = (MivoDorResponseBody) this$0.mivoDorAdapter.getData().get(position);
            item.setSelected(true);
            if (this$0.mivoDorAdapter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mivoDorAdapter");
                throw null;
            }
            this$0.mivoDorAdapter.notifyItemChanged(position);
            return;
        }
        if (this$0.mivoDorAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mivoDorAdapter");
            throw null;
        }
        // If the clicked row is already selected, selectedPosition equals position. Trace: with
        // row 2 selected, a click on row 2 sets it false and then true, so it stays selected. With
        // row 2 selected, a click on row 5 moves the selection from 2 to 5.
        MivoDorResponseBody oldItem = (MivoDorResponseBody) this$0.mivoDorAdapter.getData().get(selectedPosition);
        oldItem.setSelected(false);
        if (this$0.mivoDorAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mivoDorAdapter");
            throw null;
        }
        this$0.mivoDorAdapter.notifyItemChanged(selectedPosition);
        if (this$0.mivoDorAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mivoDorAdapter");
            throw null;
        }
        MivoDorResponseBody item2 = (MivoDorResponseBody) this$0.mivoDorAdapter.getData().get(position);
        item2.setSelected(true);
        if (this$0.mivoDorAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mivoDorAdapter");
            throw null;
        }
        this$0.mivoDorAdapter.notifyItemChanged(position);
    }
}
