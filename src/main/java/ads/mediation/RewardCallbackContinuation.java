/*
 * Coroutine body that fires onAdReward on the owning AdLayer's reward listener when one is set,
 * and otherwise does nothing. adIndex is carried into every copy made by b.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import listener.RewardListener;

public final class RewardCallbackContinuation extends dl.f_2 implements Function2 {

    public final AdLayer owner;

    public final int adIndex;

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object obj, @NotNull bl.d_2<?> continuation) {
        return (bl.d_2<Unit>) (bl.d_2) new RewardCallbackContinuation(owner, adIndex, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RewardCallbackContinuation) (Object) b((co.f0_2) coroutineScope, (bl.d_2) continuation)).l(Unit.INSTANCE);
    }

    @Override
    public final Object l(@NotNull Object obj) {
        cl.a_2 suspended = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a(obj);
        // The listener is read when the body runs, not when the coroutine is created, so a
        // listener set in between still receives the reward.
        RewardListener rewardListener = owner.rewardListener;
        if (rewardListener != null) {
            rewardListener.onAdReward();
        }
        return Unit.INSTANCE;
    }

    public RewardCallbackContinuation(AdLayer owner, int adIndex, bl.d_2 continuation) {
        super(2, continuation);
        this.owner = owner;
        this.adIndex = adIndex;
    }
}
