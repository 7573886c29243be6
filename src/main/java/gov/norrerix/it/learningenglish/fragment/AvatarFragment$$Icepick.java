/*
 * Restores AvatarFragment's avatar string and chosen crop action after recreation, so the fragment
 * can reload the picture and remembers the picked mode. A null Bundle leaves both fields
 * unchanged. Otherwise both are read before the parent injector restores its own state, while save
 * lets the parent write first.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;


import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves avatar and action in the Bundle. action is stored as Serializable.
 */
public class AvatarFragment$$Icepick<T extends AvatarFragment>
extends Injector.Object<T> {
private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.AvatarFragment$$Icepick.", BUNDLERS);

@Override
public void restore(T target, Bundle state) {
    if (state == null) {
        return;
    }
    target.avatar = H.getString(state, "avatar");
    target.action = H.getSerializable(state, "action");
    super.restore(target, state);
}

@Override
public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "avatar", target.avatar);
    H.putSerializable(state, "action", target.action);
}

}
