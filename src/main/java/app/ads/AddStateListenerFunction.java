/*
 * Adapter that reads an AdInteractor at argument index 0 and a StateMachine.Listener at index 1,
 * registers the listener on the interactor and returns null.
 */
package app.ads;

import com.smaato.sdk.core.ad.AdInteractor;
import com.smaato.sdk.core.util.StateMachine;

import java.util.ArrayList;

public final class AddStateListenerFunction implements ResultExtractor {
    public final CompanionHolder owner;

    public AddStateListenerFunction(CompanionHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList arrayList, ExtractContext extractContext) {
        AdInteractor adInteractor = (AdInteractor) arrayList.get(0);
        StateMachine.Listener listener = (StateMachine.Listener) arrayList.get(1);
        // This only dereferences owner, so a null owner throws NullPointerException before the
        // listener is added.
        this.owner.getClass();
        adInteractor.addStateListener(listener);
        return null;
    }
}
