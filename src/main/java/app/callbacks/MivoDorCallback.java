package app.callbacks;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenvetia.jixiang.learn.ChooseMivoDorActivity;

import app.mivoDor.MivoDorListCallback;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;

/**
 * Pull-to-refresh of ChooseMivoDorActivity's course-space list (target the activity). kind is not
 * read. (The image-picker, data-store, colour-space and IM-kit branches of this merged listener had
 * no caller and are left out.)
 */
public final class MivoDorCallback implements OnRefreshListener {
    public final int kind;
    public final Object target;

    public MivoDorCallback(int i10, Object obj) {
        this.kind = i10;
        this.target = obj;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout it) {
        ChooseMivoDorActivity this$0 = (ChooseMivoDorActivity) this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // The request is enqueued and returns at once. MivoDorListCallback receives the
        // response later.
        this$0.mivoDorService.listCourseSpaces().enqueue((Callback) new MivoDorListCallback(this$0));
    }

}
