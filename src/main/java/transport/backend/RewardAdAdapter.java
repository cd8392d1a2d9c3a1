/*
 * The two Object fields are filled differently by each constructor, and every method casts them to
 * the type it needs. As a provider, get() pulls a Context and a CreationContext from two wk.a_2
 * and builds a BackendDirectory from them. As a reward ad listener built with a unit id string and
 * a RewardAdSession, it forwards each ad event to that session, turning a missing error object
 * into code 0 with a null message. Other constructors hold an empty list and map, an object paired
 * with the creating thread, or integer and record arrays read from bytes.
 */
package transport.backend;

import app.session.AdCallback;

import android.content.Context;

import ads.mediation.AdInfoHelper;
import ads.mediation.InitCoroutine;
import ads.mediation.MediationAdapter;
import ads.mediation.RewardAdSession;
import ads.mediation.TradPlusAdapter;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.RewardAdListener;

import registry.SignListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class RewardAdAdapter implements e9.b_2, RewardAdListener {

    public final Object contextProvider;

    public final Object creationContextProvider;

    public RewardAdAdapter(Object obj, Object obj2) {
        this.contextProvider = obj;
        this.creationContextProvider = obj2;
    }

    @Override
    public final Object get() {
        return new BackendDirectory(
                (Context) ((wk.a_2) this.contextProvider).get(),
                (CreationContext) ((wk.a_2) this.creationContextProvider).get()
        );
    }

    @Override
    public final void onAdClicked(TPAdInfo tPAdInfo) {
        ((RewardAdSession) this.creationContextProvider).onClicked();
    }

    @Override
    public final void onAdClosed(TPAdInfo tPAdInfo) {
        ((RewardAdSession) this.creationContextProvider).onClosed();
    }

    @Override
    public final void onAdFailed(TPAdError tPAdError) {
        ((RewardAdSession) this.creationContextProvider).onLoadFailed(
                tPAdError != null ? tPAdError.getErrorCode() : 0,
                tPAdError != null ? tPAdError.getErrorMsg() : null);
    }

    /**
     * The session timer is stopped before the ad is marked as shown and its impression details are
     * reported.
     */
    @Override
    public final void onAdImpression(TPAdInfo tPAdInfo) {
        RewardAdSession session = (RewardAdSession) this.creationContextProvider;
        session.stopTimer();
        session.onShown();
        session.reportImpression(AdInfoHelper.fromAdInfo(tPAdInfo));
    }

    @Override
    public final void onAdReward(TPAdInfo tPAdInfo) {
        ((RewardAdSession) this.creationContextProvider).onRewarded();
    }

    @Override
    public final void onAdVideoEnd(TPAdInfo tPAdInfo) {
    }

    /**
     * Stops the session timer first, as on impression, and then reports the show failure.
     */
    @Override
    public final void onAdVideoError(TPAdInfo tPAdInfo, TPAdError tPAdError) {
        RewardAdSession session = (RewardAdSession) this.creationContextProvider;
        session.stopTimer();
        session.onShowFailed(tPAdError != null ? tPAdError.getErrorCode() : 0,
                tPAdError != null ? tPAdError.getErrorMsg() : null);
    }

    @Override
    public final void onAdVideoStart(TPAdInfo tPAdInfo) {
    }

    /**
     * Goes ahead only when SignListener.findAdapter(22) is not a TradPlusAdapter or has not yet
     * loaded this unit id; otherwise the session gets a load failure. On the normal path the unit
     * is recorded as loaded, unit and network details are attached, and the session is handed to
     * InitCoroutine.
     */
    @Override
    public final void onAdLoaded(TPAdInfo tPAdInfo) {
        // a unit that TradPlus has already loaded is reported as loaded twice
        MediationAdapter adapter = SignListener.findAdapter(22);
        if (!(adapter instanceof TradPlusAdapter) ||
                !((TradPlusAdapter) adapter).loadedUnitIds.contains((String) this.contextProvider)) {
            RewardAdSession session = (RewardAdSession) this.creationContextProvider;
            MediationAdapter current = SignListener.findAdapter(22);
            if (current instanceof TradPlusAdapter) {
                ((TradPlusAdapter) current).loadedUnitIds.add(session.unitId);
            }
            if (tPAdInfo != null) {
                // A failure while building unit details is printed and skipped, so the load is
                // still reported.
                try {
                    HashSet hashSet = AdInfoHelper.ids;
                    session.setUnitInfo(AdInfoHelper.fromUnitId(tPAdInfo.tpAdUnitId));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            HashSet hashSet2 = AdInfoHelper.ids;
            String adNetworkId;
            // Without ad info or a network id, an empty id is looked up instead.
            if (tPAdInfo == null || (adNetworkId = tPAdInfo.adNetworkId) == null) {
                adNetworkId = "";
            }
            session.setNetworkInfo(AdInfoHelper.fromNetworkId(adNetworkId));
            co.e_2.e(co.d1_2.n, null, 0, new InitCoroutine(session, null), 3);
        } else {
            AdCallback callback = (RewardAdSession) this.creationContextProvider;
            callback.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
        }
    }

    public RewardAdAdapter() {
        this.contextProvider = new ArrayList(10);
        this.creationContextProvider = new HashMap(10);
    }

    public RewardAdAdapter(Object obj) {
        this.contextProvider = obj;
        this.creationContextProvider = Thread.currentThread();
    }

    public RewardAdAdapter(byte[] data, int off, int len) {
        // Each record comes with one 4-byte int and six record bytes, plus one extra 4-byte int
        // overall. For len 24 this gives 2 records and (24 - 12) / 4 = 3 ints, using all 24 bytes.
        int rectCount = (len - 4) / (4 + 2 + 4);
        int colCount = (len - (rectCount * 6)) / 4;
        this.contextProvider = new int[colCount];
        this.creationContextProvider = new a3.j_2[rectCount];
        int rectIndex = 0;
        int pos = off;
        // The ints come first, read at four-byte steps from off, and the records follow directly
        // after them at six-byte steps.
        for (int colIndex = 0; colIndex < colCount; colIndex++) {
            ((int[]) this.contextProvider)[colIndex] = a3.j_2.O(pos, data);
            pos += 4;
        }
        while (rectIndex < rectCount) {
            ((a3.j_2[]) this.creationContextProvider)[rectIndex] = new a3.j_2(data, pos);
            rectIndex++;
            pos += 6;
        }
    }
}
